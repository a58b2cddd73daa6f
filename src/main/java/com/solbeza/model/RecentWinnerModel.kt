/*
 * Describes a recent winner for display, with avatar, name and cash reward; it is read from JSON
 * through the SerializedName keys and parcelable.
 */
package com.solbeza.model

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class RecentWinnerModel(
    @SerializedName("avatar") @Expose var avatar: String,
    @SerializedName("name") @Expose var name: String,
    @SerializedName("rewardCash") @Expose var rewardCash: Long,
    @SerializedName("dayFormat") @Expose var dayFormat: String?,
    @SerializedName("rewardImageUrl") @Expose var rewardImageUrl: String?
) : Parcelable
