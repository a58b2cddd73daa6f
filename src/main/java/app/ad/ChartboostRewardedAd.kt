/*
 * Rewarded ad backed by one Chartboost placement. Readiness and showing go straight to the SDK
 * using adInfo.adPlacementId, which the load worker fills in after construction. adLiveData is an
 * AdMutableLiveData because the worker's close and dismiss callbacks cast it to that type.
 */
package app.ad

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import app.animation.OnceValue
import app.ui.base.SplashActivity
import com.solbeza.ad.AdMutableLiveData
import com.chartboost.sdk.Chartboost

class ChartboostRewardedAd : RewardedAdModel {
    override val adInfo: AbstractAdInfo = AbstractAdInfo("chartboost")

    override val adLiveData: MutableLiveData<OnceValue<Boolean>> = AdMutableLiveData()

    @Throws(Exception::class)
    override fun observeRewardClose(
        contextLifecycleOwner: LifecycleOwner,
        requireClose: Boolean,
        rewardCloseListener: (OnceValue<Boolean>) -> Unit,
    ) {
        super.observeRewardClose(
            contextLifecycleOwner,
            requireClose,
            rewardCloseListener
        )
    }

    /**
     * Any exception, including the not-ready IllegalStateException, is rethrown only when
     * throwOnError is true and is dropped otherwise.
     */
    override fun showAd2(activity: SplashActivity, throwOnError: Boolean) {
        try {
            if (isReady()) {
                Chartboost.showRewardedVideo(adInfo.adPlacementId)
            } else {
                throw IllegalStateException("Chartboost RewardedVideo not ready yet")
            }
        } catch (e: Exception) {
            if (throwOnError) {
                throw e
            }
        }

    }

    /**
     * The activity hooks do nothing, and this class keeps no activity reference.
     */
    override fun attachActivity(activity: SplashActivity?) {

    }

    override fun detachActivity(activity: SplashActivity) {
    }

    override fun isAvailable(): Boolean {
        return super.isAvailable()
    }

    override fun reportShowFailure(adInfo: AbstractAdInfo) {
        super.reportShowFailure(adInfo)
    }

    override fun releaseActivity(activity: SplashActivity) {
    }

    override fun isReady(): Boolean {
        // False until a cache for this placement id has completed in the SDK.
        return Chartboost.hasRewardedVideo(adInfo.adPlacementId)
    }

    override fun reportShow(adInfo: AbstractAdInfo) {
        super.reportShow(adInfo)
    }

}
