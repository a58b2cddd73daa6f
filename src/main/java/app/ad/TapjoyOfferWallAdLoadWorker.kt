/*
 * Loads a Tapjoy offer-wall ad by first making sure the Tapjoy user ID is set and then handing the
 * actual load to a TapjoyAdLoadWorker. Each call waits for the SDK connection, then takes a
 * process-wide mutex so only one setUserID runs at a time. The first successful setUserID records
 * this in a shared flag, so later loads skip it. The delegate's result is cast to
 * TapjoyRewardedAdModel before it is returned.
 */
package app.ad

import app.cache.CacheManager
import app.log.Logger
import app.ui.base.SplashActivity
import com.solbeza.model.AdItemConfig
import com.tapjoy.TJSetUserIDListener
import com.tapjoy.Tapjoy
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class TapjoyOfferWallAdLoadWorker(
    private val worker: TapjoyAdLoadWorker = TapjoyAdLoadWorker()
) : AdLoadWorker {
    /**
     * Companion state is shared by every instance: one lazily created Mutex and the flag recording
     * whether setUserID has succeeded.
     */
    companion object {
        //给用户设置O ID第一次是耗时操作，并发设置platID
        private val mutexLazy = lazy { Mutex() }
        private val mutex get() = mutexLazy.value
        private var userIdSet = false

        fun setUserIdSet(userIdSet: Boolean) {
            this.userIdSet = userIdSet
        }

        fun isUserIdSet(): Boolean {
            return userIdSet
        }
    }

    override suspend fun loadAd2(
        conf: AdItemConfig,
        activity: SplashActivity,
        eventPost: AdEventPost,
        eventPost2: AdEventPost2,
        holder: AdProvider
    ): Ad2 {
        if (!conf.matchesPlatform("tapjoy")) {
            Logger.logWarn("广告平台platform必须是tapjoy", "luckyGold_ad")
            throw IllegalArgumentException("ad placement id must is tapjoy")
        }

        val id = conf.placementId
        if (id.isNullOrBlank()) {
            Logger.logWarn("广告id不能为空", "luckyGold_ad")
            throw NullPointerException("ad placement id is null")
        }

        // This polls every 50 ms with no upper bound; because delay is cancellable, cancelling the
        // caller ends the wait.
        while (!Tapjoy.isConnected()) {
            //还没有连接，尝试等待
            delay(50)
        }

        Logger.logPrint(
            "TapjoyOfferWallAdLoadWorker->loadAd->setUserID前，开始获取锁，conf=$conf",
            "luckyGold_ad"
        )
        //给用户设置O ID第一次是耗时操作，并发设置platID

        mutex.withLock {
            Logger.logPrint(
                "TapjoyOfferWallAdLoadWorker->获取锁成功，conf=$conf",
                "luckyGold_ad"
            )

            // The flag is checked while the lock is held, so a caller queued behind a successful
            // setUserID sees it as true and resumes at once instead of calling setUserID again.
            suspendCancellableCoroutine<Boolean> {
                if (isUserIdSet() && it.isActive) {
                    Logger.logPrint(
                        "TapjoyOfferWallAdLoadWorker->loadAd->suspendCancellableCoroutine->已经成功SetUserID，直接开始请求，conf=$conf",
                        "luckyGold_ad"
                    )
                    it.resume(true)
                } else {
                    // The !! throws if the login cache is empty or has no uid, which fails this
                    // load before any Tapjoy call.
                    val uid = CacheManager.loginInfoCache.value?.uid!!
                    Logger.logPrint(
                        "TapjoyOfferWallAdLoadWorker->loadAd->suspendCancellableCoroutine->开始setUserID耗时操作，conf=$conf",
                        "luckyGold_ad"
                    )
                    Tapjoy.setUserID(uid.toString(), object : TJSetUserIDListener {
                        override fun onSetUserIDSuccess() {
                            if (it.isActive) {
                                Logger.logPrint(
                                    "TapjoyOfferWallAdLoadWorker->onSetUserIDSuccess,uid=$uid，conf=$conf",
                                    "luckyGold_ad"
                                )
                                setUserIdSet(true)
                                it.resume(true)
                            }
                        }

                        override fun onSetUserIDFailure(error: String?) {
                            if (it.isActive) {
                                Logger.logWarn(
                                    "TapjoyOfferWallAdLoadWorker->onSetUserIDFailure($error),uid=$uid，conf=$conf",
                                    "luckyGold_ad"
                                )
                                // On failure the flag stays false, so the next load retries
                                // setUserID; a null message becomes an empty string.
                                it.resumeWithException(AdMessageError(error ?: ""))
                            }
                        }
                    })
                }
            }
        }

        Logger.logPrint("TapjoyOfferWallAdLoadWorker->开始请求积分墙,conf=$conf", "luckyGold_ad")
        // The cast requires the delegate to return a TapjoyRewardedAdModel; the same arguments are
        // passed through unchanged.
        return worker.loadAd2(conf, activity, eventPost, eventPost2, holder) as TapjoyRewardedAdModel
    }
}
