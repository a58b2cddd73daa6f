/*
 * Calls the API layer directly against a StandInServer started for each test. Each test logs in
 * through loginAndCache, then makes requests whose BaseRes replies executeOrThrowBaseRes either
 * unwraps or turns into a ServerException. One test covers the once-a-day check-in rule. Another
 * covers event upload, which runs on EventQueue's own thread and so is polled with pumpUntil.
 */
package app.network2

import analytics.report.EventQueue
import analytics.report.EventReporter
import app.dialog.loginAndCache
import app.dialog.pumpUntil
import app.dialog.startServer
import app.error.ServerException
import app.ext.executeOrThrowBaseRes
import app.scratch.config.ScratchConfigRepository
import com.solbeza.model.HomeDateReq
import com.solbeza.model.NodelInfo
import com.solbeza.model.UpdateGameValueInfo
import com.solbeza.model.UpdateGameValueReq
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.server.StandInServer

/** The app's API layer (encrypted Retrofit calls, BaseRes executors, event queue) against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class StandInProtocolTest {
    private lateinit var server: StandInServer
    private val api get() = ApiProvider.getAppServiceApi()

    @Before
    fun setUp() {
        server = startServer()
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun deviceLoginThenHomeDataForThatUser() {
        val login = loginAndCache("device-net")
        assertTrue(login.uid > 0)
        // Passing the config group ids makes the reply include scratch cards; the uid ties the
        // home data to the cached login.
        val home = api.getHomeDate(HomeDateReq(null, null, ScratchConfigRepository.getGroupIds())).executeOrThrowBaseRes()
        assertEquals(login.uid, home.userBaseInfo!!.uid)
        assertFalse(home.scratches.isNullOrEmpty())
        assertEquals(8, home.checkInRewardRules!!.size)
    }

    @Test
    fun checkInPaysOnceThenArrivesAsServerException5003() {
        val start = loginAndCache("device-checkin")
        val today = api.getHomeDateTime().executeOrThrowBaseRes()
        // Only the first check-in rule is used, so no group ids are sent.
        val rule = api.getHomeDate(HomeDateReq(null, null, emptySet())).executeOrThrowBaseRes().checkInRewardRules!![0]
        // The request carries the server's current day and timestamp, so the action is judged
        // against today.
        val req = UpdateGameValueReq(UpdateGameValueInfo("checkIn", NodelInfo(), rule, today.timestamp,
            today.today, System.currentTimeMillis(), "checkIn", false))
        val after = api.addAction(req).executeOrThrowBaseRes()
        // The first claim adds the rule's amount and starts a streak of one day.
        assertEquals(start.token + rule.number, after.token)
        assertEquals(1, after.continueCheckInDays)
        // Replaying the same request on the same day fails with code 5003 and leaves the balance
        // from the first claim.
        val e = assertThrows(ServerException::class.java) { api.addAction(req).executeOrThrowBaseRes() }
        assertEquals(5003, e.code)
        assertEquals(after.token, api.getUserInfo().executeOrThrowBaseRes().token)
    }

    @Test
    fun queuedEventsAreUploadedByThePollThread() {
        loginAndCache("device-events")
        EventQueue.startThread()
        // Drops anything already queued before the test's own events are reported.
        EventQueue.pollThread.drainEvents()
        val names = (1..20).map { "net_event_$it" }
        names.forEach { EventReporter.reportByName(it) }
        // Reads the list under its lock because the server appends from its own thread; events
        // with other types are filtered out.
        val got = { synchronized(server.events) { server.events.map { (it as Map<*, *>)["eventType"] }.filter { it in names }.toSet() } }
        pumpUntil { got().size == names.size }
        assertEquals(names.toSet(), got())
    }
}
