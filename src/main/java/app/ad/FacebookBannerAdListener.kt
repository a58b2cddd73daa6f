/*
 * Bridges the Facebook banner callbacks to the coroutine that FacebookBannerAdLoadWorker suspends.
 * A load resumes the coroutine with true, and an error resumes it with an exception chosen by
 * error code. Clicks and impressions post events through AdEventPost2 and never touch the
 * continuation.
 */
package app.ad

import app.log.Logger
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdListener
import com.facebook.ads.AdView
import com.solbeza.model.AdItemConfig
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class FacebookBannerAdListener(
    private val continuation: CancellableContinuation<Boolean>,
    private val adView: AdView,
    private val eventPost2: AdEventPost2,
    private val config: AdItemConfig
) : AdListener {
    override fun onAdClicked(ad: Ad?) {
        eventPost2.postClick("facebook", ad?.placementId)
    }
    override fun onAdLoaded(ad: Ad?) {
        // The continuation may already be resumed or cancelled, and resuming it again would throw.
        // So late or repeated callbacks are dropped.
        if (continuation.isActive) {
            Logger.logInfo("onAdLoaded facebook", "luckyGold_bannerad")
            continuation.resume(true)
        }
    }
    override fun onError(ad: Ad?, adError: AdError?) {
        Logger.logDebug("onError->${adError?.toString()}", "luckyGold_bannerad")
        if (continuation.isActive) {
            // Mapping: 1002 gives AdLoadTooFrequentError, and 1001, 2000 or 2001 give
            // AdRequestCooldownError with that code. Any other code, for example 3001, gives
            // AdLoadFailError(3001), and a null adError gives AdLoadFailError(-1).
            if (adError?.errorCode == 1002) {
                continuation.resumeWithException(AdLoadTooFrequentError())
            } else if (adError?.errorCode == 1001
                || adError?.errorCode == 2000
                || adError?.errorCode == 2001
            ) {
                continuation.resumeWithException(AdRequestCooldownError(adError.errorCode))
            } else {
                continuation.resumeWithException(AdLoadFailError(adError?.errorCode ?: -1))
            }
        }
    }
    /**
     * The load event is posted here at impression time, not in onAdLoaded.
     */
    override fun onLoggingImpression(ad: Ad?) {
        Logger.logInfo("onAdImpression", "luckyGold_bannerad")
        eventPost2.postLoad("facebook", ad?.placementId)
    }
}
