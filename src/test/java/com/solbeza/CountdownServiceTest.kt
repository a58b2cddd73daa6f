/*
 * Runs CountdownService's timer on Robolectric's main looper and advances virtual time to check
 * the text after each second and the completed flag.
 */
package com.solbeza

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class CountdownServiceTest {

    @Test
    fun countsDownEverySecondAndCompletesAtZero() {
        val service = CountdownService()
        val seen = mutableListOf<Pair<String, Boolean>>()
        // Records each emitted text together with isCompleted as it stood at that moment.
        service.observeForever { seen += it to service.isCompleted }

        // 3,723,000 ms is 3,723 s, which is one hour, two minutes and three seconds.
        service.setTodayLeftTime(3_723_000L)
        ShadowLooper.idleMainLooper()
        assertEquals("01:02:03" to false, seen.last())

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertEquals("01:02:02" to false, seen.last())

        // Two hours is far past the remaining time, and the values from 3723 down to 0 make 3724
        // in all.
        ShadowLooper.idleMainLooper(2, TimeUnit.HOURS)
        assertEquals("00:00:00" to true, seen.last())
        // One value per second down to the final one, then the ticks stop.
        assertEquals(3724, seen.size)
    }

    @Test
    fun aNewLeftTimeRestartsACompletedCountdown() {
        val service = CountdownService()
        service.observeForever { }
        service.setLottoRemainingTime(0L)
        ShadowLooper.idleMainLooper()
        assertTrue(service.isCompleted)

        // 90,500 ms is 90.5 s, so it should show as 91 s.
        service.setLottoRemainingTime(90_500L)
        // A new time clears the completed flag at once, before the looper runs.
        assertFalse(service.isCompleted)
        ShadowLooper.idleMainLooper()
        // A part second counts as a whole one.
        assertEquals("00:01:31", service.value)
        assertEquals("00:01:31", service.getCountdownText())
    }
}
