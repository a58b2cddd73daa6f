/*
 * Declares how callers take an already loaded ad for immediate playback and report when an ad has
 * been shown.
 */
package app.ad

import app.ui.base.SplashActivity

interface AdProvider {
    //尝试取出已经请求好的广告，如果没有则尝试返回空，一般用于即时的播放
    fun getAvailableAd(
        activity: SplashActivity,
        canLoaded: Boolean,
        filter: ((Ad2) -> Boolean)? = null
    ): Ad2?

    fun markAdShown(activity: SplashActivity?, ad2: Ad2)
}
