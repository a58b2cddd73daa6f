/*
 * Starts the Tapjoy SDK from a context and key. It sets the consent and GDPR flags first, then
 * connects using the application context and a TapjoyConnectListener.
 */
package app.ad

import android.content.Context
import com.tapjoy.Tapjoy
import java.util.Hashtable

object TapjoySdkManager {
    public fun initialize(ctx:Context,tapjoySdkKey:String) {
        val connectFlags = Hashtable<String, Any>()
        // Asks for SDK logging during connect. TapjoyConnectListener turns debug output off again
        // once the connection succeeds.
        connectFlags["TJC_OPTION_ENABLE_LOGGING"] = "true"
        Tapjoy.setUserConsent("1")
        Tapjoy.subjectToGDPR(true)
        /**** Tapjoy 连接 ****/
        Tapjoy.connect(ctx.applicationContext, tapjoySdkKey, connectFlags,TapjoyConnectListener())

    }
}
