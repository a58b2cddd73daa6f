/*
 * Request body reporting where an install came from. Each field is exposed to Gson under a
 * camelCase name. When reading, Gson also accepts the snake_case alternates, so utm_* keys parsed
 * from a referrer string fill the same fields. The superclass is built with a fresh CommonParam,
 * which the receiver replaces before sending.
 */
package com.solbeza.broadcast

import android.os.Parcelable
import com.solbeza.model.BaseReq
import com.solbeza.model.CommonParam
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize writes only the primary-constructor properties listed here, so state held by BaseReq,
 * such as commonParam, is not carried through a Parcel.
 */
@Parcelize
data class TrackInstallReferrerReq(
    @Expose @SerializedName("deviceId") var deviceId: String,
    @Expose @SerializedName("utmSource", alternate = ["utm_source"]) var utmSource: String? = null,
    @Expose @SerializedName("utmMedium", alternate = ["utm_medium"]) var utmMedium: String? = null,
    @Expose @SerializedName("utmCampaign", alternate = ["utm_campaign"]) var utmCampaign: String? = null,
    @Expose @SerializedName("utmTerm", alternate = ["utm_term"]) var utmTerm: String? = null,
    @Expose @SerializedName("utmContent", alternate = ["utm_content"]) var utmContent: String? = null,
    @Expose @SerializedName("referrer") var referrer: String? = null,
    @Expose @SerializedName("installSource") var installSource: String? = null,
    @Expose @SerializedName("installConversation") var installConversation: String? = null
) : BaseReq(CommonParam()), Parcelable {
    /**
     * Lists the nine constructor properties only; inherited BaseReq state is left out.
     */
    override fun toString(): String = "TrackInstallReferrerReq(" +
            "deviceId=$deviceId, " +
            "utmSource=$utmSource, " +
            "utmMedium=$utmMedium, " +
            "utmCampaign=$utmCampaign, " +
            "utmTerm=$utmTerm, " +
            "utmContent=$utmContent, " +
            "referrer=$referrer, " +
            "installSource=$installSource, " +
            "installConversation=$installConversation)"
}
