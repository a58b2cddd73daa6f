/*
 * Pairs an invited user's income with that user's profile, read by Gson and passed as a
 * Parcelable.
 */
package com.solbeza.model

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Both fields default to null, so either one may be absent.
 */
@Parcelize
data class InvitedUserReward(
    @SerializedName("income")
    @Expose
    var income: NodelInfo?=null,

    @SerializedName("userBaseInfo")
    @Expose
    var userBaseInfo:LoginInfo?=null

) : Parcelable
