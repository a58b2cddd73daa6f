/*
 * Wraps user feedback text as a request body that carries the common parameters.
 */
package com.solbeza.model

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Content is required, and each instance passes a new CommonParam to BaseReq.
 */
@Parcelize
data class FeedBackReq(
    @Expose
    @SerializedName("content")
    var content: String
) : BaseReq(CommonParam()), Parcelable
