/*
 * Loads a Facebook rewarded video for one placement and suspends the caller until the SDK reports
 * that the load succeeded or failed. A single listener is installed before loadAd and handles both
 * the load outcome and later playback events. Load errors resume the coroutine with typed
 * exceptions, and a successful load resumes it normally. Clicks, impressions and completion are
 * forwarded to eventPost2, and closing is reported to the holder. The returned FacebookRewardedAd
 * carries the placement id and the SDK ad object, and on close its adLiveData receives whether the
 * video was completed.
 */
package app.ad

import app.animation.OnceValue
import app.log.Logger
import app.ui.base.SplashActivity
import com.solbeza.model.AdItemConfig
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.RewardedVideoAd
import com.facebook.ads.RewardedVideoAdListener
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class FacebookAdLoadWorker : AdLoadWorker {
    override suspend fun loadAd2(
            conf: AdItemConfig,
            activity: SplashActivity,
            eventPost: AdEventPost,
            eventPost2: AdEventPost2,
            holder: AdProvider,
    ): Ad2 {
        // Configs for other platforms are rejected before any SDK object is created.
        if (!conf.matchesPlatform("facebook")) {
            Logger.logWarn("广告平台platform必须是facebook", "luckyGold_ad")
            throw IllegalArgumentException("ad placement id must is facebook")
        }

        val id = conf.placementId
        // Null, empty or whitespace-only ids fail here, also before the SDK is touched.
        if (id.isNullOrBlank()) {
            Logger.logWarn("广告id不能为空", "luckyGold_ad")
            throw NullPointerException("ad placement id is null")
        }

        val ads = RewardedVideoAd(activity, id)
        Logger.logDebug("FacebookAdLoadWorker suspendCoroutine befer", "luckyGold_ad")
        //use suspendCoroutine to make it free to set listener
        val ad2 = FacebookRewardedAd()
        ad2.adInfo.adPlacementId = id

        try {
        // The caller stays suspended until onAdLoaded or onError resumes it; if the coroutine is
        // cancelled first, later load callbacks see isActive false and do nothing.
        suspendCancellableCoroutine<Boolean> {
            Logger.logDebug("FacebookAdLoadWorker suspendCoroutine 1", "luckyGold_ad")

            ads.setAdListener(object : RewardedVideoAdListener {
                // This flag belongs to this listener only and is read when the video closes, so a
                // close without completion posts false.
                private var rewarded = false

                override fun onRewardedVideoClosed() {

                    Logger.logNotice(
                        "FacebookAdLoadWorker onRewardedVideoClosed->ad = $ad2",
                        "luckyGold_ad"
                    )
                    holder.markAdShown(activity, ad2)
                    // The holder is told first, then a one-shot value is posted, true only for a
                    // completed video.
                    ad2.adLiveData.postValue(OnceValue(rewarded))
                }

                override fun onError(p0: Ad?, error: AdError?) {
                    Logger.logWarn(
                        "FacebookAdLoadWorker onRewardedAdFailedToLoad(${p0?.placementId})->ad = $ad2,error = ${error?.errorCode}->${error?.errorMessage}",
                        "luckyGold_ad"
                    )
                    // isActive becomes false once the continuation has resumed or been cancelled,
                    // so an error after a successful load is only logged and never resumes twice.
                    if (it.isActive) {
                        // A null error maps to -1, which falls to the else branch; for example
                        // 1002 gives AdLoadTooFrequentError, 2000 gives
                        // AdRequestCooldownError(2000), and 3001 gives AdLoadFailError(3001).
                        val er = error?.errorCode ?: -1
                        when (er) {
                            1002 -> {
                                //限流，说明已经请求了一个，结束本次请求
                                it.resumeWithException(AdLoadTooFrequentError())
                            }
                            1001,
                            2000,
                            2001,
                            -> {
                                it.resumeWithException(AdRequestCooldownError(er))
                            }
                            else -> {
                                it.resumeWithException(AdLoadFailError(er))
                            }
                        }
                    }
                }

                override fun onAdClicked(p0: Ad?) {
                    Logger.logNotice(
                        "FacebookAdLoadWorker onAdClicked->ad = $ad2,errorcode = $p0",
                        "luckyGold_ad"
                    )
                    eventPost2.postClick("facebook", p0?.placementId)
                }

                override fun onLoggingImpression(p0: Ad?) {
                    Logger.logNotice(
                        "FacebookAdLoadWorker onLoggingImpression->ad = $ad2,errorcode = $p0",
                        "luckyGold_ad"
                    )
                    eventPost2.postLoad("facebook", p0?.placementId)
                }

                override fun onRewardedVideoCompleted() {
                    Logger.logDebug(
                        "FacebookAdLoadWorker onRewardedVideoCompleted->ad = $ad2",
                        "luckyGold_ad"
                    )

                    rewarded = true
                    // eventPost2 must be an AbstractRewardedAdShowEventPost here, and the cast
                    // smart-casts it for the onRewarded call that follows.
                    eventPost2 as AbstractRewardedAdShowEventPost
                    eventPost2.onRewarded("facebook", id)

                }

                override fun onAdLoaded(p0: Ad?) {
                    Logger.logNotice(
                        "FacebookAdLoadWorker onRewardedAdLoaded(${p0?.placementId})->ad = $ad2",
                        "luckyGold_ad"
                    )
                    // The Boolean passed to resume is not used afterwards; resuming only ends the
                    // suspension.
                    if (it.isActive) {
                        it.resume(true)
                    }
                }
            })
            ads.loadAd()

            Logger.logDebug("FacebookAdLoadWorker suspendCoroutine 2", "luckyGold_ad")
        }
        } catch (e: Throwable) {
            // Any failure or cancellation while waiting destroys the SDK ad and then rethrows, so
            // the caller gets the original exception.
            ads.destroy()
            throw e
        }

        Logger.logDebug("FacebookAdLoadWorker suspendCoroutine after", "luckyGold_ad")

        // The SDK object is attached only after a successful load, so a returned ad always has it.
        ad2.adInfo.adObj = ads

        return ad2
    }
}
