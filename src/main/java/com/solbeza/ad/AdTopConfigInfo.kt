/*
 * Describes one ad slot: a position, a layout type, a frequency, an on/off switch, and two lists
 * of AdItemConfigInfo, ads and alternate_ads. Gson fills it from JSON, and missing keys keep their
 * initializer values: 3, "", "big", 0 and false. The Parcel order is frequency, position, remark,
 * switchOn, type, ads, alternate_ads. This differs from the declaration order, so the Parcel
 * constructor must read in exactly that sequence.
 */
package com.solbeza.ad

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
class AdTopConfigInfo() : Parcelable {
    @SerializedName("position")
    @Expose
    var position: Int = 3

    @SerializedName("remark")
    @Expose
    var remark: String = ""

    @SerializedName("type")
    @Expose
    var type: String = "big"

    @SerializedName("frequency")
    @Expose
    var frequency: Int = 0

    @SerializedName("switch_on")
    @Expose
    var switchOn: Boolean = false

    @SerializedName("ads")
    @Expose
    var ads: List<AdItemConfigInfo>? = null

    @SerializedName("alternate_ads")
    @Expose
    var alternate_ads: List<AdItemConfigInfo>? = null

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(frequency)
        parcel.writeInt(position)
        parcel.writeString(remark)
        // The Boolean is stored as the byte 1 or 0; on reading, any non-zero byte means true.
        parcel.writeByte(if (switchOn) 1 else 0)
        parcel.writeString(type)
        parcel.writeList(ads)
        parcel.writeList(alternate_ads)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The match is exact and case-sensitive, so "Small" or an empty type counts as not small.
     */
    fun isSmallType(): Boolean {
        return type == "small"
    }

    constructor(parcel: Parcel) : this() {
        frequency = parcel.readInt()
        position = parcel.readInt()
        remark = parcel.readString() ?: ""
        switchOn = parcel.readByte() != 0.toByte()
        // A null type read back falls back to "big", the same as the field default.
        type = parcel.readString() ?: "big"
        @Suppress("UNCHECKED_CAST")
        ads = parcel.readArrayList(AdItemConfigInfo::class.java.classLoader) as? MutableList<AdItemConfigInfo>

        @Suppress("UNCHECKED_CAST")
        alternate_ads = parcel.readArrayList(AdItemConfigInfo::class.java.classLoader) as? MutableList<AdItemConfigInfo>
    }

    companion object CREATOR : Parcelable.Creator<AdTopConfigInfo> {
        override fun createFromParcel(parcel: Parcel): AdTopConfigInfo {
            return AdTopConfigInfo(parcel)
        }

        override fun newArray(size: Int): Array<AdTopConfigInfo?> {
            return arrayOfNulls(size)
        }
    }
}
