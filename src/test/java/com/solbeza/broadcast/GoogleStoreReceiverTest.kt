/*
 * Sends an install referrer broadcast to the app and checks that its utm fields and the raw string
 * reach a StandInServer.
 */
package com.solbeza.broadcast

import app.dialog.startServer
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GoogleStoreReceiverTest {

    @Test
    fun installReferrerUtmFieldsReachTheServer() {
        val server = startServer()
        try {
            Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "referrer")
            // The trailing field has no value, and the three utm fields must still be parsed.
            val referrer = "utm_source=google&utm_medium=cpc&utm_campaign=spring&broken"
            RuntimeEnvironment.getApplication().sendBroadcast(
                Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", referrer))
            shadowOf(Looper.getMainLooper()).idle()
            val deadline = System.currentTimeMillis() + 5000
            // The upload runs off the main thread, so the test polls for up to 5 s.
            while (server.referrers.isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(20)

            // single() also fails if more than one referrer was sent.
            val sent = server.referrers.single() as Map<*, *>
            assertEquals(listOf("google", "cpc", "spring", referrer),
                listOf(sent["utmSource"], sent["utmMedium"], sent["utmCampaign"], sent["referrer"]))
        } finally {
            // Stops the server even when an assertion fails.
            server.stop()
        }
    }
}
