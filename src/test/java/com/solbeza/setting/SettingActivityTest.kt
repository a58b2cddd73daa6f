/*
 * Robolectric tests for the settings screen and the web page screen it opens. Setup fixes
 * ANDROID_ID, starts a StandInServer and logs in with the device id "device-profile-settings"
 * before any activity is built, and the server is stopped after each test. The logout test follows
 * the confirm dialog through to the login screen. The web tests build SimpleWebActivity either
 * from the intent the settings screen fired or from a VIEW intent directly, then read the URL that
 * the shadow WebView last loaded.
 */
package com.solbeza.setting

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.widget.Button
import android.webkit.WebView
import app.cache.CacheManager
import app.dialog.LogoutConfirmDialog
import app.dialog.loginAndCache
import app.dialog.pumpUntil
import app.dialog.startServer
import com.solbeza.SimpleWebActivity
import com.solbeza.SolbezaApplication
import com.solbeza.launch.LaunchLoginActivity
import com.solbeza.widget.ToolbarLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import scratch.lotto.raffle.luckygold.R
import standin.server.StandInServer

@RunWith(RobolectricTestRunner::class)
class SettingActivityTest {
    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        // ANDROID_ID is fixed before the server starts and login runs, so every run sees the same
        // device id.
        Settings.Secure.putString(SolbezaApplication.instance.contentResolver, Settings.Secure.ANDROID_ID, "profile")
        server = startServer()
        loginAndCache("device-profile-settings")
        SolbezaApplication.instance.isAppKilled = false
    }

    @After
    fun tearDown() = server.stop()

    private fun open() = Robolectric.buildActivity(SettingActivity::class.java).setup().get()

    @Test
    fun logoutClearsLocalDataAndReturnsToLogin() {
        val activity = open()
        activity.findViewById<Button>(R.id.logout_btn).performClick()
        // The confirm dialog is shown through a fragment transaction; running the pending ones
        // makes it visible in fragments, and single() fails if there is none or more than one.
        activity.supportFragmentManager.executePendingTransactions()
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<LogoutConfirmDialog>().single()
        dialog.requireView().findViewById<Button>(R.id.yes_btn).performClick()
        pumpUntil { activity.isFinishing }
        assertTrue(activity.isFinishing)
        assertNull(CacheManager.loginInfoCache.get())
        // nextStartedActivity is the intent the settings screen fired, which lets the test check
        // its target and that FLAG_ACTIVITY_CLEAR_TASK is set, so the login screen starts with the
        // old task removed.
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(LaunchLoginActivity::class.java.name, next.component?.className)
        assertTrue(next.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
    }

    @Test
    fun privacyPageLoadsInTheWebView() {
        val settings = open()
        settings.findViewById<android.view.View>(R.id.privacy_policy_btn).performClick()
        val intent = shadowOf(settings).nextStartedActivity
        // Under Robolectric the settings screen only records the intent, so the web screen is
        // built from that intent by hand.
        val web = Robolectric.buildActivity(SimpleWebActivity::class.java, intent).setup().get()
        assertEquals(settings.getString(R.string.privacy_policy), web.findViewById<ToolbarLayout>(R.id.title_web_layout).title)
        val page = shadowOf(web.findViewById<WebView>(R.id.simpleWebview)).lastLoadedUrl
        // The URL is also the failure message, so a mismatching page shows up in the test report.
        assertTrue(page, page.startsWith("https://") && page.endsWith("privacy_policy.html"))
    }

    @Test
    fun webPageTakesAnHttpDataUriAndClosesWithoutOne() {
        val view = Intent(Intent.ACTION_VIEW, Uri.parse("http://example.org/terms"))
        val web = Robolectric.buildActivity(SimpleWebActivity::class.java, view).setup().get()
        assertEquals("http://example.org/terms", shadowOf(web.findViewById<WebView>(R.id.simpleWebview)).lastLoadedUrl)
        val mail = Intent(Intent.ACTION_VIEW, Uri.parse("mailto:someone@example.org"))
        // A non-http scheme such as mailto makes the web screen finish during setup.
        assertTrue(Robolectric.buildActivity(SimpleWebActivity::class.java, mail).setup().get().isFinishing)
    }
}
