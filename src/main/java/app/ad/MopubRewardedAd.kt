/*
 * Represents a MoPub rewarded video by its placement id alone. Readiness and showing go through
 * MoPub's static rewarded-video calls keyed by that id. The reward outcome arrives on adLiveData
 * from MopubRewardListener. The activity hooks do nothing.
 */
package app.ad

import androidx.lifecycle.MutableLiveData
import app.animation.OnceValue
import app.ui.base.SplashActivity
import com.mopub.mobileads.MoPubRewardedVideos

class MopubRewardedAd : RewardedAdModel {
    override val adInfo: AbstractAdInfo = AbstractAdInfo("mopub")
    private val rewardLiveData: MutableLiveData<OnceValue<Boolean>> = MutableLiveData()
    override val adLiveData: MutableLiveData<OnceValue<Boolean>>
        get() = rewardLiveData

    override fun attachActivity(activity: SplashActivity?) = Unit

    override fun detachActivity(activity: SplashActivity) = Unit

    override fun releaseActivity(activity: SplashActivity) = Unit

    override fun isReady(): Boolean {
        // Without a placement id the ad counts as not ready, and MoPub is not queried.
        return adInfo.adPlacementId?.let { MoPubRewardedVideos.hasRewardedVideo(it) } ?: false
    }

    /**
     * A missing id or a video that is not ready becomes an exception, which is always printed. It
     * is rethrown only when suspend is true; otherwise the call returns without showing anything.
     */
    override fun showAd2(activity: SplashActivity, suspend: Boolean) {
        try {
            val adPlacementId = adInfo.adPlacementId!!
            if (!isReady()) throw IllegalStateException("mopub show fail,is not available")
            MoPubRewardedVideos.showRewardedVideo(adPlacementId)
        } catch (e: Exception) {
            e.printStackTrace()
            if (suspend) throw e
        }
    }
}
