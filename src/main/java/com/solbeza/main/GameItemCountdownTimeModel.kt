/*
 * Parcelable countdown item that wraps an AbsGameItem as a CountSource; its id and content are
 * constant and its count is always zero.
 */
package com.solbeza.main

import android.os.Parcelable
import app.brinefen.CountSource
import kotlinx.android.parcel.Parcelize

@Parcelize
data class GameItemCountdownTimeModel(
    var absGameItem: AbsGameItem
    ): CountSource, Parcelable {
    override val id: String
        get() = "javaClass"
    override val count: Int
        get() = 0
    override val content: String
        get() = "javaClass"

}
