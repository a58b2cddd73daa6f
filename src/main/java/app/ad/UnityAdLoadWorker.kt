/*
 * Prepares a Unity Ads rewarded ad without waiting for it to load. After checking the platform and
 * placement id, it creates a UnityRewardedAdModel holding the id. It then registers a
 * UnityAdLoadListener for it with UnityAdsListenerManager under the activity and returns at once.
 */
package app.ad

import app.log.Logger
import app.ui.base.SplashActivity
import com.solbeza.model.AdItemConfig

class UnityAdLoadWorker : AdLoadWorker {
    override suspend fun loadAd2(
        config: AdItemConfig,
        activity: SplashActivity,
        adEventPost: AdEventPost,
        adEventPost2: AdEventPost2,
        adProvider: AdProvider
    ): Ad2 {
        val config1 = config
        if (!config1.matchesPlatform("unityads")) {
            Logger.logDebug("广告平台platform必须是unintyads", "luckyGold_ad")
            throw IllegalArgumentException("ad platform must is unintyads")
        }
        val placementId = config1.placementId
        if (placementId.isNullOrBlank()) {
            Logger.logDebug("广告id不能为空", "luckyGold_ad")
            throw NullPointerException("ad placement id is null")
        } else {
            val target = UnityRewardedAdModel()
            target.adInfo.adPlacementId = placementId
            // The id goes to the listener twice, once as its match target and once to the base
            // listener. The model is returned before the SDK reports ready, so callers depend on
            // isReady.
            UnityAdsListenerManager.register(activity,UnityAdLoadListener(target,placementId,adEventPost2,adProvider,activity,placementId))
            return target
        }
    }
}
