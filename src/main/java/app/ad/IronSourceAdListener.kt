/*
 * Receives IronSource demand-only rewarded video callbacks for one load and routes them three
 * ways. Load results resume the loading coroutine. Open and click events are posted to
 * eventAdListener. The close or show-failure outcome is published on the model's adLiveData. The
 * rewarded flag links the reward callback to the later close callback, so the close result tells
 * whether a reward was granted. Reward and failed-close notifications need eventAdListener to be
 * an AbstractRewardedAdShowEventPost, because it is cast without a check.
 */
package app.ad

import app.animation.OnceValue
import app.log.Logger.logNotice
import app.log.Logger.logTrace
import app.log.Logger.logWarn
import app.ui.base.SplashActivity
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.sdk.ISDemandOnlyRewardedVideoListener
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class IronSourceAdListener(
    private val continuation: CancellableContinuation<Boolean>,
    private val model: IronSourceAdModel,
    private val listener: AdProvider,
    private val activity: SplashActivity,
    private val eventAdListener: AdEventPost2,
    private val placementId: String?
) : ISDemandOnlyRewardedVideoListener {

    /**
     * Never reset, so it stays true once any reward arrives for this listener.
     */
    private var rewarded = false

    // load failed
    override fun onRewardedVideoAdLoadFailed(id: String?, error: IronSourceError?) {
        logWarn(
            "IronSourceAdLoadWorker onRewardedVideoAdLoadFailed($id,$error)->ad = $model",
            "luckyGold_ad"
        )
        if (continuation.isActive) {
            // A null error is reported with code -1.
            val errorCode = error?.errorCode ?: -1
            continuation.resumeWithException(AdLoadFailError(errorCode))
        }
    }

    // opened
    override fun onRewardedVideoAdOpened(placementId: String?) {

        logNotice(
            "IronSourceAdLoadWorker onRewardedVideoAdOpened($placementId)->ad = $model",
            "luckyGold_ad"
        )
        eventAdListener.postStart("ironsource", placementId)
    }

    // closed
    override fun onRewardedVideoAdClosed(placementId: String?) {
        logNotice(
            "IronSourceAdLoadWorker onRewardedVideoAdClosed($placementId)->ad = $model",
            "luckyGold_ad"
        )
        listener.markAdShown(activity, model)
        // Posts true for a non-null placement whose reward was granted, and false otherwise.
        model.adLiveData.postValue(OnceValue(placementId != null && rewarded))
        // When the callback's placementId is null, the posted result is false and a failure is
        // also reported. That failure uses the placement id this listener was built with, not the
        // callback's.
        if (placementId == null) {
            (eventAdListener as AbstractRewardedAdShowEventPost).onAdFailed("ironsource", this.placementId)
        }
    }

    // load succeeded
    override fun onRewardedVideoAdLoadSuccess(placementId: String?) {
        logNotice(
            "IronSourceAdLoadWorker onRewardedVideoAdLoadSuccess($placementId)->ad = $model",
            "luckyGold_ad"
        )
        if (continuation.isActive) {
            continuation.resume(true)
        }

    }

    // clicked
    override fun onRewardedVideoAdClicked(placementId: String?) {
        logNotice(
            "IronSourceAdLoadWorker onRewardedVideoAdClicked($placementId)->ad = $model",
            "luckyGold_ad"
        )
        eventAdListener.postClick("ironsource", placementId)
    }

    // show failed
    override fun onRewardedVideoAdShowFailed(placementId: String?, error: IronSourceError?) {
        logWarn(
            "IronSourceAdLoadWorker onRewardedVideoAdShowFailed($placementId,$error)" +
                    "->ad = $model", "luckyGold_ad"
        )
        // A show failure publishes false without calling markAdShown.
        model.adLiveData.postValue(OnceValue(false))
    }

    // rewarded
    override fun onRewardedVideoAdRewarded(placementId: String?) {
        logTrace(
            "IronSourceAdLoadWorker onRewardedVideoAdRewarded($placementId)->ad = $model",
            "luckyGold_ad"
        )
        // Set before the event post so the close callback that follows sees it.
        rewarded = true
        (eventAdListener as AbstractRewardedAdShowEventPost).onRewarded("ironsource", placementId)
    }

}
