/*
 * Request carrying picked numbers, a day and a set of scratch item ids, serialized by Gson and
 * passing shared parameters to BaseReq.
 */
package com.solbeza.model

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class HomeDateReq(
        @Expose @SerializedName("numbers") var numbers: List<Int>?
        , @Expose @SerializedName("day") var day: String?
        , @Expose @SerializedName("scratchItems") var scratchItems: Set<Int>
) : BaseReq(CommonParam()), Parcelable
