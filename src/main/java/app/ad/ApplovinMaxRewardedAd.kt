/*
 * Wraps a loaded MaxRewardedAd as a RewardedAdModel. The SDK object is kept untyped in
 * adInfo.adObj, and maxAd narrows it back so readiness and showing can delegate to it. The reward
 * outcome arrives on adLiveData, posted by ApplovinMaxAdListener. The activity hooks do nothing.
 */
package app.ad

import androidx.lifecycle.MutableLiveData
import app.animation.OnceValue
import app.ui.base.SplashActivity
import com.applovin.mediation.ads.MaxRewardedAd

class ApplovinMaxRewardedAd : RewardedAdModel {
    override val adInfo: AbstractAdInfo = AbstractAdInfo("max")
    private val rewardLiveData: MutableLiveData<OnceValue<Boolean>> = MutableLiveData()
    override val adLiveData: MutableLiveData<OnceValue<Boolean>>
        get() = rewardLiveData

    /**
     * Null when nothing is stored yet or the stored object is of another type, which makes isReady
     * fall back to false.
     */
    val maxAd: MaxRewardedAd?
        get() = adInfo.adObj?.let {
            if (it is MaxRewardedAd) {
                it
            } else {
                null
            }
        }

    override fun getMediationAdapterClassName(): String =
        adInfo.adPlatform

    override fun attachActivity(activity: SplashActivity?) = Unit

    override fun detachActivity(activity: SplashActivity) = Unit

    override fun releaseActivity(activity: SplashActivity) = Unit


    override fun isReady(): Boolean {
        return maxAd?.isReady ?: false
    }

    /**
     * With suspend false any failure, including the NullPointerException from a missing maxAd, is
     * swallowed; with suspend true it is rethrown to the caller.
     */
    override fun showAd2(activity: SplashActivity, suspend: Boolean) {
        try {
            val maxAd = maxAd!!
            maxAd.showAd(adInfo.adPlacementId)
        } catch (e: Exception) {
            if (suspend) throw e
        }
    }
}
