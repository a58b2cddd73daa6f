/*
 * Shows banner ads drawn from an AdPreloader pool and keeps the one on screen so activity pause,
 * resume and destroy can be passed to it. Construction first initializes the pool with a Facebook
 * banner load factory and two reporters, then feeds it the banner entries of the cached ads
 * config. showBanner checks availability, possibly starting a preload, and attachBanner then takes
 * the ad from the pool and places it in the container. Most other members delegate straight to the
 * pool.
 */
package com.solbeza.ad

import android.view.ViewGroup
import androidx.lifecycle.LifecycleObserver
import app.ad.AdEventPost
import app.ad.AdEventPost2
import app.ad.AdLoadWorkerFactory
import app.ad.AdPreloader
import app.ad.Ad2
import app.ad.BannerEventReporter
import app.ad.BannerRequestReporter
import app.ad.ContainerAd
import app.ad.FacebookBannerAdFactory
import app.cache.CacheManager
import app.ext.findActivity
import app.log.Logger
import app.ui.base.SplashActivity
import com.solbeza.model.AdItemConfig

class SmartAdBannerManager : BannerAdProvider, LifecycleObserver {
    /**
     * Source of every ad this manager shows and of the adEvents stream.
     */
    private val adRouter = AdPreloader()
    /**
     * Set only after a successful showIn, and cleared by destroyAd.
     */
    private var currentAd: ContainerAd? = null

    init {
        initAdSystem(FacebookBannerAdFactory(), BannerRequestReporter(), BannerEventReporter())
        // When no config is cached, null is passed and the pool gets no banner configs.
        val adsConfigModel = CacheManager.adsConfigCache.get()
        setBannerConfigs(adsConfigModel?.banner)
    }

    fun hasAd(activity: SplashActivity, isCreatePreloadIfNull: Boolean): Boolean =
        getAvailableAd(activity, isCreatePreloadIfNull) != null

    override fun destroyAd(activity: SplashActivity) {
        currentAd?.attachActivity(activity)
        // After this, pause and resume calls do nothing until attachBanner shows another ad.
        currentAd = null
    }

    override fun pauseAd(activity: SplashActivity) {
        currentAd?.releaseActivity(activity)
    }

    override fun resumeAd(activity: SplashActivity) {
        currentAd?.detachActivity(activity)
    }

    override fun showBanner(
        activity: SplashActivity,
        bannerContainer: ViewGroup,
        isCreatePreloadIfNull: Boolean
    ) {
        // This lookup may start a preload when the flag is true. attachBanner then fetches again
        // without preloading.
        val adAvailable = hasAd(activity, isCreatePreloadIfNull)
        if (adAvailable) attachBanner(bannerContainer)
    }

    override fun attachBanner(bannerContainer: ViewGroup) {
        // Only a SplashActivity found from the container's context is accepted; anything else is
        // logged and nothing is shown.
        val activity = bannerContainer.findActivity() as? SplashActivity
        if (activity == null) {
            Logger.logDebug("parent=$bannerContainer,findActivity=$activity,must is BaseActivity")
            return
        }
        try {
            val abstractAd = getAvailableAd(activity, isCreatePreloadIfNull = false)
            // Throws when the pool returns null or a non-ContainerAd. The catch below then leaves
            // currentAd unchanged.
            val containerAd = abstractAd as ContainerAd
            containerAd.showIn(activity, bannerContainer, true)
            this.currentAd = containerAd
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun markAdShown(activity: SplashActivity?, abstractAd: Ad2) {
        adRouter.markAdShown(activity, abstractAd)
    }

    override fun getAvailableAd(
        activity: SplashActivity,
        isCreatePreloadIfNull: Boolean,
        isExpired: ((Ad2) -> Boolean)?
    ): Ad2? {
        return adRouter.getAvailableAd(activity, isCreatePreloadIfNull, isExpired)
    }

    override val adEvents get() = adRouter.adLiveData

    override fun onActivityVisible(activity: SplashActivity) {
        // Starts loading the next ad so one is ready for a later showBanner.
        adRouter.preloadNextAd2(activity)
    }

    override fun initAdSystem(
        adLoadWorkerFactory: AdLoadWorkerFactory,
        adEventPost: AdEventPost,
        adShowEventPost: AdEventPost2
    ) {
        adRouter.initialize(adLoadWorkerFactory, adEventPost, adShowEventPost)
    }

    override fun setBannerConfigs(configs: List<AdItemConfig>?) {
        adRouter.setConfigs(configs)
    }

}
