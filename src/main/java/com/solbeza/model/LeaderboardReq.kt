/*
 * Requests the leaderboard for one day and hands a new CommonParam to BaseReq.
 */
package com.solbeza.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class LeaderboardReq(
    @SerializedName("today")
    @Expose
    var today:String
):BaseReq(CommonParam())
