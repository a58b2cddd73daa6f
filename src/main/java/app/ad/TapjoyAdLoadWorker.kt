/*
 * Loads a Tapjoy ad for a SplashActivity as a suspending call. It checks the config's platform and
 * placement id, waits until the SDK reports a connection, then requests content and suspends until
 * a listener callback resumes it. onContentReady resumes with the placement. onRequestFailure, or
 * a successful request with no content, fails with AdLoadFailError. The listener stays attached
 * after loading, so later click and dismiss events still reach the event posters, the provider and
 * the ad's live data.
 */
package app.ad

import app.animation.OnceValue
import app.log.Logger
import app.ui.base.SplashActivity
import com.solbeza.ad.AdMutableLiveData
import com.solbeza.model.AdItemConfig
import com.applovin.mediation.adapter.MaxAdapterError
import com.tapjoy.TJActionRequest
import com.tapjoy.TJError
import com.tapjoy.TJPlacement
import com.tapjoy.TJPlacementListener
import com.tapjoy.Tapjoy
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine

class TapjoyAdLoadWorker: AdLoadWorker {
    override suspend fun loadAd2(adConfig: AdItemConfig, activity: SplashActivity, adEventListener: AdEventPost, adEventListener2: AdEventPost2, adProvider: AdProvider): Ad2 {
        if (!adConfig.matchesPlatform("tapjoy")) {
            Logger.logDebug("广告平台platform必须是tapjoy", "luckyGold_ad")
            throw IllegalArgumentException("ad placement id must is tapjoy")
        }
        // A null id and a blank id both end in NullPointerException, so only a non-blank id
        // reaches the SDK.
        val id = adConfig.placementId?.let {
            if (it.isBlank()) {
                Logger.logDebug("广告id不能为空", "luckyGold_ad")
                throw NullPointerException("ad placement id is null")
            }
            it
        } ?: run {
            Logger.logDebug("广告id不能为空", "luckyGold_ad")
            throw NullPointerException("ad placement id is null")
        }

        // Wait until the Tapjoy SDK has connected
        while (!Tapjoy.isConnected()) {
            // Polls every 50 ms with no upper bound; the loop ends only when the SDK connects or
            // the coroutine is cancelled, since delay is cancellable.
            delay(50)
        }
        Logger.logVerbose("TapjoyAdLoadWorker suspendCoroutine befer", "luckyGold_ad")
        val ad = TapjoyRewardedAdModel()
        ad.adInfo.adPlacementId = id
        // Assigned inside the suspend block and read with !! in onContentReady, so it must be set
        // before that callback fires; requestContent is called only after the assignment.
        var placement: TJPlacement? = null
        val res = suspendCancellableCoroutine<TJPlacement> {continuation ->
            Logger.logVerbose("TapjoyAdLoadWorker suspendCoroutine 1", "luckyGold_ad")
            Tapjoy.setActivity(activity)
            placement =
                Tapjoy.getPlacement(id, object : TJPlacementListener {
                    override fun onClick(p0: TJPlacement?) {
                        Logger.logInfo("TapjoyAdLoadWorker onClick($p0)->ad = $ad", "luckyGold_ad")
                        adEventListener2.postClick("tapjoy", id)
                    }

                    // Dismissal is treated as the reward point. adEventListener2 must be an
                    // AbstractRewardedAdShowEventPost or the cast throws; the ad is then marked
                    // shown and a one-shot true is dispatched on its live data.
                    override fun onContentDismiss(p0: TJPlacement?) {
                        Logger.logInfo("TapjoyAdLoadWorker onContentDismiss($p0?.name)->rewardCloseActionAdLive->ad = $ad", "luckyGold_ad")
                        (adEventListener2 as AbstractRewardedAdShowEventPost).onRewarded("tapjoy", id)
                        adProvider.markAdShown(activity, ad)
                        (ad.adLiveData as AdMutableLiveData<OnceValue<Boolean>>).dispatchValue(OnceValue(true), false)
                    }

                    override fun onContentReady(p0: TJPlacement?) {
                        Logger.logInfo("TapjoyAdLoadWorker onContentReady($p0)->ad = $ad", "luckyGold_ad")
                        // Callbacks can arrive after the coroutine has already resumed or been
                        // cancelled; resuming a second time would throw IllegalStateException, so
                        // each resume is guarded by isActive.
                        if (continuation.isActive) {
                            continuation.resume(placement!!)
                        }
                    }

                    override fun onContentShow(p0: TJPlacement?) {
                        Logger.logInfo("TapjoyAdLoadWorker onContentShow($p0)->ad = $ad", "luckyGold_ad")
                    }

                    override fun onPurchaseRequest(p0: TJPlacement?, p1: TJActionRequest?, p2: String?) {
                        Logger.logDebug("TapjoyAdLoadWorker onPurchaseRequest($p0,$p1,$p2)->ad = $ad", "luckyGold_ad")
                    }

                    override fun onRequestFailure(p0: TJPlacement?, p1: TJError?) {
                        Logger.logDebug("TapjoyAdLoadWorker onRequestFailure($p0,$p1)->ad = $ad,error = ${p1?.code},msg = ${p1?.message}", "luckyGold_ad")
                        if (continuation.isActive) {
                            // A missing error or error code maps to -1.
                            continuation.resumeWithException(AdLoadFailError(p1?.code?: -1))
                        }
                    }

                    override fun onRequestSuccess(p0: TJPlacement) {
                        // A request can succeed without content; that case fails as no-fill using
                        // MaxAdapterError's code. When content is available, nothing resumes here
                        // and the coroutine waits for onContentReady.
                        if (p0.isContentAvailable) {
                            Logger.logInfo("TapjoyAdLoadWorker onRequestSuccess($p0)->Rewarded request succeeded->ad = $ad", "luckyGold_ad")
                        } else {
                            Logger.logError("TapjoyAdLoadWorker onRequestSuccess($p0)->Rewarded request failed->ad = $ad", "luckyGold_ad")
                            if (continuation.isActive) {
                                continuation.resumeWithException(AdLoadFailError(MaxAdapterError.NO_FILL.errorCode))
                            }
                        }
                    }

                    override fun onRewardRequest(p0: TJPlacement?, p1: TJActionRequest?, p2: String?, p3: Int) {
                        Logger.logInfo("TapjoyAdLoadWorker onRewardRequest($p0,$p1,$p2,$p3)->ad = $ad", "luckyGold_ad")
                    }
                })
            // Starts the load; the block then returns and the coroutine stays suspended until one
            // of the callbacks above resumes it.
            placement?.requestContent()
            Logger.logVerbose("TapjoyAdLoadWorker suspendCoroutine 2", "luckyGold_ad")
        }
        Logger.logVerbose("TapjoyAdLoadWorker suspendCoroutine after", "luckyGold_ad")
        // The placement delivered by onContentReady is kept in the ad's info alongside its id.
        ad.adInfo.adObj = res
        return ad
    }

}
