package com.solbeza.model

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class RecentWinnersResData(
    @Expose @SerializedName("title") var title: String? = null,
    @Expose @SerializedName("winnerList") var winnerList: List<RecentWinnerModel> = emptyList()
) : Parcelable
