/*
 * Contract for one loaded ad, covering readiness, its info record and activity hooks; availability
 * defaults to true.
 */
package app.ad

import app.ui.base.SplashActivity

interface Ad2 {
    //广告是否配置
    fun isAvailable(): Boolean {
        return true
    }

    fun isReady(): Boolean

    /**
     * Returns the platform name held in adInfo.
     */
    fun getMediationAdapterClassName(): String =
        adInfo.adPlatform

    val adInfo: AbstractAdInfo

    fun attachActivity(activity: SplashActivity?)

    fun detachActivity(activity: SplashActivity)

    fun releaseActivity(activity: SplashActivity)
}

typealias BaseAdModel = Ad2
