/*
 * Holds data about the next lotto reveal and a list of NodelInfo amounts. It is stored with
 * ObjectBox, filled by Gson from the SerializedName keys, and parcelable.
 */
package com.solbeza.model

import android.os.Parcelable
import app.cache.Identifiable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import io.objectbox.annotation.Entity
import kotlinx.android.parcel.Parcelize

@Entity
@Parcelize
data class LottoBaseInfo(
    @Expose(
        serialize = false,
        deserialize = false
    ) override var id: Long = 0,
    @SerializedName("measures") @Expose var measures: List<NodelInfo>? = null,
    @SerializedName("nextRevealTimestamp") @Expose var nextRevealTimestamp: Long = 0,
    @SerializedName("nextRevealDay") @Expose var nextRevealDay: String = "",
    @SerializedName("nextRevealFormatDay") @Expose var nextRevealFormatDay: String = ""
) : Parcelable, Identifiable
