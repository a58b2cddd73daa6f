/*
 * Gson-mapped, Parcelable outcome of one wheel play: resultIndex, the resultDouble flag and the
 * NodelInfo in resultMeasure, all three required constructor fields.
 */
package com.solbeza.model

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class WheelPlayResultInfo (
        @Expose
        @SerializedName("resultIndex")
        var resultIndex: Int,

        @Expose
        @SerializedName("resultDouble")
        var resultDouble: Boolean,

        @Expose
        @SerializedName("resultMeasure")
        var resultMeasure: NodelInfo
) : Parcelable
