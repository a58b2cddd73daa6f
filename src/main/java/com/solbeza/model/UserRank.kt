/*
 * Holds one leaderboard entry parsed from JSON: avatar, name and token count. Two fields are
 * marked with @Expose so Gson skips them, and the app sets them itself. A zero-based index gives
 * the displayed place and a podium icon for the top three.
 */
package com.solbeza.model

import android.graphics.drawable.Drawable
import android.os.Parcelable

import com.solbeza.SolbezaApplication

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

import scratch.lotto.raffle.luckygold.R

@Parcelize
data class UserRank(
    @SerializedName("avatar")
    @field:Expose
    var avatar: String,
    @SerializedName("name")
    @field:Expose
    var name: String,
    @SerializedName("token")
    @field:Expose
    var token: Long,
    @field:Expose(serialize = false, deserialize = false)
    var index: Int,
    @field:Expose(serialize = false, deserialize = false)
    var isItem: Boolean
) : Parcelable {
    /**
     * Only indices 0, 1 and 2 count as podium places. Index 3 or any negative value fails the
     * check.
     */
    val isIndexValid: Boolean
        get() = index in 0..2
    /**
     * Loads one of three drawables from the application instance on each read, for index 0, 1 or
     * 2, and returns null for any other index.
     */
    val rankIcon: Drawable?
        get() {
            if (isIndexValid) {
                when (index) {
                    0 -> {
                        return SolbezaApplication.instance.getDrawable(R.drawable.icon_jp1)
                    }
                    1 -> {
                        return SolbezaApplication.instance.getDrawable(R.drawable.icon_yp2)
                    }
                    2 -> {
                        return SolbezaApplication.instance.getDrawable(R.drawable.icon_tp3)
                    }
                }
            }
            return null
        }
    /**
     * Shows the zero-based index as a one-based place, so index 4 gives "5". A negative index
     * gives an empty string.
     */
    val rankText: String
        get() = if (index >= 0) "${index + 1}" else ""
}
