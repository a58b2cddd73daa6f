/*
 * Loads an IronSource demand-only rewarded video for one ad config and returns an
 * IronSourceAdModel for it. After checking the platform and placement id, it registers an
 * IronSourceAdListener and requests the load. It stays suspended until the listener resumes with
 * success or makes loadAd2 throw AdLoadFailError. The resumed value is discarded, and the model
 * stores no ad object, since IronSourceAdModel shows by placement id.
 */
package app.ad

import app.log.Logger.logTrace
import app.log.Logger.logWarn
import app.ui.base.SplashActivity
import com.solbeza.model.AdItemConfig
import com.ironsource.mediationsdk.IronSource
import kotlinx.coroutines.suspendCancellableCoroutine

object IronSourceAdLoadWorker : AdLoadWorker {

    override suspend fun loadAd2(
        config: AdItemConfig,
        activity: SplashActivity,
        eventPost: AdEventPost,
        eventListener: AdEventPost2,
        listener: AdProvider
    ): Ad2 {

        if (!config.matchesPlatform("ironsource")) {
            logWarn("广告平台platform必须是ironsource", "luckyGold_ad")
            throw IllegalArgumentException("ad placement id must is ironsource")
        }

        val placement = config.placementId
        // Blank ids fail the same way as null.
        if (placement == null || placement.isBlank()) {
            logWarn("广告id不能为空", "luckyGold_ad")
            throw NullPointerException("ad placement id is null")
        }

        IronSource.shouldTrackNetworkState(activity, true)

        logTrace("IronSourceAdLoadWorker suspendCoroutine befer", "luckyGold_ad")
        val model = IronSourceAdModel()
        model.adInfo.adPlacementId = placement
        suspendCancellableCoroutine<Boolean> { continuation ->
            logTrace("IronSourceAdLoadWorker suspendCoroutine 1", "luckyGold_ad")

            val listener = IronSourceAdListener(
                continuation,
                model,
                listener,
                activity,
                eventListener,
                placement
            )
            // The listener is set on IronSource before the load request so no load callback can
            // arrive without it.
            IronSource.setISDemandOnlyRewardedVideoListener(listener)
            IronSource.loadISDemandOnlyRewardedVideo(placement)
            logTrace("IronSourceAdLoadWorker suspendCoroutine 2", "luckyGold_ad")
        }
        logTrace("IronSourceAdLoadWorker suspendCoroutine after", "luckyGold_ad")
        return model
    }
}
