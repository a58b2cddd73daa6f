/*
 * Maps a config's platform to the rewarded-ad load worker for it. When no name matches, it throws
 * UnsupportedOperationException with the config text.
 */
package app.ad

import app.ui.base.SplashActivity
import com.solbeza.model.AdItemConfig

class RewardedAdFactory : AdLoadWorkerFactory {
	/**
	 * Branches are tested in order and the first match wins, so a config matching several names
	 * gets the earliest one. ironsource and mopub return shared objects, while every other branch
	 * builds a new worker on each call.
	 */
	override fun createLoadWorker(activity: SplashActivity?, itemConfigInfo: AdItemConfig): AdLoadWorker = when {
		itemConfigInfo.matchesPlatform("facebook") -> FacebookAdLoadWorker()
		itemConfigInfo.matchesPlatform("vungle") -> VungleAdLoadWorker()
		itemConfigInfo.matchesPlatform("ironsource") -> IronSourceAdLoadWorker
		itemConfigInfo.matchesPlatform("adcolony") -> AdColonyAdLoadWorker()
		itemConfigInfo.matchesPlatform("applovin") -> ApplovinAdLoadWorker()
		itemConfigInfo.matchesPlatform("unityads") -> UnityAdLoadWorker()
		itemConfigInfo.matchesPlatform("mopub") -> MopubAdLoadWorker
		itemConfigInfo.matchesPlatform("chartboost") -> ChartboostPlacementAdLoadWorker()
		itemConfigInfo.matchesPlatform("max") -> ApplovinMaxAdLoadWorker()
		itemConfigInfo.matchesPlatform("inmobi") -> InmobAdLoadWorker()
		itemConfigInfo.matchesPlatform("hyprMX") -> HyprMXAdLoader()
		itemConfigInfo.matchesPlatform("tapjoy") -> TapjoyAdLoadWorker()
		else -> throw UnsupportedOperationException("Unsupported Rewarded ad platform,configInfo:\n$itemConfigInfo")
	}
}
