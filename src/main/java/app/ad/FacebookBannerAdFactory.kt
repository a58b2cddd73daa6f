/*
 * Builds a banner load worker only for the facebook platform. Any other config throws
 * UnsupportedOperationException, and the message includes the config text.
 */
package app.ad

import app.ui.base.SplashActivity
import com.solbeza.model.AdItemConfig

class FacebookBannerAdFactory : AdLoadWorkerFactory {
	override fun createLoadWorker(activity: SplashActivity?, itemConfigInfo: AdItemConfig): AdLoadWorker {
		if (itemConfigInfo.matchesPlatform("facebook")) {
			return FacebookBannerAdLoadWorker()
		} else {
			throw UnsupportedOperationException("Unsupported Banner ad platform,configInfo:\n$itemConfigInfo")
		}
	}
}
