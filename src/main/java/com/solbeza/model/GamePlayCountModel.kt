/*
 * Stores a play count for each day as an ObjectBox entity that can also be mapped from JSON.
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
data class GamePlayCountModel(
    override var id: Long = 0,
    @Expose
    @SerializedName("day")
    var day: String,
    @Expose
    @SerializedName("count")
    var count: Int
) : Parcelable, Identifiable
