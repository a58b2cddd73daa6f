/*
 * Loads a Vungle placement by suspending the calling coroutine until the SDK's load callback
 * answers. loadAd2 checks the config, builds a VungleRewardedAd with the placement id set, and
 * hands Vungle.loadAd a VungleLoadCallback that holds the continuation. onAdLoad resumes it
 * normally, and onError resumes it with AdLoadFailError, which then propagates out of loadAd2. The
 * built ad is returned only after a successful load.
 */
package app.ad

import app.log.Logger
import app.ui.base.SplashActivity
import com.solbeza.SolbezaApplication
import com.solbeza.model.AdItemConfig
import com.vungle.warren.LoadAdCallback
import com.vungle.warren.Vungle
import com.vungle.warren.error.VungleException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class VungleAdLoadWorker : AdLoadWorker {

    override suspend fun loadAd2(
        adConfig: AdItemConfig,
        activity: SplashActivity,
        adEventListener: AdEventPost,
        adEventListener2: AdEventPost2,
        adHelper: AdProvider
    ): VungleRewardedAd {
        // A config for another platform fails with IllegalArgumentException, and a null or blank
        // placement id fails with NullPointerException, before any load is attempted.
        if (!adConfig.matchesPlatform("vungle")) {
            Logger.logWarn("广告平台platform必须是vunglee", "luckyGold_ad")
            throw IllegalArgumentException("ad placement id must is vunglee")
        }
        val placementId = adConfig.placementId
        if (placementId.isNullOrBlank()) {
            Logger.logWarn("广告id不能为空", "luckyGold_ad")
            throw NullPointerException("ad placement id is null")
        }
        Logger.logTrace("VungleAdLoadWorker suspendCoroutine befer", "luckyGold_ad")


        val vungleRewardedAd = VungleRewardedAd(adEventListener2, adHelper)
        vungleRewardedAd.adInfo.adPlacementId = placementId
        // VungleLoadCallback resumes this, or an uninitialised SDK fails it. The Boolean is discarded, and the caller gets the
        // ad built above with its placement id already set.
        suspendCancellableCoroutine<Boolean> { cont ->
            Logger.logTrace("VungleAdLoadWorker suspendCoroutine 1", "luckyGold_ad")
            // If the SDK is not initialised, no load is attempted and the caller gets
            // AdLoadFailError with code -1.
            if (Vungle.isInitialized()) {
                Vungle.loadAd(placementId, VungleLoadCallback(cont, placementId, vungleRewardedAd))
            } else {
                cont.resumeWithException(AdLoadFailError(-1))
            }
            Logger.logTrace("VungleAdLoadWorker suspendCoroutine 2", "luckyGold_ad")

        }
        Logger.logTrace("VungleAdLoadWorker suspendCoroutine after", "luckyGold_ad")

        return vungleRewardedAd
    }

    class VungleLoadCallback(
        private val cont: CancellableContinuation<Boolean>,
        placementId: String,
        val ad: VungleRewardedAd
    ) : LoadAdCallback {
        override fun onAdLoad(placementId: String?) {
            Logger.logNotice("VungleAdLoadWorker onAdLoad($placementId)->ad = ${ad}", "luckyGold_ad")
            // Resumes only while the continuation is active, so a load that arrives after
            // cancellation or after an earlier resume is only logged.
            if (cont.isActive) {
                cont.resume(true)
            }
        }

        /**
         * A null exception fails with -1. Error code 9 re-initialises the SDK before the failure
         * is reported.
         */
        override fun onError(placementId: String?, exception: VungleException?) {
            exception?.let {
                it.printStackTrace()
                Logger.logWarn(
                    "VungleAdLoadWorker onError($placementId,$exception)->ad = ${ad},errorcode = ${it.exceptionCode}",
                    "luckyGold_ad"
                )
                //没有init
                if (it.exceptionCode == 9) {
                    SolbezaApplication.getInstance().initVungle()
                }

                // As in onAdLoad, an error that arrives once the continuation is no longer active
                // is only logged.
                if (cont.isActive) {
                    cont.resumeWithException(AdLoadFailError(it.exceptionCode))
                }
            } ?: cont.resumeWithException(AdLoadFailError(-1))
        }
    }
}
