/*
 * Wraps one ad request time so that Gson can write it as JSON and Android can parcel it.
 */
package com.solbeza.event

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class AdLoadDurModel(
    @SerializedName("requestTime")
    @field:Expose
    var requestTime: Long = 0L
) : Parcelable
