/*
 * Loads an AppLovin MAX rewarded ad as a suspend call. It first checks that the config targets the
 * max platform and has a non-blank placement id. It then creates an ApplovinMaxRewardedAd holding
 * that id and suspends while an ApplovinMaxAdListener waits for the SDK load callback. On success
 * the loaded MaxRewardedAd is stored as the model's adObj and the model is returned; a load
 * failure surfaces as AdLoadFailError thrown from this call.
 */
package app.ad

import com.solbeza.model.AdItemConfig
import com.applovin.mediation.ads.MaxRewardedAd
import app.log.Logger
import app.ui.base.SplashActivity
import kotlinx.coroutines.suspendCancellableCoroutine

class ApplovinMaxAdLoadWorker : AdLoadWorker {
    override suspend fun loadAd2(
        adConfig: AdItemConfig,
        activity: SplashActivity,
        eventListener: AdEventPost,
        clickListener: AdEventPost2,
        provider: AdProvider
    ): ApplovinMaxRewardedAd {
        if (!adConfig.matchesPlatform("max")) {
            Logger.logError("广告平台platform必须是max", "luckyGold_ad")
            throw java.lang.IllegalArgumentException("ad placement id must is max")
        }
        val adPlacementId = adConfig.placementId
        if (adPlacementId.isNullOrBlank()) {
            Logger.logError("广告id不能为空", "luckyGold_ad")
            throw java.lang.NullPointerException("ad placement id is null")
        }
        Logger.logDebug("ApplovinMaxAdLoadWorker suspendCoroutine befer", "luckyGold_ad")
        val ad = ApplovinMaxRewardedAd()
        ad.adInfo.adPlacementId = adPlacementId!!
        val maxRewardAd = suspendCancellableCoroutine<MaxRewardedAd> {
            Logger.logDebug("ApplovinMaxAdLoadWorker suspendCoroutine 1", "luckyGold_ad")
            val rewardAd = MaxRewardedAd.getInstance(adPlacementId, activity);
            // The listener is registered before loadAd so the load callback reaches this
            // continuation; the same listener also handles display callbacks for the model.
            rewardAd.setListener(
                ApplovinMaxAdListener(
                    continuation = it,
                    instance = rewardAd,
                    provider = provider,
                    adPlacementId = adPlacementId,
                    activity = activity,
                    rewardedAd = ad,
                    adConfig = adConfig,
                    eventPost2 = clickListener
                )
            )
            rewardAd.loadAd()
            Logger.logDebug("ApplovinMaxAdLoadWorker suspendCoroutine 2", "luckyGold_ad")
        }
        Logger.logDebug("ApplovinMaxAdLoadWorker suspendCoroutine after", "luckyGold_ad")
        // Stored only after a successful load, so until then maxAd on the model is null and
        // isReady reports false.
        ad.adInfo.adObj = maxRewardAd
        return ad
    }
}
