/*
 * Holds a Tapjoy rewarded placement stored in adInfo.adObj and exposes it through the
 * RewardedAdModel contract. Readiness and showing both read the placement back through a safe
 * cast, so an unset or wrong-typed object behaves as absent. adLiveData hands out rewardResult,
 * the LiveData meant for the reward outcome as a OnceValue<Boolean>.
 */
package app.ad

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import app.animation.OnceValue
import app.log.Logger
import app.ui.base.SplashActivity
import com.solbeza.ad.AdMutableLiveData
import com.tapjoy.TJPlacement

/**
 * 激励视频广告对象
 */
class TapjoyRewardedAdModel : RewardedAdModel {
    override val adInfo = AbstractAdInfo("tapjoy")
    /**
     * Backing store for adLiveData; every read returns this same instance.
     */
    private val rewardResult = AdMutableLiveData<OnceValue<Boolean>>()

    override val adLiveData: MutableLiveData<OnceValue<Boolean>>
        get() = rewardResult

    val placement :TJPlacement?
        get() = adInfo.adObj as? TJPlacement

    override fun observeRewardClose(contextLifecycleOwner: LifecycleOwner, once: Boolean, rewardCloseListener: (OnceValue<Boolean>) -> Unit) {
        super.observeRewardClose(contextLifecycleOwner, once, rewardCloseListener)
    }

    /**
     * Both SDK flags must be true for the ad to count as ready. A missing placement gives false.
     */
    override fun isReady(): Boolean {
        return  placement?.let {
            it.isContentAvailable && it.isContentReady
        }?:false
    }

    /**
     * A missing placement becomes a NullPointerException so it goes through the same catch as SDK
     * failures. The exception leaves this method only when throwOnError is true.
     */
    override fun showAd2(activity: SplashActivity, throwOnError: Boolean) {
        try {
            placement?.showContent() ?: throw NullPointerException()
        }catch (e:Exception){
            if(throwOnError){
                throw e
            }
        }
    }

    /**
     * Only logs the current placement. The ad object stays in adInfo.
     */
    override fun attachActivity(activity: SplashActivity?) {
        val ad = placement
        Logger.logError("TapjoyRewardedAdModel->destory($activity)->ad=${ad}","luckyGold_ad")
    }

    override fun detachActivity(activity: SplashActivity) {
    }

    override fun releaseActivity(activity: SplashActivity) {
    }

    override fun isAvailable(): Boolean {
        return super.isAvailable()
    }

    /**
     * Reports the platform name, which is always "tapjoy" here.
     */
    override fun getMediationAdapterClassName(): String {
       return adInfo.adPlatform
    }

    override fun reportShowFailure(adInfo: AbstractAdInfo) {
        super.reportShowFailure(adInfo)
    }

    override fun reportShow(adInfo: AbstractAdInfo) {
        super.reportShow(adInfo)
    }
}
