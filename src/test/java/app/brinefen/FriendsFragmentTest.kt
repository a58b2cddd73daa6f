/*
 * Runs FriendsFragment inside a SplashActivity under Robolectric against a server started fresh
 * for each test. It covers the friend-code form, the offer-wall row, and the invite and copy rows.
 * setUp starts the server and sets the Android id. Each test then calls open, which caches a
 * login, loads home data and attaches the fragment before any view is touched. Results are awaited
 * with pumpUntil, and checks read both the server's user info and the cached login.
 */
package app.brinefen

import app.dialog.startServer
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.core.content.FileProvider
import android.provider.Settings
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.ad.AdManager
import app.ad.TapjoySdkManager
import app.cache.CacheManager
import app.dialog.OfferWallResultDialog
import app.ext.executeOrThrowBaseRes
import app.launch.LoginViewModel
import app.network2.ApiProvider
import app.ui.base.SplashActivity
import app.util.ShareManager
import com.solbeza.SolbezaApplication
import com.solbeza.model.AdItemConfig
import com.solbeza.model.AdsConfigModel
import com.solbeza.model.LoginInfo
import com.solbeza.model.LoginReq
import com.solbeza.model.NodelInfo
import com.solbeza.model.UpdateGameValueInfo
import com.solbeza.model.UpdateGameValueReq
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import scratch.lotto.raffle.luckygold.R
import standin.server.StandInServer

@RunWith(RobolectricTestRunner::class)
class FriendsFragmentTest {
    private lateinit var server: StandInServer
    /**
     * This is a getter, so ApiProvider is asked on each use rather than once when the test object
     * is built.
     */
    private val api get() = ApiProvider.getAppServiceApi()
    private lateinit var act: SplashActivity

