/*
 * Holds ad slot lists for a detail screen under the JSON keys share_bottom, related_list and
 * comment_top, each a list of AdTopConfigInfo. The Parcel code writes the three lists with
 * writeList and reads them back in the same order. A null list stays null across the round trip.
 */
package com.solbeza.ad

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
class AdDetailPageConnfig() : Parcelable {
    @SerializedName("share_bottom")
    @Expose
    var share_bottom: List<AdTopConfigInfo>? = null

    @SerializedName("related_list")
    @Expose
    var related_list: List<AdTopConfigInfo>? = null

    @SerializedName("comment_top")
    @Expose
    var comment_top: List<AdTopConfigInfo>? = null

    /**
     * writeList writes each element by its own type, so every AdTopConfigInfo goes through its own
     * writeToParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeList(share_bottom)
        parcel.writeList(related_list)
        parcel.writeList(comment_top)
    }

    override fun describeContents(): Int {
        return 0
    }

    constructor(parcel: Parcel) : this() {
        // readArrayList needs the AdTopConfigInfo loader to rebuild the elements; the safe cast
        // leaves the field null when no list comes back.
        @Suppress("UNCHECKED_CAST")
        share_bottom = parcel.readArrayList(AdTopConfigInfo::class.java.classLoader) as? MutableList<AdTopConfigInfo>
        @Suppress("UNCHECKED_CAST")
        related_list = parcel.readArrayList(AdTopConfigInfo::class.java.classLoader) as? MutableList<AdTopConfigInfo>
        @Suppress("UNCHECKED_CAST")
        comment_top = parcel.readArrayList(AdTopConfigInfo::class.java.classLoader) as? MutableList<AdTopConfigInfo>
    }

    companion object CREATOR : Parcelable.Creator<AdDetailPageConnfig> {
        override fun createFromParcel(parcel: Parcel): AdDetailPageConnfig {
            return AdDetailPageConnfig(parcel)
        }

        override fun newArray(size: Int): Array<AdDetailPageConnfig?> {
            return arrayOfNulls(size)
        }
    }
}
