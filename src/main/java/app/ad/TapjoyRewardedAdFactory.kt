/*
 * Builds the Tapjoy offer-wall load worker only for the tapjoy platform. Other configs throw
 * UnsupportedOperationException with the config text.
 */
package app.ad

import app.ui.base.SplashActivity
import com.solbeza.model.AdItemConfig

class TapjoyRewardedAdFactory : AdLoadWorkerFactory {
	override fun createLoadWorker(activity: SplashActivity?, itemConfigInfo: AdItemConfig): AdLoadWorker {
		if (itemConfigInfo.matchesPlatform("tapjoy")) {
			return TapjoyOfferWallAdLoadWorker()
		} else {
			throw UnsupportedOperationException("Unsupported Rewarded ad platform,configInfo:\n$itemConfigInfo")
		}
	}
}
