/*
 * Picks the AdLoadWorker for a config. The activity passed in may be null.
 */
package app.ad

import app.ui.base.SplashActivity
import com.solbeza.model.AdItemConfig

interface AdLoadWorkerFactory {
    @Throws(NullPointerException::class)
    fun createLoadWorker(
        activity: SplashActivity?,
        config: AdItemConfig
    ): AdLoadWorker
}
