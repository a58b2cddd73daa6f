package app.ad

import app.animation.OnceValue
import app.log.Logger.logNotice
import app.log.Logger.logTrace
import app.log.Logger.logWarn
import app.ui.base.SplashActivity
import e.i.c.u0.b
import e.i.c.w0.h_2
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
) : h_2 {

    // load failed
    override fun a(id: String?, error: b?) {
        logWarn(
            "IronSourceAdLoadWorker onRewardedVideoAdLoadFailed($id,$error)->ad = $model",
            "luckyGold_ad"
        )
        // Only the first resume counts. Resuming a finished continuation throws, so later or
        // repeated callbacks are ignored.
        if (continuation.isActive) {
            // Uses -1 when no error object is supplied.
            val errorCode = error?.a() ?: -1
            continuation.resumeWithException(AdLoadFailError(errorCode))
        }
    }

    // opened
    override fun b(placementId: String?) {

        logNotice(
            "IronSourceAdLoadWorker onRewardedVideoAdOpened($placementId)->ad = $model",
            "luckyGold_ad"
        )
        eventAdListener.postStart("ironsource", placementId)
    }

    // closed
    override fun c(placementId: String?) {
        logNotice(
            "IronSourceAdLoadWorker onRewardedVideoAdClosed($placementId)->ad = $model",
            "luckyGold_ad"
        )
        // The ad is marked as shown before the result is posted, whether or not a placement id
        // came back.
        listener.markAdShown(activity, model)
        // Posts true for a non-null placement and false for a null one.
        model.adLiveData.m(OnceValue(placementId != null))
        // The parameter is null here, so the failure is reported with the placement id this
        // listener was built with.
        if (placementId == null) {
            (eventAdListener as AbstractRewardedAdShowEventPost).onAdFailed("ironsource", this.placementId)
        }
    }

    // load succeeded
    override fun d(placementId: String?) {
        logNotice(
            "IronSourceAdLoadWorker onRewardedVideoAdLoadSuccess($placementId)->ad = $model",
            "luckyGold_ad"
        )
        // A success after a failure, or after cancellation, is ignored.
        if (continuation.isActive) {
            continuation.resume(true)
        }

    }

    // clicked
    override fun e(placementId: String?) {
        logNotice(
            "IronSourceAdLoadWorker onRewardedVideoAdClicked($placementId)->ad = $model",
            "luckyGold_ad"
        )
        eventAdListener.postClick("ironsource", placementId)
    }

    // show failed
    override fun f(placementId: String?, error: b?) {
        logWarn(
            "IronSourceAdLoadWorker onRewardedVideoAdShowFailed($placementId,$error)" +
                    "->ad = $model", "luckyGold_ad"
        )
    }

    // rewarded
    override fun g(placementId: String?) {
        logTrace(
            "IronSourceAdLoadWorker onRewardedVideoAdRewarded($placementId)->ad = $model",
            "luckyGold_ad"
        )
        (eventAdListener as AbstractRewardedAdShowEventPost).onRewarded("ironsource", placementId)
    }

}
