/*
 * Starts the HyprMX SDK with the distributor id, a device unique id from DeviceUtil and consent
 * marked as given. The listener only logs whether initialization succeeded or failed.
 */
package app.ad

import android.content.Context
import app.animation.DeviceUtil
import app.log.Logger.logNotice
import app.log.Logger.logWtf
import com.solbeza.SolbezaApplication
import com.hyprmx.android.sdk.consent.ConsentStatus
import com.hyprmx.android.sdk.core.HyprMX
import com.hyprmx.android.sdk.core.HyprMXIf

object HyprMXSdkInitializer {
	fun initHyprMX(ctx: Context, distributorId: String) {
		val path = DeviceUtil.getUniqueId(SolbezaApplication.instance)
		HyprMX.initialize(ctx, distributorId, path, ConsentStatus.CONSENT_GIVEN, HyprMXInitListener())
	}

	/**
	 * The result is only logged, so nothing here waits for initialization to finish.
	 */
	class HyprMXInitListener : HyprMXIf.HyprMXInitializationListener {
		override fun initializationComplete() {
			logNotice("HyprMXIf.HyprMXInitializationListener initializationComplete")
		}

		override fun initializationFailed() {
			logWtf("HyprMXIf.HyprMXInitializationListener initializationFailed")
		}
	}
}
