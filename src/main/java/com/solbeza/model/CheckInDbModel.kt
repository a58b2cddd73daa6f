package com.solbeza.model

import android.os.Parcelable
import app.cache.Identifiable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import io.objectbox.annotation.Entity
import kotlinx.android.parcel.Parcelize

/**
 * @Description : 签到
 */
@Entity
@Parcelize
data class CheckInDbModel(
    override var id: Long = 0L,
    @Expose
    @SerializedName("checkInRewardRules")
    var checkInRewardRules: List<NodelInfo>?,
    @Expose
    @SerializedName("continueCheckInDays")
    var continueCheckInDays: Int = 0,
    @Expose
    @SerializedName("lastCheckInDay")
    var lastCheckInDay: String? = null
) : Parcelable, Identifiable
