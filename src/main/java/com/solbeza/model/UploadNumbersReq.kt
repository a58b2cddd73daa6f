/*
 * Request body that pairs a list of integers under "numbers" with a day string, each built with a
 * new CommonParam passed to BaseReq.
 */
package com.solbeza.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

@Parcelize
data class UploadNumbersReq(
    @SerializedName("numbers")
    @field:Expose
    var numbers: List<Int>,
    @SerializedName("day")
    @field:Expose
    var day: String
) : BaseReq(CommonParam())
