/*
 * Wraps an InMobi interstitial, kept in adInfo.adObj, as a rewarded ad model. The interstitial is
 * recovered by a safe cast, so readiness and showing depend on adObj holding an
 * InMobiInterstitial. Reward outcomes go out through adLiveData to observers registered with
 * observeRewardClose. Several overrides only delegate to the interface defaults or do nothing.
 */
package app.ad

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import app.animation.OnceValue
import app.log.Logger.logFine
import app.ui.base.SplashActivity
import com.inmobi.ads.InMobiInterstitial

class InmobiRewardedAdModel : RewardedAdModel {
    override val adInfo: AbstractAdInfo = AbstractAdInfo("inmobi")
    private val rewardResult: MutableLiveData<OnceValue<Boolean>> = MutableLiveData()

    override val adLiveData: MutableLiveData<OnceValue<Boolean>> get() = rewardResult

    override fun getMediationAdapterClassName(): String =
        adInfo.adPlatform

    /**
     * Null when adObj is unset or holds another type; the safe cast avoids a ClassCastException.
     */
    val interstitial: InMobiInterstitial?
        get() = adInfo.adObj as? InMobiInterstitial


    override fun observeRewardClose(
        contextLifecycleOwner: LifecycleOwner,
        observeOnce: Boolean,
        rewardCloseListener: (OnceValue<Boolean>) -> Unit
    ) {
        super.observeRewardClose(contextLifecycleOwner, observeOnce, rewardCloseListener)
    }

    /**
     * A missing interstitial becomes a NullPointerException, so it takes the same throwOnError
     * path as a failing show(). With throwOnError false, every error is swallowed.
     */
    override fun showAd2(activity: SplashActivity, throwOnError: Boolean) {
        try {
            val ad = interstitial
            if (ad != null) {
                ad.show()
            } else {
                throw NullPointerException()
            }
        } catch (e: Exception) {
            if (throwOnError) throw e
        }
    }

    override fun attachActivity(activity: SplashActivity?) {
        val ads = interstitial
        logFine("InmobRewardedAdModel->destory($activity)->ad=$ads", "luckyGold_ad")
    }

    override fun detachActivity(activity: SplashActivity) {

    }

    override fun isAvailable(): Boolean {
        return super.isAvailable()
    }

    override fun releaseActivity(activity: SplashActivity) {

    }

    /**
     * False when no interstitial is attached.
     */
    override fun isReady(): Boolean {
        return interstitial?.isReady ?: false
    }

    override fun reportShow(adInfo: AbstractAdInfo) {
        super.reportShow(adInfo)
    }

    override fun reportShowFailure(adInfo: AbstractAdInfo) {
        super.reportShowFailure(adInfo)
    }

}
