/*
 * Configures the AdColony SDK once per process, using the AdColony placement ids found in the
 * cached ads configuration; later calls return at once.
 */
package app.ad

import android.app.Activity
import app.cache.CacheManager
import com.adcolony.sdk.AdColony
import com.adcolony.sdk.AdColonyAppOptions

object AdColonyInitializer {
    /**
     * Set only after configure returns, so a thrown exception leaves it false and a later call
     * tries again.
     */
    private var initialized = false
    @Synchronized fun initialize(activity: Activity) {
        if (initialized) return
        val config = CacheManager.adsConfigCache.value
        // Null when the cache holds no config; entries with a null placementId are dropped.
        val adColonyPlacements = config?.all?.filter { it.matchesPlatform("adcolony") }
            ?.mapNotNull { it.placementId }
        if (adColonyPlacements.isNullOrEmpty()) {
            throw NullPointerException("adColonyPlacements is null or empty")
        }
        val adColonyAppOptions = AdColonyAppOptions()
            .setKeepScreenOn(true)
            .setGDPRConsentString("1")
            .setGDPRRequired(true)
        AdColony.configure(
            activity,
            adColonyAppOptions,
            "YOUR_ADCOLONY_APP_ID",
            *adColonyPlacements.toTypedArray()
        )
        initialized = true
    }
}
