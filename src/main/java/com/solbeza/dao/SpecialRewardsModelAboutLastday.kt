/*
 * ObjectBox entity, also Parcelable, that pairs one NodelInfo special-rewards record with a day
 * string; Gson maps both fields by their given keys.
 */
package com.solbeza.dao

import android.os.Parcelable

import com.solbeza.model.NodelInfo

import app.cache.Identifiable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

import kotlinx.android.parcel.Parcelize

/**
 * An id of 0 marks a new object, and ObjectBox assigns an id when it is first put.
 */
@Parcelize
@Entity
data class SpecialRewardsModelAboutLastday(
    @Id
    override var id: Long = 0L,
    @Expose
    @SerializedName("specialRewardsInfo")
    var specialRewardsInfo: NodelInfo,
    @Expose
    @SerializedName("day")
    var day: String
) : Parcelable, Identifiable
