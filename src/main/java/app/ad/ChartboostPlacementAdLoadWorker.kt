/*
 * Loads a Chartboost rewarded video for one placement by turning the SDK's callback delegate into
 * a suspending call. loadAd2 checks the config, creates a ChartboostRewardedAd and installs a
 * ChartboostDelegateAdapter. If the placement is already cached it resumes at once; otherwise it
 * asks the SDK to cache and waits. The adapter ends that wait on a cache success or failure, and
 * keeps handling click, complete, close and dismiss callbacks after loadAd2 has returned. The
 * worker's enabled flag carries the completed state from the complete callback to the dismiss
 * callback, where it is dispatched and cleared.
 */
package app.ad

import app.animation.OnceValue
import app.log.Logger
import app.ui.base.SplashActivity
import com.solbeza.ad.AdMutableLiveData
import com.solbeza.model.AdItemConfig
import com.chartboost.sdk.Chartboost
import com.chartboost.sdk.ChartboostDelegate
import com.chartboost.sdk.Model.CBError
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class ChartboostPlacementAdLoadWorker : AdLoadWorker {
    /**
     * Completed-video flag shared by every adapter this worker creates: complete then dismiss
     * dispatches true, while dismiss alone dispatches false.
     */
    private var enabled = false

    /**
     * Returns the ad only after it is cached. Throws IllegalArgumentException for a non-chartboost
     * config, NullPointerException for a null or blank id, AdMessageError on an SDK load failure,
     * and CancellationException if the caller is cancelled while waiting.
     */
    override suspend fun loadAd2(
        adItemConfig: AdItemConfig,
        activity: SplashActivity,
        adEventPost: AdEventPost,
        adShowEventPost: AdEventPost2,
        adProvider: AdProvider,
    ): Ad2 {
        if (!adItemConfig.matchesPlatform("chartboost")) {
            Logger.logDebug("广告平台platform必须是chartboost", "luckyGold_ad")
            throw IllegalArgumentException("ad placement id must is chartboost")
        }
        val placementId = adItemConfig.placementId
        // Blank ids are rejected like null ones.
        if (placementId.isNullOrBlank()) {
            Logger.logDebug("广告id不能为空", "luckyGold_ad")
            throw NullPointerException("ad placement id is null")
        }
        Logger.logVerbose("ChartboostPlacementAdLoadWorker suspendCoroutine befer", "luckyGold_ad")
        val ad2 = ChartboostRewardedAd()
        // The id must be set before isReady below, because readiness is checked per placement id.
        ad2.adInfo.adPlacementId = placementId
        // The Boolean is ignored: failures resume with an exception, so reaching the next line
        // means the load succeeded.
        suspendCancellableCoroutine<Boolean> {
            Logger.logVerbose(
                "ChartboostPlacementAdLoadWorker suspendCoroutine 1",
                "luckyGold_ad"
            )
            // The delegate is installed before the readiness check and the cache request, so the
            // cache callback reaches this adapter. It stays installed afterwards to deliver
            // show-time callbacks.
            Chartboost.setDelegate(
                ChartboostDelegateAdapter(
                    it,
                    this,
                    ad2,
                    placementId,
                    adShowEventPost,
                    adProvider,
                    activity
                )
            )
            // If the ad is already cached, resume without a new request. If the continuation is no
            // longer active, execution falls through and a cache request is still made.
            if (ad2.isReady()) {
                Logger.logInfo(
                    "ChartboostPlacementAdLoadWorker Chartboost.showRewardedVideo($placementId) = true,直接返回",
                    "luckyGold_ad"
                )
                if (it.isActive) {
                    it.resume(true)
                    return@suspendCancellableCoroutine
                }
            }

            Logger.logInfo(
                "ChartboostPlacementAdLoadWorker Chartboost.showRewardedVideo($placementId) = false,开始加载广告",
                "luckyGold_ad"
            )
            // Starts an asynchronous cache. The lambda then returns, and the coroutine stays
            // suspended until the cache or fail-to-load callback resumes it for this placement.
            Chartboost.cacheRewardedVideo(placementId)
            Logger.logInfo(
                "ChartboostPlacementAdLoadWorker 手动调用Chartboost.cacheRewardedVideo($placementId),等待异步结果",
                "luckyGold_ad"
            )
            Logger.logVerbose("ChartboostPlacementAdLoadWorker suspendCoroutine 2", "luckyGold_ad")
        }
        Logger.logInfo("ChartboostPlacementAdLoadWorker suspendCoroutine after", "luckyGold_ad")
        return ad2

    }

    /**
     * Filters SDK callbacks by placement. For example, location a with target b runs nothing and
     * only logs an error.
     */
    private fun invokeIfSamePlacement(
        location: String,
        targetPlacement: String,
        action: () -> Unit,
    ) {
        if (location == targetPlacement) {
            action()
        } else {
            Logger.logError(
                "ChartboostPlacementAdLoadWorker location = $location,targetPlacement=$targetPlacement",
                "luckyGold_ad"
            )
        }
    }

    /**
     * Each handler ignores a null location and acts only for placementId, turning SDK callbacks
     * into resumes, event posts and live-data updates.
     */
    private class ChartboostDelegateAdapter(
        private val continuation: CancellableContinuation<Boolean>,
        private val adLoadWorker: ChartboostPlacementAdLoadWorker,
        private val ad: ChartboostRewardedAd,
        private val placementId: String,
        private val adEventPost2: AdEventPost2,
        private val adProvider: AdProvider,
        private val activity: SplashActivity,
    ) :
        ChartboostDelegate() {
        override fun shouldDisplayRewardedVideo(location: String?): Boolean {
            Logger.logVerbose(
                "ChartboostPlacementAdLoadWorker shouldDisplayRewardedVideo($location)->ad = $ad,listener = $this",
                "luckyGold_ad"
            )
            // Only logs, returning the superclass answer unchanged.
            return super.shouldDisplayRewardedVideo(location)
        }

        /**
         * Called when a Rewarded Video has been cached for the specified location
         *
         * @param location the location of the Rewarded Video that got cached
         */
        override fun didCacheRewardedVideo(location: String?) {
            super.didCacheRewardedVideo(location)
            Logger.logInfo(
                "ChartboostPlacementAdLoadWorker didCacheRewardedVideo($location)->ad = $ad,listener = $this",
                "luckyGold_ad"
            )
            if (location != null) {
                adLoadWorker.invokeIfSamePlacement(location, placementId) {
                    // The isActive check stops a repeated cache callback from resuming an already
                    // resumed continuation, which would throw IllegalStateException.
                    if (continuation.isActive) {

                        Logger.logInfo(
                            "ChartboostPlacementAdLoadWorker didCacheRewardedVideo($location)->加载广告成功->ad = $ad,listener = $this",
                            "luckyGold_ad"
                        )
                        continuation.resume(true)
                    }
                }
            }
        }

        /**
         * Called when a Rewarded Video has been clicked for the specified location
         *
         * @param location the location of the Rewarded Video that has been clicked
         */
        override fun didClickRewardedVideo(location: String?) {
            super.didClickRewardedVideo(location)
            Logger.logInfo(
                "ChartboostPlacementAdLoadWorker didClickRewardedVideo($location)->ad = $ad,listener = $this",
                "luckyGold_ad"
            )
            if (location != null) {
                adLoadWorker.invokeIfSamePlacement(location, placementId) {
                    // Clicks do not check the continuation, so they are posted during the show,
                    // after loadAd2 has returned.
                    adEventPost2.postClick("chartboost", placementId)
                }
            }
        }

        /**
         * Called just before the SDK dismisses the Rewarded Video view for the specified location
         *
         * @param location the location of the Rewarded Video that will close
         */
        override fun didCloseRewardedVideo(location: String?) {
            super.didCloseRewardedVideo(location)
            Logger.logInfo(
                "ChartboostPlacementAdLoadWorker didCloseRewardedVideo($location)->ad = $ad,listener = $this",
                "luckyGold_ad"
            )
            if (location != null) {
                adLoadWorker.invokeIfSamePlacement(location, placementId) {
                    // The cast needs adLiveData to be an AdMutableLiveData, which
                    // ChartboostRewardedAd supplies. If no value is held yet, OnceValue(true) is
                    // dispatched with false as the second argument; otherwise dispatchPending is
                    // called.
                    val liveData = ad.adLiveData as AdMutableLiveData<OnceValue<Boolean>>
                    if (liveData.value == null) {
                        liveData.dispatchValue(OnceValue(true), false)
                        Logger.logDebug(
                            "ChartboostPlacementAdLoadWorker didCloseRewardedVideo->rewardCloseActionAdLive.value=null->ad = $ad,listener = $liveData",
                            "luckyGold_ad"
                        )
                    } else {
                        liveData.dispatchPending()
                    }
                    Logger.logInfo(
                        "ChartboostPlacementAdLoadWorker (rewardCloseActionAdLive as AdMutableLiveData).update()->ad = $ad,listener = $this",
                        "luckyGold_ad"
                    )
                }
            }
        }

        /**
         * Called when a Rewarded Video is completed for the specified location
         *
         * @param location the location where the Rewarded Video has been completed
         * @param reward   the reward to be earned
         */
        override fun didCompleteRewardedVideo(location: String?, reward: Int) {
            super.didCompleteRewardedVideo(location, reward)
            if (location != null) {
                adLoadWorker.invokeIfSamePlacement(location, placementId) {
                    // Sets the flag before dismiss reads it, so dismiss dispatches
                    // OnceValue(true). The cast needs the show-event poster given to loadAd2 to be
                    // an AbstractRewardedAdShowEventPost, or this callback throws
                    // ClassCastException. The reward amount is only logged.
                    adLoadWorker.enabled = true
                    (adEventPost2 as AbstractRewardedAdShowEventPost).onRewarded("chartboost", placementId)
                    Logger.logInfo(
                        "ChartboostPlacementAdLoadWorker didCompleteRewardedVideo($location,$reward)->ad = $ad,listener = $this",
                        "luckyGold_ad"
                    )
                }
            }

        }

        /**
         * Called right after the SDK dismisses the Rewarded Video view for the specified location
         *
         * @param location the location of the Rewarded Video that has closed
         */
        override fun didDismissRewardedVideo(location: String?) {
            super.didDismissRewardedVideo(location)
            Logger.logInfo(
                "ChartboostPlacementAdLoadWorker didDismissRewardedVideo($location)->ad = $ad,listener = $this",
                "luckyGold_ad"
            )
            if (location != null) {
                adLoadWorker.invokeIfSamePlacement(location, placementId) {
                    // The order is mark shown, dispatch the flag, then reset it. Resetting before
                    // the dispatch would always send false; without the reset, a later early
                    // dismiss would wrongly send true.
                    adProvider.markAdShown(activity, ad)
                    (ad.adLiveData as AdMutableLiveData<OnceValue<Boolean>>).dispatchValue(
                        OnceValue(adLoadWorker.enabled),
                        true
                    )
                    Logger.logInfo(
                        "ChartboostPlacementAdLoadWorker (rewardCloseActionAdLive as AdMutableLiveData).setValue(LiveDataEvent(${adLoadWorker.enabled}),true)->ad = $this",
                        "luckyGold_ad"
                    )
                    adLoadWorker.enabled = false
                }
            }
        }

        /**
         * Called once the SDK has completed the Rewarded Video display sequence
         *
         * @param location the location of the Rewarded Video that was displayed
         */
        override fun didDisplayRewardedVideo(location: String?) {
            super.didDisplayRewardedVideo(location)
            // Only logs; the shown state is recorded later, on dismiss.
            Logger.logVerbose(
                "ChartboostPlacementAdLoadWorker didDisplayRewardedVideo($location)->ad = $ad,listener = $this",
                "luckyGold_ad"
            )
        }

        /**
         * Called when the SDK fails to load a Rewarded Video for the specified location
         *
         * @param location the location of the failed Rewarded Video request
         * @param error    the reason for the error
         */
        override fun didFailToLoadRewardedVideo(
            location: String?,
            error: CBError.CBImpressionError?,
        ) {
            super.didFailToLoadRewardedVideo(location, error)
            Logger.logDebug(
                "ChartboostPlacementAdLoadWorker didFailToLoadRewardedVideo($location,$error)->ad = $ad,listener = $this",
                "luckyGold_ad"
            )
            if (location != null) {
                adLoadWorker.invokeIfSamePlacement(location, placementId) {
                    // The failure is posted even when the continuation is no longer active. The
                    // exception carries the error's text, or an empty message when the SDK gives
                    // no error.
                    adEventPost2.postFail("chartboost", placementId)
                    if (continuation.isActive) {
                        continuation.resumeWithException(AdMessageError(error?.toString() ?: ""))
                    }
                }
            }
        }

        /**
         * Called when the SDK fails to record a click for the specified location
         *
         * @param location the location of the clicked Interstitial
         * @param error    the reason for the error
         */
        override fun didFailToRecordClick(location: String?, error: CBError.CBClickError?) {
            super.didFailToRecordClick(location, error)
            // Only logged; no event is posted and the continuation is left alone.
            Logger.logError(
                "ChartboostPlacementAdLoadWorker didFailToRecordClick($location,$error)->ad = $ad,listener = $this",
                "luckyGold_ad"
            )
        }

        /**
         * Called once the SDK has been properly initialized
         */
        override fun didInitialize() {
            super.didInitialize()
            // Logging only.
            Logger.logVerbose(
                "ChartboostPlacementAdLoadWorker didInitialize->ad = $ad,listener = $this",
                "luckyGold_ad"
            )
        }

        override fun willDisplayVideo(location: String?) {
            super.willDisplayVideo(location)
            // Logging only.
            Logger.logVerbose(
                "ChartboostPlacementAdLoadWorker willDisplayVideo($location)->ad = $ad,listener = $this",
                "luckyGold_ad"
            )
        }

    }
}
