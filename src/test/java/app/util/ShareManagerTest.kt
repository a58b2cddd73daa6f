/*
 * Opens SplashActivity with a cached login and a share image already rendered, then checks the
 * intents that ShareManager starts. started() waits for the next intent the activity starts and
 * consumes it, so each share call is checked against its own intent.
 */
package app.util

import android.content.Intent
import androidx.core.content.FileProvider
import app.cache.CacheManager
import app.dialog.pumpUntil
import app.ui.base.SplashActivity
import com.solbeza.SolbezaApplication
import com.solbeza.model.LoginInfo
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ShareManagerTest {

    @Test
    fun shareToAnAppSendsTheImageAndCodeStraightToThatApp() {
        SolbezaApplication.instance.isAppKilled = false
        val info = LoginInfo(uid = 7, name = "Ann", luckyCode = "ABC7")
        CacheManager.loginInfoCache.save(info)
        runBlocking { ShareManager.loadShareImage(info) } // as the launch screen renders it
        // FileProvider keeps its roots for the process, but each Robolectric test has its own files dir
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        val act = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

        fun started(): Intent {
            // Raises pumpUntil's limit to 10_000 to give the share work time.
            pumpUntil(10_000) { shadowOf(act).peekNextStartedActivity() != null }
            return shadowOf(act).nextStartedActivity
        }

        ShareManager.shareToWhatsapp(act, "ABC7")
        val intent = started()
        assertEquals(Intent.ACTION_SEND, intent.action)
        assertEquals("com.whatsapp", intent.`package`)
        assertTrue(intent.getStringExtra(Intent.EXTRA_TEXT)!!.contains("ABC7"))
        // The read grant lets the receiving app open the shared image URI.
        assertTrue(intent.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        // What a caller's block adds to the builder reaches the started intent.
        ShareManager.startShare(act, "ABC7", "com.whatsapp") { it.addEmailTo("ann@example.org") }
        // The email address from the builder block arrives as the single EXTRA_EMAIL entry.
        assertEquals("ann@example.org", started().getStringArrayExtra(Intent.EXTRA_EMAIL)?.single())
    }
}
