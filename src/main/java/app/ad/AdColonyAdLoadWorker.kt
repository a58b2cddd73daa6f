/*
 * Loads an AdColony interstitial for one placement and returns it wrapped in an
 * AdColonyInterstitialAd. It checks the config's platform and placement id, then initializes
 * AdColony with the activity. It then suspends until AdColonyLoadListener resumes the coroutine
 * from the fill or no-fill callback. The listener gets the same wrapper, so later close events
 * reach it. The loaded interstitial and the id are stored on the wrapper only after the coroutine
 * resumes.
 */
package app.ad

import app.log.Logger
import app.ui.base.SplashActivity
import com.adcolony.sdk.AdColony
import com.adcolony.sdk.AdColonyInterstitial
import com.solbeza.model.AdItemConfig
import kotlinx.coroutines.suspendCancellableCoroutine

class AdColonyAdLoadWorker : AdLoadWorker {
    override suspend fun loadAd2(
        adItemConfig: AdItemConfig,
        activity: SplashActivity,
        loggerEvent: AdEventPost,
        eventListener: AdEventPost2,
        adProvider: AdProvider
    ): Ad2 {
        // Configs for any other platform are rejected before AdColony is initialized or asked for
        // anything.
        if (adItemConfig.matchesPlatform("adcolony").not()) {
            Logger.logWarning("广告平台platform必须是adcolonny", "luckyGold_ad")
            throw IllegalArgumentException("ad placement id must is adcolonny")
        }
        val id = adItemConfig.placementId
        // A null or blank id is reported as NullPointerException, not IllegalArgumentException.
        if (id.isNullOrBlank()) {
            Logger.logWarning("广告id不能为空", "luckyGold_ad")
            throw NullPointerException("ad placement id is null")
        }
        AdColonyInitializer.initialize(activity)

        Logger.logTrace("AdColonyAdLoadWorker suspendCoroutine befer", "luckyGold_ad")
        // The wrapper is created before the request because the listener needs it to post close
        // events.
        val ad = AdColonyInterstitialAd()

        Logger.logTrace("AdColonyAdLoadWorker suspendCoroutine 1", "luckyGold_ad")
        // 启动加载
        val interstitial =
            suspendCancellableCoroutine<AdColonyInterstitial?> { continuation ->
                AdColony.requestInterstitial(
                    id,
                    AdColonyLoadListener(
                        continuation,
                        id,
                        ad,
                        eventListener,
                        adProvider,
                        activity
                    ), null
                )
                Logger.logTrace("AdColonyAdLoadWorker suspendCoroutine 2", "luckyGold_ad")
            }
        Logger.logTrace("AdColonyAdLoadWorker suspendCoroutine after", "luckyGold_ad")
        // A no-fill resumes with an exception, so these lines run only after a fill. The stored
        // interstitial can still be null because the callback's argument is nullable.
        ad.adInfo.adObj = interstitial
        ad.adInfo.adPlacementId = id

        return ad
    }

}
