/*
 * Represents a loaded IronSource demand-only rewarded video by its placement id alone. Readiness
 * checks and showing query the IronSource SDK with adInfo.adPlacementId rather than a stored ad
 * object. Reward outcomes arrive on adLiveData, which IronSourceAdListener posts to on close or
 * show failure, and observers subscribe through observeRewardClose. The activity lifecycle hooks
 * do nothing.
 */
package app.ad

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import app.animation.OnceValue
import app.ui.base.SplashActivity
import com.ironsource.mediationsdk.IronSource

class IronSourceAdModel : RewardedAdModel {
    override val adInfo: AbstractAdInfo = AbstractAdInfo("ironsource")

    private val rewardResult: MutableLiveData<OnceValue<Boolean>> = MutableLiveData()

    override val adLiveData: MutableLiveData<OnceValue<Boolean>> get() = rewardResult

    override fun getMediationAdapterClassName(): String =
        adInfo.adPlatform

    override fun observeRewardClose(contextLifecycleOwner: LifecycleOwner, observeOnce: Boolean,
        rewardCloseListener: (OnceValue<Boolean>) -> Unit) {
        super.observeRewardClose(contextLifecycleOwner, observeOnce, rewardCloseListener)
    }

    override fun showAd2(activity: SplashActivity, throwOnError: Boolean) {
        try {
            // A missing placement id and a video that is not ready both become exceptions caught
            // below. With throwOnError false, the call then does nothing and posts no result here.
            val placementId = adInfo.adPlacementId ?: throw NullPointerException()
            if (isReady()) {
                IronSource.showISDemandOnlyRewardedVideo(placementId)
            } else {
                throw IllegalStateException("IronsourceAd is not ready display by placementId=$placementId")
            }
        } catch (e: Exception) {
            if (throwOnError) throw e
        }
    }

    override fun attachActivity(activity: SplashActivity?) {

    }

    override fun detachActivity(activity: SplashActivity) {
    }

    override fun isAvailable(): Boolean {
        return super.isAvailable()
    }

    override fun releaseActivity(activity: SplashActivity) {
    }

    override fun isReady(): Boolean {
        val placementId = adInfo.adPlacementId
        // Ready means the SDK reports a video available for this placement.
        return IronSource.isISDemandOnlyRewardedVideoAvailable(placementId)
    }

    override fun reportShow(adInfo: AbstractAdInfo) {
        super.reportShow(adInfo)
    }

    override fun reportShowFailure(adInfo: AbstractAdInfo) {
        super.reportShowFailure(adInfo)
    }

}
