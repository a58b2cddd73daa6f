package com.solbeza.model

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * One scratch group: id is the card's name, drawableName the card art, itemId the drawable of the
 * cell symbol, imagePath a downloaded image that stands for both when set.
 */
@Parcelize
data class ScratchGroupConfig(
    @Expose @SerializedName("id") var id: String = "",
    @Expose @SerializedName("name") var name: String = "",
    @Expose @SerializedName("drawableName") var drawableName: String = "",
    @Expose @SerializedName("itemId") var itemId: String = "",
    @Expose @SerializedName("imagePath") var imagePath: String? = null
) : Parcelable
