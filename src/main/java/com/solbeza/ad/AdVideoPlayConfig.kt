/*
 * Holds ad slot lists for video playback under the JSON keys video_play_pause and video_play_stop,
 * each a list of AdTopConfigInfo. It writes the two lists with writeList and reads them back in
 * the same order with readArrayList, using the AdTopConfigInfo loader.
 */
package com.solbeza.ad

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
class AdVideoPlayConfig() : Parcelable {
    @SerializedName("video_play_pause")
    @Expose
    var video_play_pause: List<AdTopConfigInfo>? = null

    @SerializedName("video_play_stop")
    @Expose
    var video_play_stop: List<AdTopConfigInfo>? = null


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeList(video_play_pause)
        parcel.writeList(video_play_stop)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The read order must match writeToParcel; a list that fails the safe cast stays null.
     */
    constructor(parcel: Parcel) : this() {
        @Suppress("UNCHECKED_CAST")
        video_play_pause = parcel.readArrayList(AdTopConfigInfo::class.java.classLoader) as? MutableList<AdTopConfigInfo>
        @Suppress("UNCHECKED_CAST")
        video_play_stop = parcel.readArrayList(AdTopConfigInfo::class.java.classLoader) as? MutableList<AdTopConfigInfo>
    }

    companion object CREATOR : Parcelable.Creator<AdVideoPlayConfig> {
        override fun createFromParcel(parcel: Parcel): AdVideoPlayConfig {
            return AdVideoPlayConfig(parcel)
        }

        override fun newArray(size: Int): Array<AdVideoPlayConfig?> {
            return arrayOfNulls(size)
        }
    }


}
