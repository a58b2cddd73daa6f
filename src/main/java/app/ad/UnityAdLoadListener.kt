/*
 * Receives Unity Ads callbacks for one placement on behalf of a UnityRewardedAdModel. Each
 * callback compares the reported id with targetPlacementId, ignoring case, so ids for other
 * placements are skipped. The finish callback turns the finish state into a reward result, marks
 * the ad shown through AdProvider and posts the result into the model's adLiveData. The ready and
 * error callbacks only log.
 */
package app.ad

import app.animation.OnceValue
import app.ext.describeObject
import app.log.Logger
import app.ui.base.SplashActivity
import com.unity3d.ads.UnityAds

class UnityAdLoadListener(
    private val model: UnityRewardedAdModel,
    private val targetPlacementId: String,
    private val adEventPost2: AdEventPost2,
    private val adProvider: AdProvider,
    private val activity: SplashActivity,
    placementId: String
) : UnityPlacementListener(placementId) {
    /**
     * 从广告服务器成功的填充广告发送到广告单位
     */
    override fun onUnityAdsReady(placementId: String?) {
        Logger.logInfo("UnityAdLoadWorker onUnityAdsReady($placementId)->ad = $model", "luckyGold_ad")
        // Nothing is stored when the ad is ready. Both branches only log, and a matching id falls
        // through with no action.
        if (placementId.isNullOrBlank()) {

            Logger.logDebug(
                "UnityAdLoadWorker onUnityAdsReady($placementId,${model.describeObject()})->targetPlacementId不能为空",
                "luckyGold_ad"
            )
        } else if (!placementId.equals(targetPlacementId, true)) {
            Logger.logError(
                "UnityAdLoadWorker onUnityAdsReady($placementId,${model.describeObject()})->targetPlacementId($placementId)不等于回调参数中的placementId跳过",
                "luckyGold_ad"
            )
        }
    }

    /**
     * 广告播放结束时被调用
     */
    override fun onUnityAdsFinish(callbackPlacementId: String?, finishState: UnityAds.FinishState?) {
        Logger.logInfo(
            "UnityAdLoadWorker onUnityAdsFinish($callbackPlacementId,${finishState})->ad = $model",
            "luckyGold_ad"
        )
        val placementId = callbackPlacementId
        // A blank or non-matching id returns early, so neither markAdShown nor the LiveData post
        // happens. For example, "Video" matches a target of "video", but "Banner" does not.
        if(placementId.isNullOrBlank()){
            Logger.logDebug("UnityAdLoadWorker onUnityAdsFinish($targetPlacementId,${model.describeObject()})->targetPlacementId不能为空", "luckyGold_ad")
            return
        }
        if(!placementId.equals(targetPlacementId,true)){
            Logger.logError("UnityAdLoadWorker onUnityAdsFinish($targetPlacementId,${model.describeObject()})->targetPlacementId($placementId)不等于回调参数中的placementId跳过", "luckyGold_ad")
            return
        }

        // Only COMPLETED counts as rewarded and fires the reward event. ERROR, SKIPPED and a null
        // state all give false.
        val result = when(finishState){
            UnityAds.FinishState.COMPLETED ->{
                (adEventPost2 as AbstractRewardedAdShowEventPost).onRewarded("unityads",placementId)
                true
            }
            UnityAds.FinishState.ERROR -> false
            UnityAds.FinishState.SKIPPED -> false
            else -> {
                false
            }
        }
        // This runs for every matching finish, rewarded or not, before the result is posted.
        // postValue delivers the OnceValue to observers on the main thread, so this callback may
        // run on any thread.
        adProvider.markAdShown(activity,model)
        model.adLiveData.postValue(OnceValue(result))
    }

    /**
     * 广告开始播放时被调用
     */
    override fun onUnityAdsStart(placementId: String?) {
        Logger.logInfo("UnityAdLoadWorker onUnityAdsStart($placementId)->ad = $model", "luckyGold_ad")
        // String?.equals handles null, so a null id fails the match and no start event is posted.
        if (placementId.equals(targetPlacementId, true)) {
            adEventPost2.postStart("unityads", placementId)
        }
    }

    /**
     * 使用 UnityAds 时发生错误的回调。
     */
    override fun onUnityAdsError(error: UnityAds.UnityAdsError?, message: String?) {
        Logger.logDebug(
            "UnityAdLoadWorker onUnityAdsError($error,$message)->ad = $model",
            "luckyGold_ad"
        )
    }
}
