/*
 * Bundles per-request client metadata: login uid and token, locale, app version, platform, network
 * type, device model, OS release and a device id. Gson maps each field to its JSON key, and the
 * class is Parcelable so it can move between Android components. Every default is computed when an
 * instance is constructed, so values reflect the login cache and application state at that moment.
 */
package com.solbeza.model

import android.os.Build
import android.os.Parcelable
import app.animation.DeviceUtil
import app.animation.NetworkUtils
import app.cache.CacheManager
import com.solbeza.SolbezaApplication
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Defaults are evaluated in parameter order, so requestId sees the uid already resolved. For
 * example, uid 42 at millis 1000 gives "42_1000", and passing an explicit uid changes requestId
 * too. Several defaults read SolbezaApplication.instance.
 */
@Parcelize
data class CommonParam(

    @Expose
    @SerializedName("uid")
    var uid: Long = CacheManager.loginInfoCache.get()?.uid ?: -1,

    @Expose
    @SerializedName("accessToken")
    var accessToken: String? = CacheManager.loginInfoCache.get()?.accessToken,

    @Expose
    @SerializedName("country")
    var country: String = SolbezaApplication.instance.country,

    @Expose
    @SerializedName("language")
    var language: String = SolbezaApplication.instance.language,

    @Expose
    @SerializedName("appVersion")
    var appVersion: String = "2.1.0",

    @Expose
    @SerializedName("platform")
    var platform: String = "android",

    // "<uid>_<timestamp>", or "_<timestamp>" when no user is logged in
    @Expose
    @SerializedName("requestId")
    var requestId: String = "${if (uid < 0) "" else uid.toString()}_${System.currentTimeMillis()}",

    @Expose
    @SerializedName("accessType")
    var accessType: String = NetworkUtils.getNetworkTypeName(SolbezaApplication.instance),

    @Expose
    @SerializedName("phone")
    var phone: String = Build.MODEL,

    @Expose
    @SerializedName("system")
    var system: String = Build.VERSION.RELEASE,

    @Expose
    @SerializedName("deviceId")
    var deviceId: String = DeviceUtil.getUniqueId(SolbezaApplication.instance)

) : Parcelable
