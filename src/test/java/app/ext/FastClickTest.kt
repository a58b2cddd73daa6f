/*
 * Checks that setOnFastClick passes a click to its handler only when enough time has passed since
 * the last one, and reports each dropped click to onTooFast instead; the shadow system clock
 * drives time.
 */
package app.ext

import android.view.View
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class FastClickTest {

    @Test
    fun clicksWithinTheIntervalAreDroppedAndReported() {
        val view = View(RuntimeEnvironment.getApplication())
        var clicks = 0
        var tooFast = 0
        // Starts the clock 10 s in, so the first click is not within the interval of clock time
        // zero.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(10))
        view.setOnFastClick(interval = 1000L, onTooFast = { tooFast++ }) { clicks++ }

        view.performClick()
        view.performClick()
        // A gap of exactly 1000 ms still counts as too fast, while 1001 ms more lets the fourth
        // click through, giving two clicks and two drops.
        ShadowSystemClock.advanceBy(Duration.ofMillis(1000))
        view.performClick()
        ShadowSystemClock.advanceBy(Duration.ofMillis(1001))
        view.performClick()

        assertEquals(2, clicks)
        assertEquals(2, tooFast)
    }
}
