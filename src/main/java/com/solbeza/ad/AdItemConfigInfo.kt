/*
 * Describes one ad unit inside an AdTopConfigInfo slot: a percent, a placement id, the serving
 * platform and a remark, all filled by Gson. isFacebookAd and isGoogleAd match the platform string
 * without regard to case. The Parcel order is percent, placementId, platform, remark.
 */
package com.solbeza.ad

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
class AdItemConfigInfo() : Parcelable {
    /**
     * Gson builds the object through the no-arg constructor, so when the key is missing the
     * initializer value 100 stays in place.
     */
    @SerializedName("percent")
    @Expose
    var percent: Int = 100

    @SerializedName("placement_id")
    @Expose
    var placementId: String? = null

    @SerializedName("platform")
    @Expose
    var platform: String? = null

    @SerializedName("remark")
    @Expose
    var remark: String = ""

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(percent)
        parcel.writeString(placementId)
        parcel.writeString(platform)
        parcel.writeString(remark)
    }

    override fun describeContents(): Int {
        return 0
    }

    constructor(parcel: Parcel) : this() {
        percent = parcel.readInt()
        placementId = parcel.readString()
        platform = parcel.readString()
        // A null remark reads back as an empty string, which keeps the field non-null.
        remark = parcel.readString() ?: ""
    }

    /**
     * A null or empty platform gives false, while "Facebook" or "FACEBOOK" gives true; isGoogleAd
     * follows the same rule for "google".
     */
    fun isFacebookAd(): Boolean {
        val check = platform
        if (check.isNullOrEmpty()) {
            return false
        }
        return check.equals("facebook", true)
    }

    fun isGoogleAd(): Boolean {
        val check = platform
        if (check.isNullOrEmpty()) {
            return false
        }
        return check.equals("google", true)
    }

    companion object CREATOR : Parcelable.Creator<AdItemConfigInfo> {
        override fun createFromParcel(parcel: Parcel): AdItemConfigInfo {
            return AdItemConfigInfo(parcel)
        }

        override fun newArray(size: Int): Array<AdItemConfigInfo?> {
            return arrayOfNulls(size)
        }
    }

}
