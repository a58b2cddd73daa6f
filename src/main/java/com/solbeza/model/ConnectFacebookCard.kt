/*
 * Describes a Facebook-connect card with an image URL, an optional message, an income of type
 * NodelInfo and a position, mapped by Gson and Parcelable.
 */
package com.solbeza.model

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ConnectFacebookCard(
    @Expose
    @SerializedName("imageUrl")
    var imageUrl: String,

    @Expose
    @SerializedName("message")
    var message: String?,

    @Expose
    @SerializedName("income")
    var income: NodelInfo,

    @Expose
    @SerializedName("position")
    var position: Int
): Parcelable