    @Before
    fun setUp() {
        // Binds a free loopback port and writes the server's base URL into AppPreferences.hostUrl.
        // It has to run before any api call.
        server = startServer()
        SolbezaApplication.instance.isAppKilled = false
        Settings.Secure.putString(SolbezaApplication.instance.contentResolver, Settings.Secure.ANDROID_ID, "friends")
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Logs the device in on this test's server. The LoginInfo it returns carries that device's
     * luckyCode.
     */
    private fun login(device: String): LoginInfo = api.login(LoginReq(deviceId = device)).executeOrThrowBaseRes()

    /** Logs in and loads home data as the launch screen does, then opens the friends tab. */
    private fun open(offerWall: Boolean = false): FriendsFragment {
        // The login is cached before home data is requested and before the activity is built.
        CacheManager.loginInfoCache.save(login("friends"))
        LoginViewModel.requestHomeData()
        if (offerWall) CacheManager.adsConfigCache.save(AdsConfigModel(offerWall = listOf(AdItemConfig(platform = "tapjoy", placementId = "offerwall"))))
        act = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        return FriendsFragment().also {
            act.supportFragmentManager.beginTransaction().add(android.R.id.content, it).commitNow()
            // The condition never holds, so this just runs the looper for about 500 ms to let the
            // fragment settle.
            pumpUntil(500) { false }
        }
    }

    /**
     * Example: with the default 20 000 ms, each pass moves the looper clock 100 ms and sleeps 10
     * ms of real time, until about 20 s of wall time have passed. A condition that is already true
     * returns at once, without pumping.
     */
    private fun pumpUntil(timeoutMs: Long = 20_000, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + timeoutMs
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
    }

    private fun submitCode(code: String) {
        act.findViewById<EditText>(R.id.lucky_code_ed).setText(code)
        act.findViewById<View>(R.id.lucky_code_btn).performClick()
    }

    private fun tapRow(type: FreeTokenType) {
        val rv = act.findViewById<RecyclerView>(R.id.free_tokens_recycleview)
        // indexOfFirst gives -1 when no row has that type.
        val position = (rv.adapter as BrineFenAdapter).items.indexOfFirst { it.type == type }
        // For -1, or for a row not laid out, no holder is found, so !! fails the test.
        rv.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    @Test
    fun friendCodePaysItsRewardOnce() {
        // The inviter is a second device on the same server, whose code the fragment's user will
        // enter.
        val inviter = login("inviter")
        open()
        submitCode(inviter.luckyCode)
        // Waits until the server credits the code's reward to the current user.
        pumpUntil { api.getUserInfo().executeOrThrowBaseRes().token > 0 }
        // The balance starts at zero, so exactly 300 means the reward was paid once.
        assertEquals(300L, api.getUserInfo().executeOrThrowBaseRes().token)
        assertEquals(inviter.luckyCode, CacheManager.loginInfoCache.findFirst()!!.invitedLuckyCode)
        assertFalse(act.findViewById<View>(R.id.lucky_code_btn).isEnabled)

        // A second code, from yet another device, must be refused with a toast and leave the
        // balance at 300.
        submitCode(login("another").luckyCode)
        pumpUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("A friend code is already entered", ShadowToast.getTextOfLatestToast())
        assertEquals(300L, api.getUserInfo().executeOrThrowBaseRes().token)
    }

    @Test
    fun blankCodeIsRefusedWithTheHint() {
        open()
        // A code of spaces only must be refused with the hint toast before reaching the server, so
        // invitedLuckyCode stays null.
        submitCode("   ")
        pumpUntil(500) { false }
        assertEquals("Enter your friend's lucky code to get 300 tokens", ShadowToast.getTextOfLatestToast())
        assertNull(api.getUserInfo().executeOrThrowBaseRes().invitedLuckyCode)
    }

    @Test
    fun offerWallCloseWithTokenDeltaShowsItsResultAndPaysLocally() {
        val fragment = open(offerWall = true)
        // The ad config comes from the offerWall list that open cached.
        AdManager.setAdConfigs(CacheManager.adsConfigCache.get()?.offerWall) // as MainActivity.onCreate does
        TapjoySdkManager.initialize(act, "tapjoy_key")
        AdManager.clearActivity(act)
        pumpUntil(500) { false }
        // Tokens the offer wall credits on the server, which the cached login doesn't know yet
        val today = CacheManager.todayCache.findFirst()!!
        // The server now holds 250 tokens while the cached login still holds 0. The later check
        // proves the dialog's OK copies the 250 locally.
        api.addAction(UpdateGameValueReq(UpdateGameValueInfo("offerWall", NodelInfo(), NodelInfo(unit = "token", number = 250),
            today.timestamp, today.today, System.currentTimeMillis(), "tapjoy", false))).executeOrThrowBaseRes()

        tapRow(NoOpItemAnimator.instance)
        pumpUntil { fragment.childFragmentManager.fragments.any { it is OfferWallResultDialog } }
        val dialog = fragment.childFragmentManager.fragments.filterIsInstance<OfferWallResultDialog>().single()
        dialog.requireView().findViewById<View>(R.id.invited_ok_btn).performClick()
        // Waits on the cached login, not the server, since only the local copy changes here.
        pumpUntil { CacheManager.loginInfoCache.findFirst()!!.token > 0 }
        assertEquals(250L, CacheManager.loginInfoCache.findFirst()!!.token)
    }

    @Test
    fun inviteRowSharesAndCodeRowCopies() {
        open()
        val info = CacheManager.loginInfoCache.findFirst()!!
        // loadShareImage suspends, so runBlocking waits for the image before the invite row is
        // tapped.
        runBlocking { ShareManager.loadShareImage(info) } // as the launch screen renders it
        // FileProvider keeps its roots for the process, but each Robolectric test has its own files dir
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        tapRow(BonusOpenState)
        // peekNextStartedActivity leaves the intent queued; nextStartedActivity on the next line
        // takes it.
        pumpUntil { shadowOf(act).peekNextStartedActivity() != null }
        val chooser = shadowOf(act).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // getParcelableExtra with only a key is deprecated from API 33 on, hence the suppression.
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.contains(info.luckyCode))

        tapRow(BonusClosedState)
        pumpUntil(500) { false }
        val clipboard = act.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The code row puts exactly the cached lucky code in the clipboard's first item.
        assertEquals(info.luckyCode, clipboard.primaryClip!!.getItemAt(0).text.toString())
    }
}
