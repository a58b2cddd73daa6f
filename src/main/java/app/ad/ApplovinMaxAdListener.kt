/*
 * Bridges AppLovin MAX rewarded-ad callbacks into two phases. While loading, the load result
 * resumes the coroutine suspended in ApplovinMaxAdLoadWorker: success resumes with the
 * MaxRewardedAd, and failure resumes with an AdLoadFailError carrying the error code. While
 * displaying, clicks and starts are reported through eventPost2. When the ad hides or fails to
 * display, the ad is marked shown with the provider and the reward outcome is posted on the
 * rewarded ad's LiveData. The rewarded flag links completion to that outcome, so an ad hidden
 * before completion posts false.
 */
package app.ad

import com.solbeza.model.AdItemConfig
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxRewardedAd
import app.ext.describeObject
import app.log.Logger
import app.animation.OnceValue
import app.ui.base.SplashActivity
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class ApplovinMaxAdListener(
    private val continuation: CancellableContinuation<MaxRewardedAd>,
    private val instance: MaxRewardedAd,
    private val adPlacementId: String,
    private val rewardedAd: ApplovinMaxRewardedAd,
    private val adConfig: AdItemConfig,
    private val eventPost2: AdEventPost2,
    private val activity: SplashActivity,
    private val provider: AdProvider
) : MaxRewardedAdListener {
    /**
     * Set only by onRewardedVideoCompleted and never reset, so the value posted on hide or display
     * failure tells whether completion was reported to this listener.
     */
    private var rewarded: Boolean = false
    override fun onAdClicked(ad: MaxAd?) {
        Logger.logDebug("onAdClicked(${ad.describeObject()})", "luckyGold_ad")
        eventPost2.postClick(adConfig.platform, adConfig.placementId)
    }

    override fun onAdDisplayFailed(ad: MaxAd?, error: Int) {
        Logger.logVerbose("onAdDisplayFailed($ad,${error})", "luckyGold_ad")
        // A display failure ends the cycle just like a hide, so observers of adLiveData still
        // receive a value, normally false.
        provider.markAdShown(activity, rewardedAd)
        rewardedAd.adLiveData.postValue(OnceValue(rewarded))
    }

    override fun onAdDisplayed(ad: MaxAd?) {
        Logger.logVerbose("onAdDisplayed(${ad.describeObject()})", "luckyGold_ad")
        eventPost2.postStart(adConfig.platform, adConfig.placementId)
    }

    override fun onAdHidden(ad: MaxAd?) {
        Logger.logDebug("onAdHidden(${ad.describeObject()})", "luckyGold_ad")
        provider.markAdShown(activity, rewardedAd)
        rewardedAd.adLiveData.postValue(OnceValue(rewarded))
    }

    override fun onAdLoadFailed(
        adUnitId: String?,
        error: Int
    ) {
        Logger.logError(
            "ApplovinMaxAdLoadWorker failedToReceiveAd($adUnitId,$error)->ad = $rewardedAd",
            "luckyGold_ad"
        )
        // The continuation may already be resumed or cancelled, and resuming it twice throws, so
        // late or repeated load callbacks are ignored here.
        if (continuation.isActive)
            continuation.resumeWithException(
                AdLoadFailError(error)
            )
    }

    override fun onAdLoaded(ad: MaxAd?) {
        Logger.logInfo(
            "ApplovinMaxAdLoadWorker adReceived(${ad.describeObject()})->ad = $rewardedAd",
            "luckyGold_ad"
        )
        if (continuation.isActive)
            continuation.resume(instance)
    }


    override fun onRewardedVideoCompleted(ad: MaxAd?) {
        // Recorded before the hide callback, so onAdHidden then posts true.
        rewarded = true
        (eventPost2 as AbstractRewardedAdShowEventPost).onRewarded("max", adPlacementId)
    }

    override fun onRewardedVideoStarted(ad: MaxAd?) {
        Logger.logDebug("onRewardedVideoStarted(${ad.describeObject()})", "luckyGold_ad")
    }

    override fun onUserRewarded(
        ad: MaxAd?,
        reward: MaxReward?
    ) {
        Logger.logDebug("onUserRewarded(${ad.describeObject()},${reward})", "luckyGold_ad")
    }
}
