/*
 * Runs the app's launch flow under Robolectric against a StandInServer that is started before each
 * test and stopped after it. The cache is cleared first, so nothing one test stores changes where
 * the launcher goes in the next. The helpers chain the screens. loginScreen launches
 * LaunchMainActivity and follows the activity it starts. guestLogin clicks the guest button there
 * and returns the next started intent. assertMainScreen checks that this intent targets
 * MainActivity and carries home data for the user the app cached. The tests cover a restart after
 * a kill, guest, Google and Facebook logins, an unreachable server, an unknown session, a forced
 * update, and the main screen's tabs and double-back exit.
 */
package com.solbeza.launch

import android.accounts.Account
import android.accounts.AccountManager
import android.content.Intent
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProviders
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.NavHostFragment
import app.brinefen.FriendsFragment
import app.brinefen.IntValueViewModel
import app.brinefen.MainGameFragment
import app.brinefen.MainSettingFragment
import app.cache.CacheManager
import app.dialog.ReloginDialog
import app.dialog.RetryDialog
import app.dialog.UpdateAppDialog
import app.leaderboard.MainLeaderboardFragment
import app.ui.binding.MainTabBinding
import app.login.DEFAULT_SERVER_CLIENT_ID
import app.prefs.AppPreferences
import com.facebook.FacebookActivity
import com.solbeza.SolbezaApplication
import com.solbeza.launch.AppDriver.awaitDialog
import com.solbeza.launch.AppDriver.click
import com.solbeza.launch.AppDriver.follow
import com.solbeza.launch.AppDriver.launch
import com.solbeza.launch.AppDriver.nextStarted
import com.solbeza.main.MainActivity
import com.solbeza.main.MainFragment
import java.net.ServerSocket
import java.nio.file.Files
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import scratch.lotto.raffle.luckygold.R
import standin.server.StandInServer

/** The app's start against the stand-in server: launch chain, logins, errors, main screen tabs. */
@RunWith(RobolectricTestRunner::class)
class LaunchTest {
    /**
     * Tests that restart the server replace this instance, so stopServer stops whichever server is
     * current.
     */
    private lateinit var server: StandInServer
    /**
     * This is a getter rather than a stored value, so each use reads Robolectric's application for
     * the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun startServer() {
        // Clears the cache before the server starts, so a login stored by an earlier test cannot
        // send the launcher straight to the main screen.
        CacheManager.clearAll()
        // AppDriver.startServer also sets the device's Android id and points
        // AppPreferences.hostUrl at the new server's port.
        server = AppDriver.startServer()
    }

    @After
    fun stopServer() = server.stop()

    /**
     * With no stored login, the launcher starts LaunchLoginActivity. The cast fails if it starts
     * anything else.
     */
    private fun loginScreen(): LaunchLoginActivity {
        launch(LaunchMainActivity::class.java)
        return follow(nextStarted()) as LaunchLoginActivity
    }

    private fun assertMainScreen(intent: Intent) {
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        // The second check ties the home data passed to the main screen to the login the app
        // cached, so a main screen opened for another user fails the test.
        assertEquals(CacheManager.loginInfoCache.get()!!.uid, MainActivity.parseHomeData(intent).userBaseInfo!!.uid)
    }

    private fun guestLogin(): Intent {
        click(loginScreen().findViewById(R.id.login_guest_btn))
        // nextStarted idles the main looper until the guest login's request completes and an
        // activity is started, and it fails after twenty seconds.
        return nextStarted()
    }

    @Test
    fun firstStartWithoutLoginGoesToLoginAndAKilledScreenRestartsTheLauncher() {
        // This launches the login screen directly, as when the process was killed and the screen
        // restored. The screen must finish at once and restart the launcher.
        val restored = launch(LaunchLoginActivity::class.java)
        assertTrue(restored.isFinishing)
        assertEquals(LaunchMainActivity::class.java.name, nextStarted().component!!.className)

        // A normal start through the launcher clears the killed flag and, with no stored login,
        // goes to the login screen.
        launch(LaunchMainActivity::class.java)
        assertFalse((app as SolbezaApplication).isAppKilled)
        assertEquals(LaunchLoginActivity::class.java.name, nextStarted().component!!.className)
    }

    @Test
    fun guestLoginReachesMainAndTheStoredLoginGoesStraightThereNextTime() {
        assertMainScreen(guestLogin())
        // The guest login leaves its login cached, so this second launch goes to MainActivity
        // without showing the login screen.
        launch(LaunchMainActivity::class.java)
        assertMainScreen(nextStarted())
    }

