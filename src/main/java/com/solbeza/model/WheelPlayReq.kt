/*
 * Request body for one wheel play. It carries the chosen cost beside the common parameters that
 * BaseReq gets from a new CommonParam.
 */
package com.solbeza.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class WheelPlayReq (
        @Expose
        @SerializedName("cost")
        var cost: NodelInfo

) : BaseReq(CommonParam())
