/*
 * Represents a Unity Ads rewarded placement by its id alone. adObj stays unset, and readiness and
 * showing go through the static UnityAds API. UnityAdLoadListener posts the reward outcome into
 * adLiveData after the ad finishes, and the lifecycle hooks do nothing.
 */
package app.ad

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import app.animation.OnceValue
import app.log.Logger
import app.ui.base.SplashActivity
import com.unity3d.ads.UnityAds

/**
 * UnityAds 激励视频广告模型
 */
class UnityRewardedAdModel : RewardedAdModel {
    override val adInfo = AbstractAdInfo("unityads")

    /**
     * A plain MutableLiveData. UnityAdLoadListener fills it with OnceValue(true) only for a
     * completed view.
     */
    private val rewardResult = MutableLiveData<OnceValue<Boolean>>()
    override val adLiveData: MutableLiveData<OnceValue<Boolean>>
        get() = rewardResult

    override fun observeRewardClose(
        contextLifecycleOwner: LifecycleOwner,
        once: Boolean,
        rewardCloseListener: (OnceValue<Boolean>) -> Unit
    ) {
        super.observeRewardClose(contextLifecycleOwner, once, rewardCloseListener)
    }

    override fun isReady(): Boolean {
        // A missing id gives false without asking the SDK.
        return adInfo.adPlacementId?.let {
            UnityAds.isReady(it)
        } ?: false
    }

    /**
     * A missing id and a not-ready placement both become exceptions caught below, which leave only
     * when throwOnError is true. The reward result arrives later through the load listener.
     */
    override fun showAd2(activity: SplashActivity, throwOnError: Boolean) {
        try {
            Logger.logVerbose("UnityRewardedAdModel->showAd($activity, $throwOnError)", "luckyGold_ad")
           val placementId = adInfo.adPlacementId ?: throw NullPointerException()
            // Readiness is checked again at show time. A placement that is not ready becomes an
            // IllegalStateException instead of a show call.
            if (UnityAds.isReady(placementId)) {
                UnityAds.show(activity,placementId)
            } else {
                throw IllegalStateException(
                    "UnityAds is not ready display by placementId=$placementId"
                )
            }
        } catch (e: Exception) {
            if(throwOnError){
                throw e;
            }
        }
    }

    override fun attachActivity(activity: SplashActivity?) {
    }

    override fun detachActivity(activity: SplashActivity) {
    }

    override fun releaseActivity(activity: SplashActivity) {
    }

    /**
     * 是否可绘制展示
     */
    override fun isAvailable(): Boolean {
        // Always false, independent of what isReady reports.
        return false
    }

    override fun getMediationAdapterClassName(): String {
        // Returns "unityads", the platform set on adInfo.
        return adInfo.adPlatform
    }

    override fun reportShowFailure(adInfo: AbstractAdInfo) {
        super.reportShowFailure(adInfo)
    }

    override fun reportShow(adInfo: AbstractAdInfo) {
        super.reportShow(adInfo)
    }

}
