/*
 * Adapts a Facebook RewardedVideoAd held in adInfo.adObj to RewardedAdModel. Readiness checks and
 * showing reach the ad through the rewardedVideoAd cast. Observing, reporting and availability
 * defer to the interface defaults.
 */
package app.ad

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import app.animation.OnceValue
import app.log.Logger
import app.ui.base.SplashActivity
import com.facebook.ads.RewardedVideoAd

internal class FacebookRewardedAd : RewardedAdModel {
    override val adInfo: AbstractAdInfo = AbstractAdInfo("facebook")

    override fun detachActivity(activity: SplashActivity) {

    }

    override fun releaseActivity(activity: SplashActivity) {

    }

    override fun attachActivity(activity: SplashActivity?) {
        // Destroys the held ad, if there is one, and logs it; the adObj reference itself is not
        // cleared here.
        rewardedVideoAd.let { ad ->
            ad?.destroy()
            Logger.logWtf(
                "FacebookRewardedAdModel->destory($activity)->ad=$ad",
                "luckyGold_ad"
            )
        }
    }

    override fun showAd2(activity: SplashActivity, throwOnError: Boolean) {
        try {
            // With no ad held, the !! throws a NullPointerException, which, like any other show
            // failure, is rethrown only when throwOnError is set.
            rewardedVideoAd!!.show()
        } catch (ex: Exception) {
            if (throwOnError) {
                throw ex

            }
        }
    }

    override val adLiveData: MutableLiveData<OnceValue<Boolean>> = MutableLiveData()

    override fun observeRewardClose(
        contextLifecycleOwner: LifecycleOwner,
        ignoreCache: Boolean,
        rewardCloseListener: (OnceValue<Boolean>) -> Unit
    ) {
        return super.observeRewardClose(
            contextLifecycleOwner,
            ignoreCache,
            rewardCloseListener
        )
    }

    override fun reportShowFailure(adInfo: AbstractAdInfo) {
        return super.reportShowFailure(adInfo)
    }

    override fun reportShow(adInfo: AbstractAdInfo) {
        return super.reportShow(adInfo)
    }

    override fun isReady(): Boolean =
        rewardedVideoAd.run {
            // Ready only for a held ad that is loaded and not invalidated.
            this != null && isAdLoaded && !isAdInvalidated

        }


    override fun isAvailable(): Boolean =
        super.isAvailable()

    override fun getMediationAdapterClassName(): String {
        return "facebook"
    }

    /**
     * Null whenever adObj is missing or is not a RewardedVideoAd.
     */
    val rewardedVideoAd
        get() = adInfo.adObj as? RewardedVideoAd
}
