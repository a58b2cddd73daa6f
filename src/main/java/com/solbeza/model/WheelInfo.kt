/*
 * Wheel settings that Gson reads and ObjectBox stores as an entity: a nullable cost, a total and a
 * remaining count of free plays, and a list of rules, each cost or rule being a NodelInfo.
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
data class WheelInfo(
        @Expose (deserialize = false, serialize = false)
        override var id: Long = 0,

        @Expose
        @SerializedName("cost")
        var cost: NodelInfo?,

        @Expose
        @SerializedName("freeTimes")
        var freeTimes: Int = 0,

        @Expose
        @SerializedName("freeTimesLeft")
        var freeTimesLeft: Int = 0,
        @Expose
        @SerializedName("rules")
        var rules: List<NodelInfo>



) : Parcelable, Identifiable