    /** Signs in through a sign-in stand-in's screen with a device account holding the given tokens. */
    private fun loginThroughStandIn(button: Int, accountType: String, tokens: Map<String, String>): Intent {
        // Robolectric's shadow AccountManager holds the device account and its auth tokens, keyed
        // by token type, for the sign-in screen to read.
        val accounts = AccountManager.get(app)
        val account = Account("ann@example.com", accountType)
        shadowOf(accounts).addAccount(account)
        tokens.forEach { (type, token) -> accounts.setAuthToken(account, type, token) }
        val login = loginScreen()
        // The button starts the sign-in screen for a result. Following that intent runs the
        // screen, and its result code and intent are handed back to the login screen by hand
        // through receiveResult.
        click(login.findViewById(button))
        val request = nextStarted()
        val screen = follow(request)
        shadowOf(login).receiveResult(request, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        // This is the activity the login screen starts once the sign-in result has been handled.
        return nextStarted()
    }

    @Test
    fun googleSignInReachesMain() {
        // The two token types are the client-id audience for the ID token and the plus.login scope
        // for the access token.
        assertMainScreen(loginThroughStandIn(R.id.login_google_btn, "com.google", mapOf(
            "audience:server:client_id:$DEFAULT_SERVER_CLIENT_ID" to "google-id-token",
            "oauth2:https://www.googleapis.com/auth/plus.login" to "google-access-token")))
    }

    @Test
    fun facebookLoginReachesMain() {
        assertMainScreen(loginThroughStandIn(R.id.login_facebook_btn, FacebookActivity.ACCOUNT_TYPE,
            mapOf(FacebookActivity.TOKEN_TYPE to "facebook-access-token")))
    }

    @Test
    fun unreachableServerOffersRetryAndAnUnknownSessionAsksForRelogin() {
        guestLogin()
        // Binding port 0 picks a free port, and closing the socket frees it again. hostUrl then
        // points at a port where nothing listens, so the launcher's request fails.
        AppPreferences.hostUrl = "http://127.0.0.1:${ServerSocket(0).use { it.localPort }}/"
        val launcher = launch(LaunchMainActivity::class.java)
        // awaitDialog finds the dialog by its class name used as a fragment tag, and waits until
        // it has a view.
        val retry = awaitDialog(launcher, RetryDialog::class.java)

        // A fresh server does not know the stored session: 5001.
        server.stop()
        // The new server gets its own port, and startServer resets hostUrl to it, so the retry
        // reaches a running server.
        server = AppDriver.startServer()
        click(retry.requireView().findViewById(R.id.retry_btn))
        val relogin = awaitDialog(launcher, ReloginDialog::class.java)
        click(relogin.requireView().findViewById(R.id.relogin_btn))
        assertEquals(LaunchLoginActivity::class.java.name, nextStarted().component!!.className)
    }

    @Test
    fun aTooOldAppVersionShowsTheUpdateDialog() {
        server.stop()
        // Raises the server's minimum app version by rewriting the home data. replace matches only
        // this exact text, including its spacing.
        val newer = String(Files.readAllBytes(AppDriver.homeFile)).replace("\"appMinVersion\": \"1.0.0\"", "\"appMinVersion\": \"99.0.0\"")
        // The edited data goes to a temporary file, which the new server serves as its home data.
        server = AppDriver.startServer(Files.write(Files.createTempFile("home", ".json"), newer.toByteArray()))
        val login = loginScreen()
        click(login.findViewById(R.id.login_guest_btn))
        // The update dialog appears on the login screen after the guest login is tried.
        awaitDialog(login, UpdateAppDialog::class.java)
    }

    @Test
    fun everyTabShowsOnEachVisitHomeTabIdSwitchesTheTabAndBackTwiceExits() {
        // The intent from the guest login carries the home data that MainActivity parses.
        val controller = Robolectric.buildActivity(MainActivity::class.java, guestLogin()).setup()
        val main = controller.get()
        val host = main.supportFragmentManager.findFragmentById(R.id.main_host_fragment) as NavHostFragment
        val first = host.childFragmentManager.primaryNavigationFragment as MainFragment
        // Binds the first MainFragment's existing view to reach its tab icons.
        val tabs = DataBindingUtil.bind<MainTabBinding>(first.requireView())!!
        // Visits all four tabs and then home and friends again, so fragments that already exist
        // must also be shown on a second visit.
        listOf(tabs.homeTabIcon to MainGameFragment::class.java, tabs.friendTabIcon to FriendsFragment::class.java,
            tabs.leaderboardTabIcon to MainLeaderboardFragment::class.java, tabs.settingTabIcon to MainSettingFragment::class.java,
            tabs.homeTabIcon to MainGameFragment::class.java, tabs.friendTabIcon to FriendsFragment::class.java
        ).forEach { (icon, tab) ->
            click(icon)
            // Each tab fragment is looked up in MainFragment's child manager by its class name as
            // tag, and its view must be shown.
            assertTrue(tab.simpleName, first.childFragmentManager.findFragmentByTag(tab.name)!!.view?.isShown == true)
        }

        // newIntent delivers the tab ids one after the other, as onNewIntent would.
        controller.newIntent(Intent(app, MainActivity::class.java).putExtra("KEY_HOME_TAB_ID", 3))
        controller.newIntent(Intent(app, MainActivity::class.java).putExtra("KEY_HOME_TAB_ID", 2))
        shadowOf(Looper.getMainLooper()).idle()
        // Switching tabs through these intents adds no entry to the navigation host's back stack.
        assertEquals(0, host.childFragmentManager.backStackEntryCount)
        // The activity's IntValueViewModel holds the id from the last intent, 2, not the earlier
        // 3.
        assertEquals(2, ViewModelProviders.of(main).get(IntValueViewModel::class.java).counterLive.value)
        // Looked up again after the intents, so the check uses whichever fragment is primary now.
        val mainFragment = host.childFragmentManager.primaryNavigationFragment as MainFragment
        val leaderboard = mainFragment.childFragmentManager.findFragmentByTag(MainLeaderboardFragment::class.java.name)!!
        // After tab id 2, the leaderboard fragment is in the RESUMED state.
        assertEquals(Lifecycle.State.RESUMED, leaderboard.lifecycle.currentState)

        // Lets three seconds of pending main-looper work and delays run out before back is
        // pressed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        main.onBackPressed()
        // The first back press leaves the activity open, and a second press right after it
        // finishes the activity.
        assertFalse(main.isFinishing)
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }
}
