/*
 * Holds one ad source's settings, parsed by Gson from the snake_case keys and passed between
 * components as a Parcelable; timing fields are in milliseconds, and the wait after a failed
 * request defaults to 30000 ms.
 */
package com.solbeza.model

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * @Description : 广告配置
 */
@Parcelize
data class AdItemConfig(
    @Expose
    @SerializedName("remark")
    private val remark: String? = null,
    @Expose
    @SerializedName("platform")
    val platform: String = "",
    @Expose
    @SerializedName("placement_id")
    val placementId: String? = null,
    @Expose
    @SerializedName("cache_count")
    val cacheCount: Int = 1,
    @Expose
    @SerializedName("ahead_cache_enough")
    val aheadCacheEnough: Int = 3,
    @Expose
    @SerializedName("request_interval_ms")
    val requestInterval: Long = 0,
    @Expose
    @SerializedName("request_error_wait_ms")
    val requestErrorWait: Long = 30 * 1000, // 30秒
    @Expose
    @SerializedName("is_serial")
    val isSerial: Boolean = false,
    @Expose
    @SerializedName("serial_group")
    val serialGroup: String? = null
) : Parcelable {

    /**
     * Only the stored platform is trimmed before the case-insensitive compare, so " Admob "
     * matches "admob", but a padded targetPlatform does not.
     */
    fun matchesPlatform(targetPlatform: String): Boolean {
        return platform.trim().equals(targetPlatform, ignoreCase = true)
    }

}
