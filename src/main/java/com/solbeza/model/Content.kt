/*
 * Holds one media item read from JSON: a media file and its image, each with an id, URL and byte
 * size, plus the media type, creation time, video bitrate and duration, and optional dimensions.
 * It can be passed between Android components as a Parcelable.
 */
package com.solbeza.model

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Only width and height may be null, so a payload can leave them out; no field has a default, so
 * building one in code needs all twelve arguments.
 */
@Parcelize
data class Content(
    @Expose
    @SerializedName("createTime")
    val createTime: Long,
    @Expose
    @SerializedName("height")
    val height: Int?,
    @Expose
    @SerializedName("imageId")
    val imageId: String,
    @Expose
    @SerializedName("imageSize")
    val imageSize: Long,
    @Expose
    @SerializedName("imageUrl")
    val imageUrl: String,
    @Expose
    @SerializedName("mediaId")
    val mediaId: String,
    @Expose
    @SerializedName("mediaSize")
    val mediaSize: Long,
    @Expose
    @SerializedName("mediaType")
    val mediaType: String,
    @Expose
    @SerializedName("mediaUrl")
    val mediaUrl: String,
    @Expose
    @SerializedName("videoBitRate")
    val videoBitRate: Long,
    @Expose
    @SerializedName("videoDuration")
    val videoDuration: Float,
    @Expose
    @SerializedName("width")
    val width: Int?
) : Parcelable
