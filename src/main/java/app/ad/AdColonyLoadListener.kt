/*
 * Bridges AdColony interstitial callbacks to a suspended load and to the app's ad events.
 * onRequestFilled resumes the continuation with the interstitial. onRequestNotFilled resumes it
 * with AdLoadFailError(-1). Both check isActive, so a cancelled or already-resumed load is left
 * alone. After loading, audio start and click post events through AdEventPost2 with the zone id.
 * Close marks the ad shown with the provider and posts a one-shot true to the wrapper's LiveData;
 * the other callbacks only log.
 */
package app.ad

import app.log.Logger
import app.animation.OnceValue
import app.ui.base.SplashActivity
import com.adcolony.sdk.AdColonyInterstitial
import com.adcolony.sdk.AdColonyInterstitialListener
import com.adcolony.sdk.AdColonyZone
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class AdColonyLoadListener(
    private val continuation: CancellableContinuation<AdColonyInterstitial?>,
    placementId: String,
    private val adInfo: AdColonyInterstitialAd,
    private val eventPost2: AdEventPost2,
    private val provider: AdProvider,
    private val activity: SplashActivity
) : AdColonyInterstitialListener() {
    override fun onAudioStarted(interstitial: AdColonyInterstitial?) {
        super.onAudioStarted(interstitial)
        Logger.logTrace("onAudioStarted($interstitial)", "luckyGold_ad")
        // Audio start is the only callback reported as a start event. The zone id is null when the
        // SDK passes no interstitial.
        eventPost2.postStart("adcolony", interstitial?.zoneID)
    }

    override fun onAudioStopped(interstitial: AdColonyInterstitial?) {
        super.onAudioStopped(interstitial)
        Logger.logTrace("onAudioStopped($interstitial)", "luckyGold_ad")
    }

    override fun onClicked(interstitial: AdColonyInterstitial?) {
        super.onClicked(interstitial)
        Logger.logTrace("onClicked($interstitial)", "luckyGold_ad")
        eventPost2.postClick("adcolony", interstitial?.zoneID)
    }

    override fun onClosed(interstitial: AdColonyInterstitial?) {
        super.onClosed(interstitial)
        Logger.logTrace("onClosed($interstitial)", "luckyGold_ad")

        // Close always reports true, with no reward check. The provider is told the ad was shown
        // before observers are notified.
        provider.markAdShown(activity, adInfo)
        adInfo.adLiveData.postValue(OnceValue(true))
    }

    override fun onExpiring(interstitial: AdColonyInterstitial?) {
        super.onExpiring(interstitial)
        Logger.logTrace("onExpiring($interstitial)", "luckyGold_ad")
    }

    override fun onIAPEvent(interstitial: AdColonyInterstitial?, productId: String?, engagementType: Int) {
        super.onIAPEvent(interstitial, productId, engagementType)
        Logger.logTrace("onIAPEvent($interstitial,$productId,$engagementType)", "luckyGold_ad")
    }

    override fun onLeftApplication(interstitial: AdColonyInterstitial?) {
        super.onLeftApplication(interstitial)
        Logger.logTrace("onLeftApplication($interstitial)", "luckyGold_ad")
    }

    override fun onOpened(interstitial: AdColonyInterstitial?) {
        super.onOpened(interstitial)
        Logger.logTrace("AdColonyAdLoadWorker onOpened($interstitial)->ad = $adInfo", "luckyGold_ad")
    }

    override fun onRequestFilled(interstitial: AdColonyInterstitial?) {
        Logger.logNotice(
            "AdColonyAdLoadWorker onRequestFilled($interstitial)->ad = $adInfo",
            "luckyGold_ad"
        )
        // A CancellableContinuation may be resumed only once, so this check keeps a late or
        // repeated fill from throwing after cancellation or an earlier failure.
        if (continuation.isActive) {
            // 完成
            continuation.resume(interstitial)
        }
    }

    /**
     * The load fails with error code -1, with or without a zone.
     */
    override fun onRequestNotFilled(zone: AdColonyZone?) {
        super.onRequestNotFilled(zone)

        zone.let { zone ->
            Logger.logWarning(
                "AdColonyAdLoadWorker onRequestNotFilled($zone)->ad = $adInfo",
                "luckyGold_ad"
            )
            // Resuming with the exception makes the suspension in AdColonyAdLoadWorker throw, so
            // loadAd2 fails with AdLoadFailError(-1) instead of returning an ad.
            if (continuation.isActive) {
                // 错误
                continuation.resumeWithException(
                    AdLoadFailError(-1)
                )
            }
        }
    }
}
