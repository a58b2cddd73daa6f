/*
 * Root ad configuration that Gson builds from JSON. It groups per-screen slot lists into
 * AdFeedPage, AdDetailPageConnfig and AdVideoPlayConfig. It is Parcelable, so it can travel in an
 * Intent or Bundle. writeToParcel and the Parcel constructor must keep the same field order:
 * remark, feed page, detail page, video play.
 */
package com.solbeza.ad

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
class AdConfigModel() : Parcelable {
    @SerializedName("remark")
    @Expose
    var remark: String? = null

    @SerializedName("feed_page")
    @Expose
    var feed_page: AdFeedPage? = null

    @SerializedName("detail_page")
    @Expose
    var detail_page: AdDetailPageConnfig? = null

    @SerializedName("video_play")
    @Expose
    var video_play: AdVideoPlayConfig? = null

    /**
     * writeParcelable stores each section with its class name, so a null section reads back as
     * null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(remark)
        parcel.writeParcelable(feed_page, flags)
        parcel.writeParcelable(detail_page, flags)
        parcel.writeParcelable(video_play, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Reads in write order, and each read passes the nested class's loader so that class's CREATOR
     * can be found.
     */
    constructor(parcel: Parcel) : this() {
        remark = parcel.readString()
        feed_page = parcel.readParcelable<AdFeedPage>(AdFeedPage::class.java.classLoader)
        detail_page = parcel.readParcelable<AdDetailPageConnfig>(AdDetailPageConnfig::class.java.classLoader)
        video_play = parcel.readParcelable<AdVideoPlayConfig>(AdVideoPlayConfig::class.java.classLoader)
    }

    companion object CREATOR : Parcelable.Creator<AdConfigModel> {
        override fun createFromParcel(parcel: Parcel): AdConfigModel {
            return AdConfigModel(parcel)
        }

        override fun newArray(size: Int): Array<AdConfigModel?> {
            return arrayOfNulls(size)
        }
    }
}
