/*
 * Loads a HyprMX rewarded ad for one placement and wraps it in a HyprMXRewardedAdModel. loadAd2
 * checks the platform and the id, attaches a listener and starts the load. It then suspends until
 * the listener resumes it with availability or fails it with AdLoadFailError. The same listener
 * stays on the placement after loading. Later close and display-error events post to the model's
 * adLiveData, and reward events go to eventPost2.
 */
package app.ad

import app.animation.OnceValue
import app.log.Logger.logNotice
import app.log.Logger.logWarn
import app.log.Logger.logWtf
import app.ui.base.SplashActivity
import com.solbeza.model.AdItemConfig
import com.hyprmx.android.sdk.core.HyprMX
import com.hyprmx.android.sdk.core.HyprMXErrors
import com.hyprmx.android.sdk.placement.Placement
import com.hyprmx.android.sdk.placement.RewardedPlacementListener
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class HyprMXAdLoader : AdLoadWorker {
	override suspend fun loadAd2(itemConfig: AdItemConfig, activity: SplashActivity, eventPost: AdEventPost, eventPost2: AdEventPost2, provider: AdProvider): Ad2 {
		// The config must name hyprMX. A mismatch is logged and rejected before any SDK call.
		if (!itemConfig.matchesPlatform("hyprMX")) {
			logWtf("广告平台platform必须是hyprMX", "luckyGold_ad")
			throw IllegalArgumentException("ad placement id must is hyprMX")
		}
		val adId = itemConfig.placementId
		// A null, empty or whitespace-only id throws NullPointerException here. This lets Kotlin
		// treat adId as non-null below.
		if (adId.isNullOrBlank()) {
			logWtf("广告id不能为空", "luckyGold_ad")
			throw NullPointerException("ad placement id is null")
		}
		logWarn("""HyprMXAdLoadWorker suspendCoroutine befer""", "luckyGold_ad")
		val ad = HyprMXRewardedAdModel()
		val adInfo = ad.adInfo
		adInfo.adPlacementId = adId
		val placement = HyprMX.getPlacement(adId)
		// Suspends until the placement reports whether an ad is available
		suspendCancellableCoroutine<Boolean> {
			logWarn("HyprMXAdLoadWorker suspendCoroutine 1", "luckyGold_ad")
			// The listener is set before loadAd so it is in place for the availability callback.
			// The Boolean result is discarded, and only a normal return matters.
			placement.setPlacementListener(HyprMXPlacementListener(it, placement, ad, provider, activity, eventPost2, adId))
			placement.loadAd()
			logWarn("HyprMXAdLoadWorker suspendCoroutine 2", "luckyGold_ad")
		}
		logWarn("""HyprMXAdLoadWorker suspendCoroutine after""", "luckyGold_ad")
		// adObj is set only after a successful load. Until then the model's isReady returns false
		// and showAd2 finds no placement.
		adInfo.adObj = placement
		return ad
	}

	/**
	 * Receives every event for the placement for the life of the ad. It captures the model,
	 * provider, activity and eventPost2 so that later close and reward events can reach them.
	 */
	class HyprMXPlacementListener(private val continuation: CancellableContinuation<Boolean>, placement: Placement, private val ad: HyprMXRewardedAdModel, private val provider: AdProvider, private val activity: SplashActivity, private val eventPost2: AdEventPost2, private val placementId: String) : RewardedPlacementListener {
		override fun onAdAvailable(placement: Placement) {
			logNotice("HyprMXAdLoadWorker onAdAvailable($placement)->ad = $ad", tag = "luckyGold_ad")
			// isActive guards against a second resume, which would throw IllegalStateException.
			if (continuation.isActive) {
				continuation.resume(true)
			}
		}

		override fun onAdClosed(placement: Placement, finished: Boolean) {
			logNotice("HyprMXAdLoadWorker onAdClosed($placement,$finished)->ad = $ad", tag = "luckyGold_ad")
			// Close is posted as `finished`, so only a completed ad counts as rewarded;
			// observeRewardClose listeners receive it.
			provider.markAdShown(activity, ad)
			ad.adLiveData.postValue(OnceValue(finished))
		}

		override fun onAdDisplayError(placement: Placement, hyprMXError: HyprMXErrors) {
			logWtf("HyprMXAdLoadWorker onAdDisplayError($placement,$hyprMXError)->ad = $ad", tag = "luckyGold_ad")
			// A display failure posts false, so observers treat it like an unfinished close with
			// no reward.
			ad.adLiveData.postValue(OnceValue(false))
		}

		override fun onAdNotAvailable(placement: Placement) {
			logWtf("HyprMXAdLoadWorker onAdNotAvailable($placement)->ad = $ad", tag = "luckyGold_ad")
			if (continuation.isActive) {
				// Unavailability makes loadAd2 throw AdLoadFailError(-1) instead of returning a
				// model.
				continuation.resumeWithException(AdLoadFailError(-1))
			}
		}

		/**
		 * eventPost2 must also implement AbstractRewardedAdShowEventPost, or this cast throws ClassCastException.
		 */
		override fun onAdRewarded(placement: Placement, rewardName: String, rewardAmount: Int) {
			logWarn("HyprMXAdLoadWorker onAdRewarded($placement,$rewardName,$rewardAmount)->ad = $ad", tag = "luckyGold_ad")
			(eventPost2 as AbstractRewardedAdShowEventPost).onRewarded("hyprMX", placementId)
		}

		override fun onAdStarted(placement: Placement) {
			logWarn("HyprMXAdLoadWorker onAdStarted($placement)->ad = $ad", tag = "luckyGold_ad")
		}
	}
}
