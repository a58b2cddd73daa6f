/*
 * Holds one day's state as an ObjectBox entity that Gson fills from JSON under the annotated keys
 * and that Android can pass in a Parcel, with the nested lotto day info carried along.
 */
package com.solbeza.dao

import android.os.Parcelable
import app.cache.Identifiable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import io.objectbox.annotation.Entity
import kotlinx.android.parcel.Parcelize

@Entity
@Parcelize
class TodayModel(
    @field:Expose(deserialize = false, serialize = false)
    override var id: Long = 0,

    @SerializedName("today")
    @field:Expose
    var today: String = "",

    @SerializedName("todayLeftTime")
    @field:Expose
    var todayLeftTime: Long = 0L,

    @SerializedName("timestamp")
    @field:Expose
    var timestamp: Long = 0L,

    @SerializedName("lottoBaseInfo")
    @field:Expose
    var lottoDayInfo: LottoDayModel? = null
) : Parcelable, Identifiable
