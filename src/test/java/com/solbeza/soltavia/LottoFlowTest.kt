/*
 * Robolectric tests of the lotto flow, from picking numbers through the countdown to the reveal
 * and payout, calling a StandInServer through the app's API client. Setup logs in as "player" and
 * caches today's server time, the home data's lotto base info and the login, all of which the
 * screens and the HomeDateModel checks read from CacheManager. Tests drive the pick screen by
 * clicking recycler items and the submit button, with the main looper pumped between taps. They
 * then compare the pick the server stored with lottoUserResultCache. Replies arrive off the main
 * thread, so pump keeps advancing the looper until a condition holds or time runs out.
 */
package com.solbeza.soltavia

import app.dialog.startServer
import android.os.Looper
import android.provider.Settings
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.cache.CacheManager
import app.ext.executeOrThrowBaseRes
import app.network2.ApiProvider
import com.solbeza.SolbezaApplication
import com.solbeza.model.HomeDateModel
import com.solbeza.model.HomeDateReq
import com.solbeza.model.LoginReq
import com.solbeza.model.LottoUserResultModel
import com.solbeza.model.UploadNumbersReq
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
import org.robolectric.Shadows.shadowOf
import scratch.lotto.raffle.luckygold.R
import standin.server.StandInServer

@RunWith(RobolectricTestRunner::class)
class LottoFlowTest {
    private lateinit var server: StandInServer
    /**
     * A getter, so each use asks ApiProvider for the client rather than keeping one from an
     * earlier test.
     */
    private val api get() = ApiProvider.getAppServiceApi()
    private lateinit var home: HomeDateModel

    @Before
    fun setUp() {
        server = startServer()
        SolbezaApplication.instance.isAppKilled = false
        Settings.Secure.putString(SolbezaApplication.instance.contentResolver, Settings.Secure.ANDROID_ID, "lotto")
        // Drops cached login and lotto data left by an earlier test in the same process before the
        // fresh login below.
        CacheManager.clearAll()
        login("player")
        CacheManager.todayCache.save(api.getHomeDateTime().executeOrThrowBaseRes())
        // The request passes no numbers and no day; setup fails on the !! below if the reply lacks
        // lottoBaseInfo.
        home = api.getHomeDate(HomeDateReq(null, null, emptySet())).executeOrThrowBaseRes()
        CacheManager.lottoBaseCache.save(home.lottoBaseInfo!!)
    }

    @After
    fun tearDown() = server.stop()

    private fun login(device: String) = CacheManager.loginInfoCache.save(
        api.login(LoginReq(deviceId = device)).executeOrThrowBaseRes())

    /**
     * Advances the main looper's clock in 100 ms steps with a 10 ms real sleep between them, so
     * replies from background threads can be posted and run. It returns at the deadline even if
     * done() is still false, leaving the caller's assertion to fail; pump(500) { false } simply
     * runs the looper for about half a second.
     */
    private fun pump(timeoutMs: Long = 10_000, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + timeoutMs
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
    }

    /**
     * Reads the server's stored pick for a day by sending an empty list; any failure yields null,
     * which the tests treat as no pick uploaded.
     */
    private fun serverPick(day: String) =
        runCatching { api.getLottoResult(UploadNumbersReq(listOf(), day)).executeOrThrowBaseRes().numbers }.getOrNull()

    /** Opens the pick screen as the game list does when the lotto is open. */
    private fun openPick(): SoltaViaActivity {
        assertTrue(HomeDateModel.canStartLotto())
        val intent = SoltaViaActivity.buildIntent(SolbezaApplication.instance, home.lottoBaseInfo!!)
        // Gives the new screen half a second of looper time after setup before the first tap.
        return Robolectric.buildActivity(SoltaViaActivity::class.java, intent).setup().get().also { pump(500) { false } }
    }

    private fun SoltaViaActivity.tap(recycler: Int, position: Int) {
        // The item at that position must already be bound; the !! fails the test otherwise.
        findViewById<RecyclerView>(recycler).findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        pump(200) { false }
    }

    private fun SoltaViaActivity.submit() {
        findViewById<TextView>(R.id.lotto_submit_btn).performClick()
        pump(500) { false }
    }

    @Test
    fun pickedNumbersAreSubmittedToTheServerAndKeptLocally() {
        val day = home.lottoBaseInfo!!.nextRevealDay
        openPick().apply {
            // Five taps on the normal board, then one on the lucky board; the expected list keeps
            // the tap order and equals the positions, so tapping lucky position 8 makes 8 the
            // sixth number.
            listOf(3, 7, 1, 9, 5).forEach { tap(R.id.lotto_normal_recycleview, it) }
            submit()
            tap(R.id.lotto_luck_recycleview, 8)
            submit()
        }
        pump { CacheManager.lottoUserResultCache.findFirst() != null }
        assertEquals(listOf(3, 7, 1, 9, 5, 8), serverPick(day))
        val local = CacheManager.lottoUserResultCache.findFirst()!!
        assertEquals(listOf(3, 7, 1, 9, 5, 8), local.numbers)
        assertTrue(HomeDateModel.isWaitingReveal(local))
    }

