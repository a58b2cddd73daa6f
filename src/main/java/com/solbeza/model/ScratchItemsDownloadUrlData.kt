package com.solbeza.model

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * A blank url means there is nothing to download.
 */
@Parcelize
data class ScratchItemsDownloadUrlData(
    @Expose @SerializedName("url") var url: String? = null
) : Parcelable
