/*
 * Process-wide ad entry point. Its init wires the preloader to the worker factory and the two
 * reporters, then feeds it the offer-wall configs restored from the cache. Every member except
 * instance forwards to the same AdPreloader, so all ad state lives there.
 */
package app.ad

import app.cache.CacheManager
import app.ui.base.SplashActivity
import com.solbeza.model.AdItemConfig
import com.solbeza.model.AdsConfigModel

/**
 * 广告调度入口，具体工作交给 [AdPreloader]。
 */
object AdManager : AdProvider {
    private val preloader = AdPreloader()
    val instance get() = this

    fun initActivity(activity: SplashActivity?) {
        // Despite the name, this calls the preloader's destroyAllAds.
        preloader.destroyAllAds(activity)
    }

    override fun markAdShown(activity: SplashActivity?, abstractAd: Ad2) {
        preloader.markAdShown(activity, abstractAd)
    }

    override fun getAvailableAd(
        activity: SplashActivity,
        flag: Boolean,
        filter: ((Ad2) -> Boolean)?,
    ): Ad2? {
        return preloader.getAvailableAd(activity, flag, filter)
    }

    fun clearActivity(activity: SplashActivity) {
        // Calls preloadNextAd2 on the preloader rather than clearing anything.
        preloader.preloadNextAd2(activity)
    }

    fun setup(
        factory: AdLoadWorkerFactory,
        adEventPost: AdEventPost,
        adShowEventPost: AdEventPost2,
    ) {
        preloader.initialize(factory, adEventPost, adShowEventPost)
    }

    fun setAdConfigs(list: List<AdItemConfig>?) {
        preloader.setConfigs(list)
    }

    private val restoredOfferWallConfigs: List<AdItemConfig>?
        get() = (CacheManager.adsConfigCache.get() as AdsConfigModel?)?.offerWall

    /**
     * setup runs before setAdConfigs, so the preloader is initialized before it receives any
     * configs.
     */
    init {
        setup(TapjoyRewardedAdFactory(), AdRequestReporter(), AdEventReporter())
        setAdConfigs(restoredOfferWallConfigs)
    }
}

typealias OfferWallAdProvider = AdManager
