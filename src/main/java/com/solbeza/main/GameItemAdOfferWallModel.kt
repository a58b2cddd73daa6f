/*
 * Parcelable offer-wall item exposed as a CountSource; its id, count and content are fixed values
 * and do not use either constructor argument.
 */
package com.solbeza.main

import android.os.Parcelable
import app.brinefen.CountSource
import kotlinx.android.parcel.Parcelize

@Parcelize
class GameItemAdOfferWallModel(
    val offerWallType: Int,
    val offerWallCount: Int
) : CountSource, Parcelable {
    override val id: String
        get() = "javaClass"
    override val count: Int
        get() = 12
    override val content: String
        get() = "javaClass"


}
