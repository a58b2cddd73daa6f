/*
 * Describes a gift card that can be redeemed for a token price, with its name, description, image
 * id and remaining stock.
 */
package com.solbeza.model

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Every parameter has a default, so Kotlin generates a no-argument constructor; Gson can use it,
 * and keys missing from the JSON keep these defaults, such as an id of -1.
 */
@Parcelize
data class GiftCard(
    @Expose
    @SerializedName("description")
    var description: String = "",
    @Expose
    @SerializedName("id")
    var id: Long = -1,
    @Expose
    @SerializedName("imageId")
    var imageId: String = "",
    @Expose
    @SerializedName("leftCount")
    var leftCount: Int = 0,
    @Expose
    @SerializedName("name")
    var name: String = "",
    @Expose
    @SerializedName("priceToken")
    var priceToken: Long = 0
) : Parcelable
