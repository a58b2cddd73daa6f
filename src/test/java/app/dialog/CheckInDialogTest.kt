/*
 * Tests CheckInDialog against the local server: a first claim pays the day's rule and marks the
 * day done, a repeated claim the same day is refused but still counts as checked in, a record
 * moved back one day pays the day-2 rule, a missing check-in record closes the dialog, and an
 * offline claim leaves the button usable. setUp logs in, caches the server's day and loads home
 * data before any dialog is shown. DialogTestHost counts finished check-ins, and the tests wait on
 * that count.
 */
package app.dialog

import android.net.ConnectivityManager
import android.widget.Button
import app.cache.CacheManager
import app.ext.executeOrThrowBaseRes
import app.launch.LoginViewModel
import app.network2.ApiProvider
import app.util.DailyPlayTracker
import java.time.LocalDate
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import scratch.lotto.raffle.luckygold.R
import standin.server.StandInServer

@RunWith(RobolectricTestRunner::class)
class CheckInDialogTest {
    private lateinit var server: StandInServer
    /**
     * Lazy, so the host is built at first use, after setUp has run.
     */
    private val host by lazy { Robolectric.buildActivity(DialogTestHost::class.java).setup().get() }

    @Before
    fun setUp() {
        server = startServer()
        loginAndCache()
        CacheManager.todayCache.save(ApiProvider.getAppServiceApi().getHomeDateTime().executeOrThrowBaseRes())
        LoginViewModel.requestHomeData()
    }

    @After
    fun tearDown() = server.stop()

    private fun claim(): CheckInDialog {
        val dialog = CheckInDialog()
        dialog.show(host.supportFragmentManager, null)
        // The button exists only once the dialog's view is created, which happens as the looper
        // runs.
        pumpUntil { dialog.view != null }
        dialog.requireView().findViewById<Button>(R.id.clam_btn).performClick()
        return dialog
    }

    @Test
    fun paysTheDayRuleOnceThenAlreadyClaimedCountsAsCheckedInAndTheNextDayPaysDay2() {
        assertTrue(DailyPlayTracker.needsCheckIn())
        claim()
        pumpUntil { host.checkIns == 1 }
        // A new player's streak counts today as day 1: the rule listed as Day 1 of home.json, 100 tokens
        assertEquals(100L, CacheManager.loginInfoCache.findFirst()!!.token)
        assertFalse(DailyPlayTracker.needsCheckIn())

        // The local mark is lost; the server refuses a second claim the same day with 5003.
        CacheManager.checkInAlreadyCache.clear()
        assertTrue(DailyPlayTracker.needsCheckIn())
        val again = claim()
        pumpUntil { host.checkIns == 2 }
        assertEquals("Already claimed", ShadowToast.getTextOfLatestToast())
        assertFalse(DailyPlayTracker.needsCheckIn())
        // The refused claim still closes the dialog.
        assertFalse(again.isAdded)
        // Asked of the server directly: the balance stays at 100, so the refused claim paid
        // nothing.
        assertEquals(100L, ApiProvider.getAppServiceApi().getUserInfo().executeOrThrowBaseRes().token)

        // The next day: the stand-in's record says the last claim was yesterday, so today is day 2 (150 tokens).
        server.users.values.single().apply {
            // Emptying the server's per-day claim set as well lets it accept a new claim.
            put("lastCheckInDay", LocalDate.parse(get("lastCheckInDay") as String).minusDays(1).toString())
            (get("_claimed") as MutableSet<*>).clear()
        }
        // Home data is fetched again so the cached check-in record picks up the moved-back day.
        LoginViewModel.requestHomeData()
        // Cleared again so DailyPlayTracker treats today as unclaimed, as in the second part.
        CacheManager.checkInAlreadyCache.clear()
        claim()
        pumpUntil { host.checkIns == 3 }
        // 100 tokens from day 1 plus 150 from day 2 gives 250.
        assertEquals(250L, ApiProvider.getAppServiceApi().getUserInfo().executeOrThrowBaseRes().token)
    }

    @Test
    fun withoutCheckInRecordTheDialogClosesQuietly() {
        // With no cached check-in record, the dialog is expected to dismiss itself without any
        // claim.
        CacheManager.checkInDbCache.clear()
        val dialog = CheckInDialog()
        dialog.show(host.supportFragmentManager, null)
        pumpUntil { !dialog.isAdded }
        assertFalse(dialog.isAdded)
    }

    @Test
    fun offlineClaimKeepsTheButtonEnabled() {
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        // A null active network makes the app see itself as offline.
        shadowOf(cm).setActiveNetworkInfo(null)
        val dialog = claim()
        // Waits up to two seconds for the offline toast before the button is checked.
        pumpUntil(2_000) { ShadowToast.shownToastCount() > 0 }
        assertTrue(dialog.requireView().findViewById<Button>(R.id.clam_btn).isEnabled)
        // No GameFinishedDialog child means no settlement was started.
        assertNull(dialog.childFragmentManager.fragments.firstOrNull { it is GameFinishedDialog })
    }
}
