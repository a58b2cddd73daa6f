/*
 * Wraps an AppLovin incentivized interstitial, which is stored in adInfo.adObj, as a rewarded ad,
 * and registers itself as all four AppLovin listeners when shown. Two flags track the outcome.
 * rewardEarned is set by a full watch or a verified reward, and rewardRejected is set by an
 * over-quota or rejected response. Both are reset on every show. When the ad is hidden, the reward
 * is reported if the reporter supports it, the provider is told the ad was shown, and the outcome
 * is posted once to adLiveData.
 */
package app.ad

import androidx.lifecycle.MutableLiveData
import app.animation.OnceValue
import app.ext.describeObject
import app.log.Logger
import app.ui.base.SplashActivity
import com.applovin.adview.AppLovinIncentivizedInterstitial
import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinAdClickListener
import com.applovin.sdk.AppLovinAdDisplayListener
import com.applovin.sdk.AppLovinAdRewardListener
import com.applovin.sdk.AppLovinAdVideoPlaybackListener

private const val TAG = "luckyGold_ad"

class AppLovinRewardAd(
    private val adShowEventPost: AdEventPost2,
    private val adHelper: AdProvider
) : RewardedAdModel, AppLovinAdRewardListener, AppLovinAdVideoPlaybackListener,
    AppLovinAdDisplayListener, AppLovinAdClickListener {

    /**
     * adObj must hold an AppLovinIncentivizedInterstitial; otherwise isReady returns false and
     * showAd2 fails.
     */
    override val adInfo = AbstractAdInfo("applovin")
    /**
     * Values are wrapped in OnceValue and posted with postValue, so adHidden can emit from any
     * thread.
     */
    private val rewardLiveData =
        MutableLiveData<OnceValue<Boolean>>()

    override val adLiveData: MutableLiveData<OnceValue<Boolean>>
        get() = rewardLiveData

    private var rewardEarned = false
    private var rewardRejected = false

    override fun showAd2(activity: SplashActivity, isStrict: Boolean) {

        try {
            val appLovinAd = getIncentivizedInterstitial()
            // The flags are reset before showing so that the result of an earlier show cannot
            // carry over.
            rewardEarned = false
            rewardRejected = false
            appLovinAd!!.show(activity, this, this,this, this)
        } catch (e: Exception) {
            // In non-strict mode a failed show is swallowed, so no listener runs and adLiveData
            // gets no value.
            if (isStrict) throw e
        }
    }

    override fun isReady(): Boolean {
        // Returns false when adObj is missing or holds another type.
        return getIncentivizedInterstitial()?.isAdReadyToDisplay == true
    }

    override fun getMediationAdapterClassName(): String {
        return "applovin"
    }

    override fun attachActivity(activity: SplashActivity?) {
    }

    override fun releaseActivity(activity: SplashActivity) {
    }

    override fun detachActivity(activity: SplashActivity) {
    }

    private fun getIncentivizedInterstitial(): AppLovinIncentivizedInterstitial? {
        return adInfo.adObj as? AppLovinIncentivizedInterstitial
    }

    override fun adDisplayed(ad: AppLovinAd?) {
        Logger.logTrace("adDisplayed(${ad.describeObject()})", TAG)
        // The start event uses the ad's zone id as placement, which comes from the SDK ad object
        // rather than adInfo.
        adShowEventPost.postStart(adInfo.adPlatform, ad?.zoneId)
    }

    /**
     * The reward is reported and emitted on hide only when the video was fully watched or the
     * reward was verified, and no rejection was received.
     */
    override fun adHidden(ad: AppLovinAd?) {
        Logger.logWarn("adHidden(${ad.describeObject()})", TAG)
        // For example, a fully watched video with no rejection gives true, while a verified reward
        // followed by an over-quota response gives false.
        val rewarded = rewardEarned && !rewardRejected
        if (rewarded) {
            (adShowEventPost as? AbstractRewardedAdShowEventPost)?.onRewarded(
                adInfo.adPlatform,
                adInfo.adPlacementId
            )
        }
        // A null activity is passed because this callback has no activity at hand.
        adHelper.markAdShown(null, this)
        // A value is posted even when there is no reward, so observers always learn how the show
        // ended.
        adLiveData.postValue(OnceValue(rewarded))
    }

    override fun adClicked(ad: AppLovinAd?) {
        Logger.logWarn("adClicked(${ad.describeObject()})", TAG)
        adShowEventPost.postClick(
            adInfo.adPlatform,
            ad?.zoneId
        )
    }

    override fun videoPlaybackBegan(ad: AppLovinAd?) {
        Logger.logWarn("videoPlaybackBegan(${ad.describeObject()})", TAG)
    }

    override fun videoPlaybackEnded(
        ad: AppLovinAd?,
        percentViewed: Double,
        fullyWatched: Boolean
    ) {
        Logger.logWarn(
            "videoPlaybackEnded(${ad.describeObject()},$percentViewed,$fullyWatched)",
            TAG
        )
        // A partial view leaves the flag as it is, so a verification can still grant the reward.
        if (fullyWatched) rewardEarned = true
    }

    override fun userDeclinedToViewAd(ad: AppLovinAd?) {
        // Only logged; declining changes neither reward flag.
        Logger.logWarn("userDeclinedToViewAd(${ad.describeObject()})", TAG)
    }

    override fun validationRequestFailed(ad: AppLovinAd?, responseCode: Int) {
        // A failed validation request only logs and sets no flag, so the outcome rests on playback
        // or other responses.
        Logger.logWarn("validationRequestFailed(${ad.describeObject()},$responseCode)", TAG)
    }

    override fun userOverQuota(ad: AppLovinAd?, response: Map<String, String>?) {
        Logger.logWarn("userOverQuota(${ad.describeObject()},$response)", TAG)
        rewardRejected = true
    }

    override fun userRewardRejected(ad: AppLovinAd?, response: Map<String, String>?) {
        Logger.logWarn("userRewardRejected(${ad.describeObject()},$response)", TAG)
        rewardRejected = true
    }

    /**
     * Reward-validation results are logged and recorded here. Granting happens in adHidden.
     */
    override fun userRewardVerified(ad: AppLovinAd?, response: Map<String, String>?) {
        Logger.logWarn("userRewardVerified(${ad.describeObject()},$response)", TAG)
        rewardEarned = true
    }
}
