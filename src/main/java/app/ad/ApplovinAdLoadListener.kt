/*
 * Bridges AppLovin's callback-style preload into a suspended coroutine: a received ad resumes the
 * continuation with the interstitial this listener was built with, and a load failure resumes it
 * with AdLoadFailError carrying the error code.
 */
package app.ad

import app.ext.describeObject
import app.log.Logger.logNotice
import app.log.Logger.logWarn
import com.applovin.adview.AppLovinIncentivizedInterstitial
import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinAdLoadListener
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class ApplovinAdLoadListener(
    private val continuation: CancellableContinuation<AppLovinIncentivizedInterstitial>,
    private val instance: AppLovinIncentivizedInterstitial,
    placementId: String?,
    private val model: AppLovinRewardAd
) : AppLovinAdLoadListener {


    /**
     * The AppLovinAd argument is only logged; the waiting caller receives the interstitial
     * instance instead.
     */
    override fun adReceived(ad: AppLovinAd) {
        logNotice(
            "ApplovinAdLoadWorker adReceived(${ad.describeObject()})->ad = $model",
            "luckyGold_ad"
        )
        // Skips a continuation that is no longer active, such as after cancellation, since
        // resuming an already resumed continuation throws.
        if (continuation.isActive) {
            continuation.resume(instance)
        }
    }

    override fun failedToReceiveAd(errorCode: Int) {
        logWarn("ApplovinAdLoadWorker failedToReceiveAd($errorCode)->ad = $model",
            "luckyGold_ad")
        if (continuation.isActive) {
            continuation.resumeWithException(AdLoadFailError(errorCode))
        }
    }
}
