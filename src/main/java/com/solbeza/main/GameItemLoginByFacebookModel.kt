/*
 * Parcelable Facebook-connect item that pairs home data with a ConnectFacebookCard and reports a
 * fixed count of 10. Timestamp and day are read from AbsGameItem, and the card message is exposed
 * as a non-null string.
 */
package com.solbeza.main

import android.annotation.SuppressLint
import android.os.Parcelable
import app.brinefen.CountSource
import com.solbeza.model.ConnectFacebookCard
import kotlinx.android.parcel.Parcelize

@Parcelize
data class GameItemLoginByFacebookModel(
    val absGameItem: AbsGameItem,
    val facebookCardInfo: ConnectFacebookCard
) : CountSource, Parcelable {

    val timestamp: Long
        get() = absGameItem.timestampFromHomeData

    val today: String
        get() = absGameItem.todayFromHomeData

    /**
     * Returns an empty string when the message is null or blank, so the !! runs only after that
     * check has passed.
     */
    val facebookCardMessage: String
        get() = if (hasFacebookCardMessage()) {
            facebookCardInfo.message!!
        } else {
            ""
        }

    fun hasFacebookCardMessage() = facebookCardInfo.message.isNullOrBlank().not()


    override val id: String
        get() = "javaClass"
    override val count: Int
        get() = 10
    override val content: String
        get() = "javaClass"

    val actionName: String
        get() = "connectFacebook"

    @get:SuppressLint("WrongConstant")
    val actionType: String
        get() = "connectFacebook"
}
