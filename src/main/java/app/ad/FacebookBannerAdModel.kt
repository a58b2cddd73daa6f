/*
 * Wraps a loaded Facebook AdView so it can be placed in a container. The view lives only in
 * adInfo.adObj, and adView casts it back. Readiness just means that object is still an AdView.
 */
package app.ad

import android.view.ViewGroup
import app.log.Logger
import app.ui.base.SplashActivity
import com.facebook.ads.AdView

class FacebookBannerAdModel : ContainerAd {
    override val adInfo = AbstractAdInfo("facebook")
    val adView: AdView?
        get() = adInfo.adObj as? AdView


    override fun isAvailable(): Boolean {
        return super.isAvailable()
    }

    override fun showIn(activity: SplashActivity, parent: ViewGroup, ignoreException: Boolean) {
        // Only an empty parent gets the banner, so a repeated call never stacks a second view.
        // Otherwise the skip is logged.
        if (parent.childCount == 0) {
            adView?.let {
                parent.addView(it)
            }
        } else {
            Logger.logError(
                "banner_广告父布局中已经存在了一个广告布局，跳过此次布局填充->thread = ${Thread.currentThread()}",
                "luckyGold_bannerad"
            )
        }
    }

    override fun isReady(): Boolean {
        val ready = adView != null
        return ready
    }

    override fun getMediationAdapterClassName(): String {
        return super.getMediationAdapterClassName()
    }

    override fun detachActivity(activity: SplashActivity) {
    }

    /**
     * Destroys the view and clears adObj. Afterwards adView is null, isReady is false and showIn
     * adds nothing.
     */
    override fun attachActivity(activity: SplashActivity?) {
        adView?.destroy()
        adInfo.adObj = null
    }

    override fun releaseActivity(activity: SplashActivity) {
    }

}
