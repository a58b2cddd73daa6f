/*
 * Describes one scratch card as parsed from JSON, with each field bound to its key by
 * @SerializedName and parcelable so it can be passed between Android components. The accessor
 * functions return existing fields under other names. The group configuration is looked up through
 * ScratchConfigRepository using the card's name.
 */
package com.solbeza.model

import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import app.scratch.config.ScratchConfigRepository

import kotlinx.android.parcel.Parcelize

@Parcelize
data class ScratcheModel(
    @SerializedName("income")
    @field:Expose
    var income: NodelInfo? = null,
    @SerializedName("prize")
    @field:Expose
    var prize: NodelInfo? = null,
    @SerializedName("imageUrl")
    @field:Expose
    var imageUrl: String? = null,
    @SerializedName("minAppVersion")
    @field:Expose
    var minAppVersion: String? = null,
    @SerializedName("name")
    @field:Expose
    var name: String = "",
    @SerializedName("targetCount")
    @field:Expose
    var targetCount: Int = 0,
    @SerializedName("viewAdsFirst")
    @field:Expose
    var viewAdsFirst: Boolean = false,
    @SerializedName("viewAdsDouble")
    @field:Expose
    var viewAdsDouble: Boolean = false,
    @SerializedName("viewAdsLast")
    @field:Expose
    var viewAdsLast: Boolean = false,
    @SerializedName("locked")
    @field:Expose
    var locked: Boolean? = false
) : Parcelable {
    /**
     * Returns the nullable Boolean as it is, so callers must handle null as well as true and
     * false.
     */
    fun isLocked() = locked

    fun scratchId() = name

    fun reward() = income

    fun isAdRequired() = viewAdsFirst

    /**
     * Looked up again on each read, with name as the group id, so a blank name or a missing group
     * gives null.
     */
    val groupConfig: ScratchGroupConfig?
        get() = ScratchConfigRepository.findGroupById(name)
}
