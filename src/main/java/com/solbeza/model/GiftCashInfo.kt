/*
 * Describes a cash gift option by its id, amount and name, along with any active cash redemption.
 */
package com.solbeza.model

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * With all defaults present, Gson can build an empty instance, so a missing id stays -1 and a
 * missing activeRedeemCash stays null.
 */
@Parcelize
data class GiftCashInfo(
    @Expose
    @SerializedName("id")
    var id: Long = -1,
    @Expose
    @SerializedName("amount")
    var amount: Long = 0,
    @Expose
    @SerializedName("name")
    var name: String = "",
    @Expose
    @SerializedName("activeRedeemCash")
    var activeRedeemCash: String? = null
) : Parcelable
