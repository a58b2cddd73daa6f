/*
 * Receives MoPub rewarded-video callbacks for one load-and-show cycle. Load success or failure
 * resumes the continuation suspended in MopubAdLoadWorker, guarded so that only the first outcome
 * counts. Clicks and starts go to eventPost2. Completion sets the rewarded flag only if this
 * listener's placement id is among the completed units. Closing marks the ad shown with the
 * provider and posts that flag on the model's LiveData. Playback errors are only logged, so the
 * outcome is posted on close and nowhere else.
 */
package app.ad

import app.animation.OnceValue
import app.ext.describeObject
import app.log.Logger
import app.ui.base.SplashActivity
import com.mopub.common.MoPubReward
import com.mopub.mobileads.MoPubErrorCode
import com.mopub.mobileads.MoPubRewardedVideoListener
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class MopubRewardListener(
    private val continuation: CancellableContinuation<Boolean>,
    private val rewardedAd: MopubRewardedAd,
    private val adPlacementId: String,
    private val eventListener: AdEventPost,
    private val eventPost2: AdEventPost2,
    private val activity: SplashActivity,
    private val provider: AdProvider
) : MoPubRewardedVideoListener {
    private var rewarded: Boolean = false
    override fun onRewardedVideoClicked(adUnitId: String) {
        Logger.logInfo(
            "mopubAdLoadWorker onRewardedVideoClicked($adUnitId)->ad = $rewardedAd",
            "luckyGold_ad"
        )
        eventPost2.postClick("mopub", adUnitId)
    }

    override fun onRewardedVideoClosed(adUnitId: String) {
        Logger.logInfo(
            "mopubAdLoadWorker onRewardedVideoClosed->ad = $rewardedAd",
            "luckyGold_ad"
        )
        provider.markAdShown(activity, rewardedAd)
        // Posts false if the user closed the video before a completion naming this unit.
        rewardedAd.adLiveData.postValue(OnceValue(rewarded))
    }

    override fun onRewardedVideoCompleted(
        adUnitIds: MutableSet<String>,
        reward: MoPubReward
    ) {
        Logger.logDebug(
            "mopubAdLoadWorker onRewardedVideoCompleted($adUnitIds,$reward)->ad = $rewardedAd",
            "luckyGold_ad"
        )
        // For example, completion for units {"a","b"} on a listener built for "b" sets true, while
        // {"a"} alone sets false and overwrites any earlier true.
        rewarded = adUnitIds.contains(this.adPlacementId)
        if (rewarded) {
            (eventPost2 as AbstractRewardedAdShowEventPost).onRewarded("mopub", this.adPlacementId)
        }
    }

    override fun onRewardedVideoLoadFailure(
        adUnitId: String,
        errorCode: MoPubErrorCode
    ) {
        Logger.logError(
            "mopubAdLoadWorker onRewardedVideoLoadFailure($adUnitId,${
                errorCode.describeObject()
            })->ad = $rewardedAd", "luckyGold_ad"
        )
        // Resuming an already resumed or cancelled continuation throws, so a failure after success
        // or cancellation is only logged.
        if (continuation.isActive)
            continuation.resumeWithException(
                AdLoadFailError(errorCode.intCode)
            )
    }

    override fun onRewardedVideoLoadSuccess(adUnitId: String) {
        Logger.logInfo(
            "mopubAdLoadWorker onRewardedVideoLoadSuccess($adUnitId)->ad = $rewardedAd",
            "luckyGold_ad"
        )
        if (continuation.isActive)
            continuation.resume(true)
    }

    override fun onRewardedVideoPlaybackError(
        adUnitId: String,
        errorCode: MoPubErrorCode
    ) {
        Logger.logError(
            "mopubAdLoadWorker onRewardedVideoPlaybackError($adUnitId,${
                errorCode.describeObject()
            })->ad = $rewardedAd", "luckyGold_ad"
        )
    }

    override fun onRewardedVideoStarted(adUnitId: String) {
        Logger.logDebug(
            "mopubAdLoadWorker onRewardedVideoStarted($adUnitId)->ad = $rewardedAd",
            "luckyGold_ad"
        )
        eventPost2.postStart("mopub", adUnitId)
    }

}
