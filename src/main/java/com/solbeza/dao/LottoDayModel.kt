/*
 * Parcelable data holder for the next reveal day, as raw text, as formatted text and as a Long
 * timestamp, with each Gson JSON key pinned to its property name.
 */
package com.solbeza.dao

import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

@Parcelize
data class LottoDayModel(
    @SerializedName("nextRevealDay")
    @Expose
    var nextRevealDay: String,
    @SerializedName("nextRevealFormatDay")
    @Expose
    var nextRevealFormatDay: String,
    @Expose
    @SerializedName("nextRevealTimestamp")
    var nextRevealTimestamp: Long
) : Parcelable
