/*
 * Contract for one platform's loader: given a placement config, it suspends until an Ad2 is ready
 * or throws one of the declared exceptions.
 */
package app.ad

import app.ui.base.SplashActivity
import com.solbeza.model.AdItemConfig

interface AdLoadWorker {
    @Throws(AdLoadFailError::class, NullPointerException::class, IllegalArgumentException::class)
    suspend fun loadAd2(
        config: AdItemConfig,
        activity: SplashActivity,
        adEventPost: AdEventPost,
        adEventPost2: AdEventPost2,
        adProvider: AdProvider
    ): Ad2
}
