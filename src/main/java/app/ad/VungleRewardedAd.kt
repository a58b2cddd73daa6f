/*
 * Wraps a Vungle placement as a rewarded ad and turns the SDK's playback callbacks into one reward
 * result. showAd2 resets the per-show flags and plays the ad with this object as the callback.
 * During playback, onAdRewarded and the three-argument onAdEnd may set isRewarded, and the
 * one-argument onAdEnd then publishes that flag to adLiveData through onAdPageClosed2. Click,
 * start and reward events are forwarded to adEventPost, and play errors publish false only when
 * the show asked for throwOnError.
 */
package app.ad

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import app.animation.OnceValue
import app.ext.showToast
import app.log.Logger
import app.ui.base.SplashActivity
import com.solbeza.SolbezaApplication
import com.vungle.warren.AdConfig
import com.vungle.warren.PlayAdCallback
import com.vungle.warren.Vungle
import com.vungle.warren.error.VungleException

internal class VungleRewardedAd(
    val adEventPost: AdEventPost2,
    val abstractAdHelper: AdProvider
) : RewardedAdModel, PlayAdCallback {
    override val adLiveData: MutableLiveData<OnceValue<Boolean>> = MutableLiveData()
    override val adInfo: AbstractAdInfo = AbstractAdInfo("vungle")
    /**
     * Holds the throwOnError of the last show that reached playAd, so that the later, asynchronous
     * onError knows whether to publish a failure.
     */
    private var isThrowOnError = false

    /**
     * Set when the current show reports a rewarded or successful view.
     */
    private var isRewarded = false

    /**
     * A missing placement id throws a NullPointerException and an unplayable placement throws an
     * IllegalStateException; both are swallowed unless throwOnError is set. The flags are reset
     * only when playback is actually requested.
     */
    override fun showAd2(activity: SplashActivity, throwOnError: Boolean) {
        try {
            val placementId = adInfo.adPlacementId!!
            if (Vungle.canPlayAd(placementId)) {
                isThrowOnError = throwOnError
                isRewarded = false
                Vungle.playAd(placementId, AdConfig(), this)
            } else {
                throw IllegalStateException("Vungle can't Play")
            }
        } catch (ex: Exception) {
            if (throwOnError) {
                throw ex

            }
        }
    }

    override fun observeRewardClose(
        contextLifecycleOwner: LifecycleOwner,
        ignoreCache: Boolean,
        rewardCloseListener: (OnceValue<Boolean>) -> Unit
    ) {
        return super.observeRewardClose(contextLifecycleOwner, ignoreCache, rewardCloseListener)
    }

    override fun reportShowFailure(adInfo: AbstractAdInfo) {
        return super.reportShowFailure(adInfo)
    }

    override fun reportShow(adInfo: AbstractAdInfo) {
        return super.reportShow(adInfo)
    }

    /**
     * True only when a placement id is set and the SDK reports it playable; with no id it is
     * false.
     */
    override fun isReady(): Boolean
        {
            adInfo.adPlacementId?.let {
                return Vungle.canPlayAd(it)
            }
            return false
        }

    override fun isAvailable(): Boolean =
        !isReady()

    /**
     * Marks this ad as shown with the provider first, then emits the reward flag once to
     * adLiveData; under LiveData rules, value must be set on the main thread.
     */
    fun onAdPageClosed2(reward: Boolean) {
        Logger.logNotice("VungleRewardedAdModel->onAdPageClosed($reward)->ad = ${this}", "luckyGold_ad")
        abstractAdHelper.markAdShown(null, this)
        adLiveData.value = OnceValue(reward)
    }

    override fun onAdClick(placementId: String?) {
        Logger.logNotice(
            "VungleRewardedAdModel->onAdClick($placementId)->ad = ${this}",
            "luckyGold_ad"
        )
        adEventPost.postClick(adInfo.adPlatform, placementId)
    }

    override fun onAdEnd(placementId: String?) {
        Logger.logNotice("VungleRewardedAdModel->onAdEnd($placementId)->ad = ${this}", "luckyGold_ad")
        // An end event for a different placement is logged and ignored, so nothing is published
        // for it.
        if (placementId != adInfo.adPlacementId) {
            Logger.logWtf("${VungleRewardedAd::class.simpleName}-> onAdEnd($placementId),id($placementId) != placementId(${adInfo.adPlacementId}) ->ad = ${this}", "luckyGold_ad")
            return
        }
        // This overload reports whether the view earned a reward.
        onAdPageClosed2(isRewarded)
    }

    override fun onAdLeftApplication(placementId: String?) {
        Logger.logNotice(
            "VungleRewardedAdModel->onAdLeftApplication($placementId)->ad = ${this}",
            "luckyGold_ad"
        )
    }

    override fun onAdRewarded(placementId: String?) {
        Logger.logNotice(
            "VungleRewardedAdModel->onAdRewarded($placementId)->ad = ${this}",
            "luckyGold_ad"
        )
        // Marks the current show as rewarded, then forwards the reward; adEventPost must be an
        // AbstractRewardedAdShowEventPost, or the cast throws a ClassCastException.
        isRewarded = true
        (adEventPost as AbstractRewardedAdShowEventPost).onRewarded(adInfo.adPlatform, placementId)
    }

    override fun onAdStart(placementId: String?) {
        Logger.logNotice("VungleRewardedAdModel->onAdStart($placementId)->ad = ${this}", "luckyGold_ad")
        adEventPost.postStart(adInfo.adPlatform, placementId)
    }

    override fun onError(placementId: String?, exception: VungleException?) {
        Logger.logNotice(
            "VungleRewardedAdModel->onError($placementId,$exception)->ad = ${this}",
            "luckyGold_ad"
        )
        // A null exception is ignored entirely. Code 9 re-initialises the SDK whether or not the
        // failure is published.
        exception?.let {
            it.printStackTrace()
            //没有init
            if (it.exceptionCode == 9) {
                SolbezaApplication.getInstance().initVungle()
            }
            // Errors surface only when the last show asked for throwOnError. Code 10 publishes
            // false and shows a toast. Any other code publishes false.
            if (isThrowOnError) {
                if (it.exceptionCode == 10) {
                    adLiveData.value = OnceValue(false)
                    SolbezaApplication.getInstance().showToast(it.localizedMessage, 1)
                    return
                } else {
                    adLiveData.value = OnceValue(false)
                }


            }
        }
    }

    override fun onAdEnd(placementId: String?, wasSuccessfulView: Boolean, wasCallToActionClicked: Boolean) {
        Logger.logNotice(
            "VungleRewardedAdModel->onAdEnd($placementId,$wasSuccessfulView,$wasCallToActionClicked)->ad = ${this}",
            "luckyGold_ad"
        )
        // Only ever sets the flag, so an unsuccessful view leaves any earlier reward from
        // onAdRewarded in place; the one-argument onAdEnd publishes the result.
        if (wasSuccessfulView) {
            isRewarded = true
        }
    }

    override fun getMediationAdapterClassName(): String = adInfo.adPlatform

    override fun attachActivity(activity: SplashActivity?) {
    }

    override fun detachActivity(activity: SplashActivity) {

    }


    override fun releaseActivity(activity: SplashActivity) {

    }


}
