/*
 * Describes one reported event that ObjectBox can store, Android can parcel and Gson writes under
 * the annotated keys. Only eventType has to be given; every other field falls back to null or to a
 * value taken when the constructor runs, so a caller sets just the fields that apply to that
 * event.
 */
package com.solbeza.event

import android.os.Parcelable
import app.cache.CacheManager
import app.cache.Identifiable
import com.solbeza.dao.TodayModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.google.gson.JsonObject
import io.objectbox.annotation.Entity
import kotlinx.android.parcel.Parcelize
import kotlinx.android.parcel.RawValue

@Entity
@Parcelize
data class ReportEvent(
    @field:Expose(deserialize = false, serialize = false)
    override var id: Long = 0,

    @SerializedName("eventType")
    @field:Expose
    var eventType: String,

    @SerializedName("userTimestamp")
    @field:Expose
    var userTimestamp: Long = System.currentTimeMillis(),

    // Defaults to the date of the currently cached day
    @SerializedName("today")
    @field:Expose
    var today: String? = CacheManager.todayCache.findFirst()?.today,

    @SerializedName("name")
    @field:Expose
    var name: String? = null,

    @SerializedName("incomeNumber")
    @field:Expose
    var incomeNumber: Long? = null,

    @SerializedName("incomeUnit")
    @field:Expose
    var incomeUnit: String? = null,

    @SerializedName("costNumber")
    @field:Expose
    var costNumber: Long? = null,

    @SerializedName("costUnit")
    @field:Expose
    var costUnit: String? = null,

    @SerializedName("doubled")
    @field:Expose
    var doubled: Boolean? = null,

    @SerializedName("placementId")
    @field:Expose
    var placementId: String? = null,

    @SerializedName("dataObject")
    @field:Expose
    var dataObject: @RawValue JsonObject? = null,
) : Parcelable, Identifiable
