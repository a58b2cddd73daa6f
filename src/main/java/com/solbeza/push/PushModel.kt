/*
 * Parcelable holder for one push notification. FirebasePushMessagingService fills messageId,
 * title, body and channelId from a message and leaves pushId and image at their defaults.
 */
package com.solbeza.push

import android.os.Parcelable
import com.google.gson.annotations.Expose
import kotlinx.android.parcel.Parcelize

@Parcelize
data class PushModel(
    @Expose
    var pushId: Long = 0L,

    @Expose
    var messageId: String,

    @Expose
    var body: String? = "",

    @Expose
    var title: String? = null,

    @Expose
    var image: String? = null,

    @Expose
    var channelId: String? = null
) : Parcelable
