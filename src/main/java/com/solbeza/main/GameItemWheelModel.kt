/*
 * Parcelable wheel item that pairs home data with WheelInfo; its CountSource content is the
 * home-data day string and its count is 11.
 */
package com.solbeza.main

import android.os.Parcelable
import app.brinefen.CountSource
import com.solbeza.model.WheelInfo
import kotlinx.android.parcel.Parcelize

@Parcelize
data class GameItemWheelModel(
    var absGameItem: AbsGameItem,
    var wheelInfo: WheelInfo
) : CountSource, Parcelable {
    override val content: String
        get() = absGameItem.todayFromHomeData

    override val id: String
        get() = "javaClass"

    override val count: Int
        get() = 11

    /**
     * Recomputed from the current clock as millisecond text on every read, unlike timestamp, which
     * comes from home data.
     */
    val timeStamp: String
        get() = System.currentTimeMillis().toString()

    val timestamp: Long
        get() = absGameItem.timestampFromHomeData

    val todayFromHomeData: String
        get() = absGameItem.todayFromHomeData

    val actionName: String
        get() = "roulette"
}
