/*
 * Groups the gift card list with the currently active gift card redemption, both read from JSON.
 */
package com.solbeza.model

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Both fields default to null, so callers must handle a missing list as well as an empty one.
 */
@Parcelize
data class GiftCardsInfo(
    @Expose
    @SerializedName("activeRedeemGiftCard")
    var activeRedeemGiftCard: String? = null,
    @Expose
    @SerializedName("giftCardList")
    var giftCardList: List<GiftCard>? = null
) : Parcelable
