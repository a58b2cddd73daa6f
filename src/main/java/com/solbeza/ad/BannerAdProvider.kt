/*
 * Declares what a banner pool must offer: setup with a worker factory and two event posts, the
 * banner configs, showing or attaching a banner in a container, and pause, resume and destroy
 * calls tied to the activity. adEvents publishes one-shot Boolean values.
 */
package com.solbeza.ad

import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import app.ad.AdEventPost
import app.ad.AdEventPost2
import app.ad.AdLoadWorkerFactory
import app.ad.AdProvider
import app.animation.OnceValue
import app.ui.base.SplashActivity
import com.solbeza.model.AdItemConfig

/**
 * A banner pool: ads shown inside a container of the screen, with the container's life cycle.
 */
interface BannerAdProvider : AdProvider {
    val adEvents: MutableLiveData<OnceValue<Boolean>>

    fun destroyAd(activity: SplashActivity)

    fun pauseAd(activity: SplashActivity)

    fun resumeAd(activity: SplashActivity)

    fun showBanner(activity: SplashActivity, bannerContainer: ViewGroup, isCreatePreloadIfNull: Boolean)

    fun attachBanner(bannerContainer: ViewGroup)

    fun onActivityVisible(activity: SplashActivity)

    fun initAdSystem(adLoadWorkerFactory: AdLoadWorkerFactory, adEventPost: AdEventPost, adShowEventPost: AdEventPost2)

    fun setBannerConfigs(configs: List<AdItemConfig>?)
}
