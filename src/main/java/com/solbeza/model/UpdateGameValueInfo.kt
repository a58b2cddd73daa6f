/*
 * Holds one game value change as sent to the server: a type, cost and income amounts, server and
 * user timestamps, a day string, a name and a doubled flag.
 */
package com.solbeza.model

import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

/**
 * Every field is a required constructor parameter with no default, so each instance built in code
 * must supply all eight values.
 */
@Parcelize
data class UpdateGameValueInfo(
    @SerializedName("type")
    @field:Expose
    var type: String,
    @SerializedName("cost")
    @field:Expose
    var cost: NodelInfo,
    @SerializedName("income")
    @field:Expose
    var income: NodelInfo,
    @SerializedName("timestamp")
    @field:Expose
    var timestamp: Long,
    @SerializedName("today")
    @field:Expose
    var today: String,
    @SerializedName("userTimestamp")
    @field:Expose
    var userTimestamp: Long,
    @SerializedName("name")
    @field:Expose
    var name: String,
    @SerializedName("doubled")
    @field:Expose
    var doubled: Boolean
) : Parcelable
