/*
 * Acts as a singleton front for one AdPreloader, passing ad lookup, preloading and activity
 * lifecycle calls through to it. When the object is first used, its init block sets up the
 * controller with the rewarded factory and both reporters, then loads any cached ad configs.
 * Callers choose between getAvailableAd, which applies ExcludedAdFilter, and getAd, which passes
 * no filter. The exclusion list is read from the conf cache on every check, so changes to it apply
 * to the next lookup.
 */
package app.ad

import app.cache.CacheManager
import app.log.Logger
import app.ui.base.SplashActivity
import com.solbeza.model.AdItemConfig

typealias AdFilter = (abstractAd: Ad2) -> Boolean

object AdManager2 : AdProvider {

    private val controller = AdPreloader()
    /**
     * Returns the object itself, for callers that expect an instance accessor.
     */
    val instance get() = this

    init {
        // The controller receives its factory and reporters before any configs are set.
        this.init(
            RewardedAdFactory(), AdRequestReporter(), AdEventReporter()
        )


        val adsConfigModel = CacheManager.adsConfigCache.get()
        // If nothing is cached, null is passed and the controller gets no configs.
        setAdConfigs(adsConfigModel?.all)
    }


    fun getAvailableAd(activity: SplashActivity, isStrictActivity: Boolean): Ad2? {
        // This filtered lookup drops any ad whose platform is on the configured exclusion list.
        return getAvailableAd(activity, isStrictActivity, ExcludedAdFilter::isExcluded)
    }

    fun getAd(activity: SplashActivity, isStrictActivity: Boolean): Ad2? {
        // Unlike getAvailableAd, this overload applies no platform exclusion.
        return getAvailableAd(activity, isStrictActivity, null)
    }


    override fun markAdShown(activity: SplashActivity?, abstractAd: Ad2) {
        return controller.markAdShown(activity, abstractAd)
    }

    object ExcludedAdFilter {


        // 二次排除相应的平台广告
        fun isExcluded(abstractAd: Ad2): Boolean {
            // A missing conf or a null list is treated as an empty list, so nothing is excluded.
            val conf = CacheManager.confCache.get()
            val excludeAdPlatforms = conf?.doubleExcludeAdsPlatform ?: emptyList()
            if (excludeAdPlatforms.isEmpty()) {
                return false
            }

            // This works as a membership test. For example, with the list ["applovin"] and an ad
            // whose adPlatform is "applovin", the ad is excluded and logged.
            val currentPlatform =
                excludeAdPlatforms.find { it == abstractAd.adInfo.adPlatform }

            val isExcluded = currentPlatform != null

            if (isExcluded) {
                Logger.logTrace("排除广告：${abstractAd}")
            }
            return isExcluded
        }
    }


    override fun getAvailableAd(
        activity: SplashActivity,
        isStrictActivity: Boolean,
        adFilter: AdFilter?
    ): Ad2? {
        return controller.getAvailableAd(activity, isStrictActivity, adFilter)
    }

    fun canShowAd(activity: SplashActivity, isStrictActivity: Boolean): Boolean {
        return controller.hasAd(activity, isStrictActivity)
    }

    fun preloadAds(activity: SplashActivity) {
        controller.preloadNextAd2(activity)
    }

    fun resumeAds(activity: SplashActivity) {
        controller.resumeAds(activity)
    }


    fun pauseAds(activity: SplashActivity) {
        controller.pauseAds(activity)
    }

    fun destroyAds(activity: SplashActivity) {
        controller.destroyAdsForActivity(activity)
    }

    fun init(
        adLoadWorkerFactory: AdLoadWorkerFactory,
        adRequestReporter: AdEventPost,
        adShowReporter: AdEventPost2
    ) {
        return controller.initialize(adLoadWorkerFactory, adRequestReporter, adShowReporter)
    }

    fun setAdConfigs(configs: List<AdItemConfig>?) {
        controller.setConfigs(configs = configs)
    }

}