    @Test
    fun anIncompletePickIsFilledByQuickPickBeforeAnyUpload() {
        val day = home.lottoBaseInfo!!.nextRevealDay
        val activity = openPick()
        activity.apply {
            listOf(2, 4, 6).forEach { tap(R.id.lotto_normal_recycleview, it) }
            submit()
        }
        // Three of five numbers and one submit: nothing has reached the server yet.
        assertEquals(null, serverPick(day))
        activity.submit() // a full board moves on to the lucky number
        activity.submit() // no lucky number yet: one is picked at random
        assertEquals(null, serverPick(day))
        // The third submit uploads. The server must then hold six numbers whose first five are
        // distinct and include the three that were tapped.
        activity.submit()
        pump { serverPick(day) != null }
        val numbers = serverPick(day)!!
        assertEquals(6, numbers.size)
        assertTrue(numbers.subList(0, 5).containsAll(listOf(2, 4, 6)))
        assertEquals(5, numbers.subList(0, 5).toSet().size)
    }

    @Test
    fun timingScreenCountsDownAndThenOpensTheReveal() {
        val result = api.inputLottoNumber(UploadNumbersReq(listOf(1, 2, 3, 4, 5, 6), home.today)).executeOrThrowBaseRes()
        CacheManager.lottoUserResultCache.save(result)
        // With three seconds left the timing screen first shows 00:00:03. The looper clock is
        // moved by hand: 1.1 s later it reads 00:00:02, and after 2 s more the countdown has run
        // out and the reveal screen has been started.
        SolbezaApplication.instance.secondaryService.setLottoRemainingTime(3_000)
        assertTrue(HomeDateModel.isWaitingReveal(result))
        // SoltaViaTimingActivity.start needs an activity to start from; the intent it fires is
        // then used to build the timing screen.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        SoltaViaTimingActivity.start(host, result)
        val timing = Robolectric.buildActivity(SoltaViaTimingActivity::class.java,
            shadowOf(host).nextStartedActivity).setup().get()
        val hint = timing.findViewById<TextView>(R.id.lotto_hint_txt_tv)
        assertEquals("00:00:03", hint.text.toString())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1_100))
        assertEquals("00:00:02", hint.text.toString())
        assertFalse(timing.isFinishing)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2_000))
        val next = shadowOf(timing).nextStartedActivity
        assertEquals(SoltaViaRevealActivity::class.java.name, next.component!!.className)
        assertEquals(result.numbers, SoltaViaRevealActivity.getLottoResult(next).numbers)
        assertTrue(timing.isFinishing)
    }

    @Test
    fun revealPaysByTheMatchesOnceTheDrawIsDue() {
        // A past day, so the reveal for it is ready at once, as isRevealReady confirms below.
        val day = "2020-02-02"
        // A second user, "probe", uploads first only to learn that day's draw from resultNumber;
        // the test then logs back in as "player".
        login("probe")
        val draw = api.inputLottoNumber(UploadNumbersReq(listOf(0, 1, 2, 3, 4, 5), day)).executeOrThrowBaseRes().resultNumber!!
        login("player")
        // three of the five balls and a wrong lucky number
        val misses = (0..59).filter { it !in draw.subList(0, 5) }.take(2)
        val picks = draw.subList(0, 3) + misses + ((draw[5] + 1) % 60)
        api.inputLottoNumber(UploadNumbersReq(picks, day)).executeOrThrowBaseRes()
        val result: LottoUserResultModel = api.getHomeDate(HomeDateReq(picks, day, emptySet())).executeOrThrowBaseRes().lottoUserResult!!
        CacheManager.lottoUserResultCache.save(result)
        assertTrue(HomeDateModel.isRevealReady(result))
        val reveal = Robolectric.buildActivity(SoltaViaRevealActivity::class.java,
            SoltaViaRevealActivity.createIntent(SolbezaApplication.instance, result)).setup().get()
        // the rules dialog lists measure i as "Match i": measure 3 is $1 cash
        val prize = home.lottoBaseInfo!!.measures!![3]
        // The prize is credited in the background, so the test polls the user's cash until it
        // equals the three-match prize.
        pump(20_000) { api.getUserInfo().executeOrThrowBaseRes().cash == prize.number }
        assertEquals(prize.number, api.getUserInfo().executeOrThrowBaseRes().cash)
        val shown = reveal.findViewById<RecyclerView>(R.id.lotto_reveal_recycleview).adapter as SoltaViaRevealActivity.RevealAdapter
        assertEquals(draw, shown.items.map { it.number })
        // isSelected marks the drawn numbers the player matched, here the first three balls only.
        assertEquals(listOf(true, true, true, false, false, false), shown.items.map { it.isSelected })
        // Once the reveal is done the local result is cleared, which is what lets a new lotto
        // start.
        pump { CacheManager.lottoUserResultCache.findFirst() == null }
        assertTrue(HomeDateModel.canStartLotto())
    }
}
