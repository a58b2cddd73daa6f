package com.solbeza.model

import android.os.Parcelable
import app.cache.Identifiable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import io.objectbox.annotation.Entity
import kotlinx.android.parcel.Parcelize

/**
 * @Description : 已经签到
 */
@Entity
@Parcelize
data class CheckInAlreadyModel(
    @Expose(deserialize = false, serialize = false)
    override var id: Long = 0L,
    @Expose
    @SerializedName("checkInDay")
    val checkInDay: String
) : Parcelable, Identifiable
