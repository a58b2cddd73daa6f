/*
 * Tests DailyPlayTracker's check-in decision and its per-day play count. Both are kept in
 * CacheManager caches, which the setup empties before each test.
 */
package app.util

import app.cache.CacheManager
import com.solbeza.dao.TodayModel
import com.solbeza.model.CheckInDbModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DailyPlayTrackerTest {

    @Before
    fun clearCaches() {
        CacheManager.clearAll()
        // The today record is cleared on its own as well as through clearAll.
        CacheManager.todayCache.clear()
    }

    @Test
    fun checkInIsAskedOnlyOnANewDayNotYetMarked() {
        // No check-in record, then no known today: nothing is asked.
        assertFalse(DailyPlayTracker.needsCheckIn())
        CacheManager.checkInDbCache.save(CheckInDbModel(checkInRewardRules = null, lastCheckInDay = "d1"))
        assertFalse(DailyPlayTracker.needsCheckIn())

        // Today equals the last check-in day, so the check-in is already done.
        CacheManager.todayCache.save(TodayModel(today = "d1"))
        assertFalse(DailyPlayTracker.needsCheckIn())
        CacheManager.todayCache.save(TodayModel(today = "d2"))
        // A later day asks for check-in until markCheckedIn stores that day.
        assertTrue(DailyPlayTracker.needsCheckIn())
        DailyPlayTracker.markCheckedIn("d2")
        assertFalse(DailyPlayTracker.needsCheckIn())
    }

    @Test
    fun playsAreCountedPerDay() {
        CacheManager.todayCache.save(TodayModel(today = "d1"))
        // Without an argument the day comes from todayCache, d1, so the count goes to 1 and then
        // 2.
        DailyPlayTracker.recordDailyPlay()
        assertEquals(2, DailyPlayTracker.recordDailyPlay().count)
        val next = DailyPlayTracker.recordDailyPlay("d2")
        assertEquals("d2" to 1, next.day to next.count)
        // Only one count record is kept, so d2's count replaced d1's.
        assertEquals(1, CacheManager.gamePlayCountCache.findFirst()!!.count)
    }
}
