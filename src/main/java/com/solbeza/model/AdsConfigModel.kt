package com.solbeza.model

import android.os.Parcelable
import app.cache.Identifiable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import io.objectbox.annotation.Entity
import kotlinx.android.parcel.Parcelize

/**
 * @Description : 广告配置
 */

@Entity
@Parcelize
data class AdsConfigModel(
    @Expose(deserialize = false, serialize = false)
    override var id: Long = 0L,
    @Expose
    @SerializedName("all")
    var all: List<AdItemConfig>? = null,
    @Expose
    @SerializedName("banner")
    var banner: List<AdItemConfig>? = null,
    @Expose
    @SerializedName("offerWall")
    var offerWall: List<AdItemConfig>? = null,
) : Parcelable, Identifiable
