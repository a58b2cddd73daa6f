/*
 * Carries the feed-list ad slots under the JSON key feed_list as AdTopConfigInfo items. It writes
 * them to a Parcel with writeList and reads them back with readArrayList, using the
 * AdTopConfigInfo class loader.
 */
package com.solbeza.ad

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
class AdFeedPage() : Parcelable {
    @SerializedName("feed_list")
    @Expose
    var feed_list: List<AdTopConfigInfo>? = null

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeList(feed_list)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A null list written earlier reads back as null through the safe cast.
     */
    constructor(parcel: Parcel) : this() {
        @Suppress("UNCHECKED_CAST")
        feed_list = parcel.readArrayList(AdTopConfigInfo::class.java.classLoader) as? MutableList<AdTopConfigInfo>
    }

    companion object CREATOR : Parcelable.Creator<AdFeedPage> {
        override fun createFromParcel(parcel: Parcel): AdFeedPage {
            return AdFeedPage(parcel)
        }

        override fun newArray(size: Int): Array<AdFeedPage?> {
            return arrayOfNulls(size)
        }
    }
}
