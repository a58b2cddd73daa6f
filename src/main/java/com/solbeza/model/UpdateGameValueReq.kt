/*
 * Request body that nests an UpdateGameValueInfo under the JSON key "action", on top of BaseReq's
 * common parameters.
 */
package com.solbeza.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

@Parcelize
data class UpdateGameValueReq(
    @SerializedName("action")
    @field:Expose
    var action: UpdateGameValueInfo
) : BaseReq(CommonParam())
