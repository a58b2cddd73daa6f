/*
 * Holds a loaded HyprMX placement and shows it. Readiness comes from the placement the loader
 * stores in adInfo.adObj, and close results arrive through adLiveData, which the loader's listener
 * posts to.
 */
package app.ad

import androidx.lifecycle.MutableLiveData
import app.animation.OnceValue
import app.log.Logger.logFatal
import app.ui.base.SplashActivity
import com.hyprmx.android.sdk.placement.Placement

class HyprMXRewardedAdModel : RewardedAdModel {
	override val adInfo: AbstractAdInfo = AbstractAdInfo("hyprMX")
	/**
	 * The as? cast yields null until the loader stores the placement, so isReady returns false
	 * before loading.
	 */
	val placement get() = adInfo.adObj as? Placement
	override fun isReady(): Boolean = placement?.isAdAvailable() ?: false
	override fun getMediationAdapterClassName(): String = adInfo.adPlatform
	override val adLiveData: MutableLiveData<OnceValue<Boolean>> = MutableLiveData()

	override fun showAd2(activity: SplashActivity, doNotSkipNotReady: Boolean) {
		try {
			val adPlacement = placement
			if (adPlacement != null) {
				adPlacement.showAd()
			} else {
				throw NullPointerException()
			}
		} catch (e: Exception) {
			// With doNotSkipNotReady false, a missing placement or a show error is swallowed. With
			// true, it is rethrown to observeRewardClose.
			if (doNotSkipNotReady) throw e
		}
	}

	override fun attachActivity(activity: SplashActivity?) {
		logFatal("HyprMXRewardedAdModel->destory($activity)->ad=${this.placement}", tag = "luckyGold_ad")
	}

	override fun detachActivity(activity: SplashActivity) {
	}

	override fun releaseActivity(activity: SplashActivity) {
	}
}
