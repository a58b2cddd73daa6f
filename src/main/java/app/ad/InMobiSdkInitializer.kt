/*
 * Initializes InMobi with the account id and a consent object marking GDPR consent available. A
 * JSON error is printed, and init still proceeds.
 */
package app.ad

import android.content.Context
import com.inmobi.sdk.InMobiSdk
import org.json.JSONException
import org.json.JSONObject

object InMobiSdkInitializer {
	fun initInMobi(ctx: Context, inMobiAccountId: String) {
		val consent = JSONObject()
		try {
			consent.put("gdpr_consent_available", true)
			consent.put("gdpr", "1")
		} catch (e: JSONException) {
			e.printStackTrace()
		}

		InMobiSdk.init(ctx, inMobiAccountId, consent)
	}
}
