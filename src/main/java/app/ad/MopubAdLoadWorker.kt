/*
 * Loads a MoPub rewarded video as a suspend call through MoPub's static rewarded-video API. After
 * validating the platform and placement id, it polls until the SDK reports it is initialized. It
 * then builds a MopubRewardedAd with the id, installs a MopubRewardListener and requests the
 * video. The call resumes when the listener reports success, or throws AdLoadFailError on failure.
 * The returned model holds only the placement id, since later MoPub calls look the video up by
 * that id.
 */
package app.ad

import com.solbeza.model.AdItemConfig
import com.mopub.common.MoPub
import com.mopub.mobileads.MoPubRewardedVideos
import app.log.Logger
import app.ui.base.SplashActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine

object MopubAdLoadWorker : AdLoadWorker {
    override suspend fun loadAd2(
        adConfig: AdItemConfig,
        activity: SplashActivity,
        eventListener: AdEventPost,
        clickListener: AdEventPost2,
        provider: AdProvider
    ): MopubRewardedAd {
        val ad: MopubRewardedAd
        if (!adConfig.matchesPlatform("mopub")) {
            Logger.logError("广告平台platform必须是mopub", "luckyGold_ad")
            throw java.lang.IllegalArgumentException("ad placement id must is mopub")
        }
        val adPlacementId = adConfig.placementId
        if (adPlacementId == null || adPlacementId.isBlank()) {
            Logger.logError("广告id不能为空", "luckyGold_ad")
            throw java.lang.NullPointerException("ad placement id is null")
        }
        Logger.logDebug("mopubAdLoadWorker suspendCoroutine befer", "luckyGold_ad")
        // 等待 MoPub SDK 初始化完成
        while (!MoPub.isSdkInitialized()) {
            delay(50)
        }
        ad = MopubRewardedAd()
        ad.adInfo.adPlacementId = adPlacementId
        suspendCancellableCoroutine<Boolean> {
            Logger.logDebug("mopubAdLoadWorker suspendCoroutine 1", "luckyGold_ad")
            // The listener is set before the load request so the load callback reaches this
            // continuation; the resumed Boolean is discarded, and only the returned model matters.
            MoPubRewardedVideos.setRewardedVideoListener(
                MopubRewardListener(
                    continuation = it,
                    rewardedAd = ad,
                    adPlacementId = adPlacementId,
                    eventPost2 = clickListener,
                    eventListener = eventListener,
                    provider = provider,
                    activity = activity
                )
            )
            MoPubRewardedVideos.loadRewardedVideo(adPlacementId)
            Logger.logDebug("mopubAdLoadWorker suspendCoroutine 2", "luckyGold_ad")
        }
        Logger.logDebug("mopubAdLoadWorker suspendCoroutine after", "luckyGold_ad")
        return ad
    }
}
