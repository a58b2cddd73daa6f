/*
 * Loads an AppLovin incentivized interstitial for one ad config and returns it wrapped in an
 * AppLovinRewardAd. The config is checked first, then the coroutine suspends while the SDK
 * preloads. ApplovinAdLoadListener either resumes it with the instance or makes loadAd2 throw
 * AdLoadFailError. Only after a successful load is the instance stored as the model's adObj.
 */
package app.ad

import app.log.Logger.logTrace
import app.log.Logger.logWarn
import app.ui.base.SplashActivity
import com.solbeza.SolbezaApplication
import com.solbeza.model.AdItemConfig
import com.applovin.adview.AppLovinIncentivizedInterstitial
import com.applovin.sdk.AppLovinSdk
import kotlinx.coroutines.suspendCancellableCoroutine

class ApplovinAdLoadWorker : AdLoadWorker {


    override suspend fun loadAd2(
        config: AdItemConfig,
        activity: SplashActivity,
        eventPost: AdEventPost,
        eventListener: AdEventPost2,
        listener: AdProvider
    ): Ad2 {
        if (!config.matchesPlatform("applovin")) {
            logWarn("广告平台platform必须是applovin", "luckyGold_ad")
            throw IllegalArgumentException("ad placement id must is applovin")
        }

        val placement = config.placementId
        // A blank id such as "  " is rejected the same way as null.
        if (placement == null || placement.isBlank()) {
            logWarn("广告id不能为空", "luckyGold_ad")
            throw NullPointerException("ad placement id is null")
        }

        logTrace("ApplovinAdLoadWorker suspendCoroutine befer", "luckyGold_ad")
        val model = AppLovinRewardAd(eventListener, listener)
        model.adInfo.adPlacementId = placement
        val result = suspendCancellableCoroutine<AppLovinIncentivizedInterstitial> { continuation ->
            logTrace("ApplovinAdLoadWorker suspendCoroutine 1", "luckyGold_ad")
            // Created inside the suspend block so the listener can hand this same object back
            // through the continuation as the result.
            val instance = AppLovinIncentivizedInterstitial.create(placement,
                AppLovinSdk.getInstance(SolbezaApplication.instance))
            val listener = ApplovinAdLoadListener(
                continuation, instance, placement, model
            )
            instance.preload(listener)
            logTrace("ApplovinAdLoadWorker suspendCoroutine 2", "luckyGold_ad")
        }
        logTrace("ApplovinAdLoadWorker suspendCoroutine after", "luckyGold_ad")
        model.adInfo.adObj = result
        return model
    }
}
