/*
 * Loads an InMobi interstitial for one placement and returns it inside an InmobiRewardedAdModel.
 * After checking the platform and the id, it builds the model and creates an InMobiInterstitial
 * whose InmobAdLoadListener holds the continuation. It then starts the load and suspends until the
 * listener resumes with success or throws the load error. The interstitial is attached to the
 * model only after the coroutine resumes.
 */
package app.ad

import app.log.Logger
import app.ui.base.SplashActivity
import com.solbeza.model.AdItemConfig
import com.inmobi.ads.InMobiInterstitial
import kotlinx.coroutines.suspendCancellableCoroutine

class InmobAdLoadWorker : AdLoadWorker {
    override suspend fun loadAd2(
        adItemConfig: AdItemConfig,
        activity: SplashActivity,
        loggerEvent: AdEventPost,
        eventListener: AdEventPost2,
        adProvider: AdProvider
    ): Ad2 {
        if (adItemConfig.matchesPlatform("inmobi")
                .not()
        ) {
            Logger.logWarning("广告平台platform必须是inmobi", "luckyGold_ad")
            throw IllegalArgumentException("ad placement id must is inmobi")
        }
        val id = adItemConfig.placementId
        if (id.isNullOrBlank()) {
            Logger.logWarning("广告id不能为空", "luckyGold_ad")
            throw NullPointerException("ad placement id is null")
        }
        // The placement id must be numeric text. For example, "1234" gives 1234L, while any
        // non-digit text throws NumberFormatException before anything is loaded.
        val rewardId = id.toLong()
        // 启动加载
        Logger.logTrace("InmobAdLoadWorker suspendCoroutine befer", "luckyGold_ad")
        val inInfo = InmobiRewardedAdModel()

        inInfo.adInfo.adPlacementId = id

        // This is declared outside the suspending block so that the object built inside it can be
        // stored on the model after resumption.
        var interstitial: InMobiInterstitial? = null


        Logger.logTrace("InmobAdLoadWorker suspendCoroutine 1", "luckyGold_ad")
        val needLoad = suspendCancellableCoroutine<Boolean> { continuation ->

            interstitial = InMobiInterstitial(
                activity, rewardId,
                InmobAdLoadListener(
                    continuation, activity,
                    rewardId, inInfo, eventListener, id, adProvider
                )
            )
            // The load is started inside the block, after the listener holds the continuation, so
            // no callback can arrive before there is something to resume.
            interstitial?.load()
            Logger.logTrace("InmobAdLoadWorker suspendCoroutine 2", "luckyGold_ad")
        }
        Logger.logTrace("InmobAdLoadWorker suspendCoroutine after", "luckyGold_ad")

        inInfo.adInfo.adObj = interstitial
        return inInfo
    }

}
