/*
 * Wraps a loaded AdColony interstitial as a RewardedAdModel. The interstitial is read from
 * adInfo.adObj on every access, so it is null until the load worker sets that field, or if the
 * field holds another type. Close events reach observers through a LiveData of one-shot values,
 * which AdColonyLoadListener posts to.
 */
package app.ad

import androidx.lifecycle.MutableLiveData
import app.animation.OnceValue
import app.ui.base.SplashActivity
import com.adcolony.sdk.AdColonyInterstitial

class AdColonyInterstitialAd : RewardedAdModel {

    override val adInfo = AbstractAdInfo("adcolony")

    val interstitial: AdColonyInterstitial?
        get() {
            return adInfo.adObj as? AdColonyInterstitial
        }

    private val closeEvent = MutableLiveData<OnceValue<Boolean>>()

    override val adLiveData: MutableLiveData<OnceValue<Boolean>>
        get() = closeEvent

    override fun getMediationAdapterClassName(): String {
        return "adcolony"
    }

    /**
     * When throwException is false, a missing interstitial (NullPointerException from !!) or a
     * failing show is swallowed silently.
     */
    override fun showAd2(activity: SplashActivity, throwException: Boolean) {
        try {
            interstitial!!.show()
        } catch (e: Exception) {
            if (throwException) {
                throw e
            }
        }
    }

    override fun attachActivity(activity: SplashActivity?) {
        interstitial?.destroy()
    }

    override fun releaseActivity(activity: SplashActivity) {

    }

    override fun detachActivity(activity: SplashActivity) {
    }

    override fun isReady(): Boolean {
        // This is true only when an interstitial exists and isExpired is false. A null
        // interstitial gives null, which is not false, so it returns false.
        return interstitial?.isExpired == false
    }
}
