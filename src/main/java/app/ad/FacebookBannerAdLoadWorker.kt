/*
 * Loads one Facebook banner. After checking the platform and placement id, it creates a 50-high
 * AdView and suspends while FacebookBannerAdListener waits for the SDK. On success it wraps the
 * view in a FacebookBannerAdModel. The view is destroyed if loading fails or the coroutine is
 * cancelled, so only a loaded view leaves this method.
 */
package app.ad

import app.log.Logger
import app.ui.base.SplashActivity
import com.solbeza.model.AdItemConfig
import com.facebook.ads.AdSize
import com.facebook.ads.AdView
import kotlinx.coroutines.suspendCancellableCoroutine

class FacebookBannerAdLoadWorker : AdLoadWorker {
    override suspend fun loadAd2(
        config: AdItemConfig,
        activity: SplashActivity,
        adEventPost: AdEventPost,
        adEventPost2: AdEventPost2,
        adProvider: AdProvider
    ): Ad2 {
        if (!config.matchesPlatform("facebook")) {
            Logger.logDebug("广告平台platform必须是facebook", "luckyGold_bannerad")
            throw IllegalArgumentException("ad placement id must is facebook")
        }
        val placementId = config.placementId
        // Null and blank ids alike are rejected before any view is created.
        if (placementId.isNullOrBlank()) {
            Logger.logDebug("广告id不能为空", "luckyGold_bannerad")
            throw  NullPointerException("ad placement id is null")
        } else {
            val adView = AdView(activity,placementId,AdSize.BANNER_HEIGHT_50)
            Logger.logVerbose("FacebookBannerAdLoadWorker suspendCoroutine befer", "luckyGold_bannerad")
            // The catch covers SDK errors resumed by the listener as well as cancellation. In both
            // cases the view is destroyed and the same throwable is rethrown.
            try {
            // The listener is set before loadAd so no callback is missed. The Boolean result is
            // never read; reaching the next line means success.
            suspendCancellableCoroutine<Boolean>{
                Logger.logVerbose("suspendCoroutine->loadAd", "luckyGold_bannerad")
                adView.setAdListener(FacebookBannerAdListener(it,adView,adEventPost2,config))
                adView.loadAd()
                Logger.logInfo("start load banner ad,,config=${config}","luckyGold_bannerad")
            }
            } catch (e: Throwable) {
                adView.destroy()
                throw e
            }
            Logger.logVerbose("FacebookBannerAdLoadWorker suspendCoroutine after", "luckyGold_bannerad")
            // The model reads its view back from adInfo.adObj, so adObj and the placement id must
            // both be set before the model is returned.
            val ad2 = FacebookBannerAdModel()
            ad2.adInfo.adObj = adView
            ad2.adInfo.adPlacementId = placementId
            return ad2
        }
    }
}
