/*
 * Carries the leaderboard response: the caller's own rank and token count, the day it covers, and
 * the ranked users.
 */
package com.solbeza.model

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * selfRank and selfToken have no defaults and cannot be null, unlike the nullable day strings and
 * the rank list.
 */
@Parcelize
data class LeaderboardModel(
    @SerializedName("selfRank")
    @Expose
    var  selfRank:Int,

    @SerializedName("selfToken")
    @Expose
    var  selfToken:Long,

    @SerializedName("today")
    @Expose
    var today:String?,

    @SerializedName("todayFormat")
    @Expose
    var todayFormat:String?,

    @SerializedName("userRankList")
    @Expose
    var  userRankList:List<UserRank>?

    ) :Parcelable
