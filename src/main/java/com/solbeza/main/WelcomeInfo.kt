/*
 * Parcelable user name and play counts; helpers report whether each count is above zero.
 */
package com.solbeza.main

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class WelcomeInfo(val userName: String, val lottoPlayCount: Int, val scratchersPlayCount: Int) : Parcelable {
    fun hasLottoPlays() = lottoPlayCount > 0
    fun hasScratcherPlays() = scratchersPlayCount > 0
}
