/*
 * Acts as the single Unity Ads listener and fans SDK callbacks out to registered placement
 * listeners. register collects listeners and starts the SDK once their count matches the number of
 * unityads entries in the cached ad config. Ready, start and finish events go only to listeners
 * whose placementId matches case-insensitively, while errors go to all of them. A finish also
 * removes the matching listeners from the shared list.
 */
package app.ad

import android.app.Activity
import app.cache.CacheManager
import app.log.Logger
import com.unity3d.ads.IUnityAdsListener
import com.unity3d.ads.UnityAds

object UnityAdsListenerManager : IUnityAdsListener {
    private val listeners = mutableListOf<UnityPlacementListener>()
    /**
     * Returns false for a listener that is already registered, leaving the list unchanged.
     */
    fun register(activity: Activity, listener: UnityPlacementListener): Boolean {
        if (listeners.contains(listener)) {
            return false
        }
        listeners.add(listener)
        var platformListener = 0
        CacheManager.adsConfigCache.value?.all?.let {
            if (it.isNotEmpty()) {
                it.forEach {
                    if (it.matchesPlatform("unityads")) {
                        platformListener++
                    }
                }
            }
        }
        //全部平台都注册了
        if (platformListener == listeners.size) {
            // For example, with two unityads configs the first registration gives 1 of 2 and
            // waits, and the second gives 2 of 2 and initialises. With no config cached the count
            // stays 0 and never matches a non-empty list.
            initialize(activity)
        }
        return true
    }


    /**
     * Activity class name from the last initialisation.
     */
    private var lastActivityName: String = ""
    fun initialize(activity: Activity) {
        // Initialises only when the activity class differs from the one in the previous call, so
        // repeated calls from the same screen class do nothing.
        if (activity.javaClass.name != lastActivityName) {
            UnityAds.initialize(activity, "YOUR_UNITY_GAME_ID", this, false)
            lastActivityName = activity.javaClass.name
            Logger.logNotice("UnityAds.initialize($activity)", "luckyGold_ad")
        }
    }

    override fun onUnityAdsError(error: UnityAds.UnityAdsError, message: String) {
        Logger.logWarn("GlobalUnityAdListenerManager->onUnityAdsError($error,$message)", "luckyGold_ad")
        // Errors carry no placement, so every registered listener receives them.
        listeners.forEach {
            it.onUnityAdsError(error, message)
            Logger.logWarn("GlobalUnityAdListenerManager->$it.onUnityAdsError($error,$message)", "luckyGold_ad")

        }
    }

    override fun onUnityAdsFinish(placementId: String, state: UnityAds.FinishState) {
        Logger.logNotice("GlobalUnityAdListenerManager->onUnityAdsFinish($placementId,$state)", "luckyGold_ad")
        listeners.forEach {
            if (it.placementId.equals(placementId, true)) {
                it.onUnityAdsFinish(placementId, state)
                Logger.logNotice(
                    "GlobalUnityAdListenerManager->$it.onUnityAdsFinish($placementId,$state)",
                    "luckyGold_ad"
                )

            }

        }
        // A finished placement's listeners are done, so they are dropped.
        listeners.removeAll { it.placementId.equals(placementId, true) }
    }

    override fun onUnityAdsReady(placementId: String) {
        Logger.logNotice(
            "GlobalUnityAdListenerManager->onUnityAdsReady($placementId)",
            "luckyGold_ad"
        )
        listeners.forEach {
            if (it.placementId.equals(placementId, true)) {
                it.onUnityAdsReady(placementId)
                Logger.logNotice(
                    "GlobalUnityAdListenerManager->$it.onUnityAdsReady($placementId)",
                    "luckyGold_ad"
                )

            }

        }
    }

    override fun onUnityAdsStart(placementId: String) {
        Logger.logNotice("GlobalUnityAdListenerManager->onUnityAdsStart($placementId)", "luckyGold_ad")
        listeners.forEach {
            if (it.placementId.equals(placementId, true)) {
                it.onUnityAdsStart(placementId)
                Logger.logNotice(
                    "GlobalUnityAdListenerManager->$it.onUnityAdsStart($placementId)",
                    "luckyGold_ad"
                )

            }

        }
    }


}
