/*
 * Bridges InMobi interstitial callbacks to a suspended load and to the reward flow of an
 * InmobiRewardedAdModel. Load success resumes the continuation with true. Load failure resumes it
 * with AdErrorException for early refresh requests and with AdMessageError otherwise, in both
 * cases only while the continuation is active. onRewardsUnlocked sets a flag that onAdDismissed
 * later reports through adLiveData, so closing before the reward yields false. A display failure
 * posts false without marking the ad shown, and the remaining callbacks only log.
 */
package app.ad

import app.animation.OnceValue
import app.log.Logger
import app.ui.base.SplashActivity
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.ads.InMobiInterstitial
import com.inmobi.ads.listeners.InterstitialAdEventListener
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class InmobAdLoadListener(
    private val continuation: CancellableContinuation<Boolean>,
    private val activity: SplashActivity,
    rewardId: Long,
    private val adInfo: InmobiRewardedAdModel,
    private val eventPost2: AdEventPost2,
    private val placementId: String,
    private val provider: AdProvider
) : InterstitialAdEventListener() {

    /**
     * Each load creates a new listener, so this flag starts false and reflects only this ad's
     * show.
     */
    private var rewarded = false

    override fun onAdClicked(interstitial: InMobiInterstitial?, params: MutableMap<Any, Any>?) {
        super.onAdClicked(interstitial, params)
        Logger.logNotice(
            "InmobAdLoadWorker onAdClicked($interstitial,$params)->ad = $adInfo",
            "luckyGold_ad"
        )
        // Clicks are reported with the placement id given at construction, not with anything read
        // from the interstitial.
        eventPost2.postClick("inmobi", placementId)
    }

    override fun onAdDismissed(interstitial: InMobiInterstitial?) {
        super.onAdDismissed(interstitial)
        Logger.logNotice(
            "InmobAdLoadWorker onAdDismissed($interstitial)->ad = $adInfo",
            "luckyGold_ad"
        )

        // Records the show with the provider first, then posts a one-shot close event for
        // adLiveData observers, true only when the rewards were unlocked.
        provider.markAdShown(activity, adInfo)
        adInfo.adLiveData.postValue(OnceValue(rewarded))
    }

    override fun onAdDisplayFailed(interstitial: InMobiInterstitial?) {
        super.onAdDisplayFailed(interstitial)
        Logger.logWarning(
            "InmobAdLoadWorker onAdDisplayFailed($interstitial)->ad = $adInfo",
            "luckyGold_ad"
        )
        // A display failure skips provider.markAdShown, so the provider records no show; observers
        // still get false.
        adInfo.adLiveData.postValue(OnceValue(false))
    }

    override fun onAdDisplayed(interstitial: InMobiInterstitial?) {
        super.onAdDisplayed(interstitial)
        Logger.logNotice(
            "InmobAdLoadWorker onAdDisplayed($interstitial)->ad = $adInfo",
            "luckyGold_ad"
        )
    }

    override fun onAdLoadFailed(interstitial: InMobiInterstitial?, status: InMobiAdRequestStatus?) {
        super.onAdLoadFailed(interstitial, status)
        Logger.logWarning(
            "InmobAdLoadWorker onAdLoadFailed($interstitial,$status)->ad = $adInfo,error = ${status?.statusCode},msg = ${status?.message}",
            "luckyGold_ad"
        )
        if (continuation.isActive) {
            // 错误
            when (status?.statusCode) {
                // A null status gives a null statusCode and falls to the else branch. For example,
                // a null status fails the load with AdMessageError("").
                InMobiAdRequestStatus.StatusCode.EARLY_REFRESH_REQUEST -> {
                    // 加载频繁
                    continuation.resumeWithException(AdErrorException(status?.message ?: ""))
                }

                else -> {
                    continuation.resumeWithException(AdMessageError(status?.message ?: ""))
                }
            }
        }
    }

    override fun onAdLoadSucceeded(interstitial: InMobiInterstitial?) {
        super.onAdLoadSucceeded(interstitial)
        Logger.logNotice(
            "InmobAdLoadWorker onAdLoadSucceeded($interstitial)->ad = $adInfo",
            "luckyGold_ad"
        )
        // This guard stops a second resume, which would throw, if the SDK reports success after a
        // failure or after cancellation.
        if (continuation.isActive) {
            // 完成
            continuation.resume(true)
        }
    }

    /**
     * Receiving the ad does not complete the load; the continuation is resumed only from
     * onAdLoadSucceeded or onAdLoadFailed.
     */
    override fun onAdReceived(interstitial: InMobiInterstitial?) {
        super.onAdReceived(interstitial)
        Logger.logNotice(
            "InmobAdLoadWorker onAdReceived($interstitial),正在加载中，等待onAdLoadSucceeded回调->ad = $adInfo",
            "luckyGold_ad"
        )
    }

    override fun onAdWillDisplay(interstitial: InMobiInterstitial?) {
        super.onAdWillDisplay(interstitial)
        Logger.logNotice(
            "InmobAdLoadWorker onAdWillDisplay($interstitial)->ad = $adInfo",
            "luckyGold_ad"
        )
    }

    override fun onRequestPayloadCreated(payload: ByteArray?) {
        super.onRequestPayloadCreated(payload)
        Logger.logTrace(
            "InmobAdLoadWorker onRequestPayloadCreated($payload)->ad = $adInfo",
            "luckyGold_ad"
        )
    }

    override fun onRequestPayloadCreationFailed(status: InMobiAdRequestStatus?) {
        super.onRequestPayloadCreationFailed(status)
        // This failure is logged at fatal level but does not resume the continuation here.
        Logger.logFatal(
            "InmobAdLoadWorker onRequestPayloadCreationFailed($status)->ad = $adInfo",
            "luckyGold_ad"
        )
    }

    override fun onRewardsUnlocked(interstitial: InMobiInterstitial?, map: MutableMap<Any, Any>?) {
        super.onRewardsUnlocked(interstitial, map)
        Logger.logTrace(
            "InmobAdLoadWorker onRewardsUnlocked($interstitial,$map)->ad = $adInfo",
            "luckyGold_ad"
        )
        // The flag is set before the event is posted, so a later onAdDismissed reports true.
        // eventPost2 must be an AbstractRewardedAdShowEventPost, or the cast throws
        // ClassCastException.
        rewarded = true
        (eventPost2 as AbstractRewardedAdShowEventPost).onRewarded("inmobi", placementId)
    }

    override fun onUserLeftApplication(interstitial: InMobiInterstitial?) {
        super.onUserLeftApplication(interstitial)
        Logger.logTrace(
            "InmobAdLoadWorker onUserLeftApplication($interstitial)->ad = $adInfo",
            "luckyGold_ad"
        )
    }

}
