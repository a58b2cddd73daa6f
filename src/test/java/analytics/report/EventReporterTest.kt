package analytics.report

import android.app.Activity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwnerInitializer
import app.cache.ReportEventRepository
import com.solbeza.event.ReportEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class EventReporterTest {

    private fun saved(prefix: String) =
        ReportEventRepository.getAll().filter { it.eventType.startsWith(prefix) }

    @Test
    fun queuedEventsAreSavedAndRestored() {
        EventReporter.reportByName("store_a")
        // The given event takes the name it is reported under.
        EventReporter.reportByName("store_b", ReportEvent(eventType = "other", name = "card"))
        EventReporter.saveLeaveOver()
        val stored = saved("store_")
        assertEquals(listOf("store_a", "store_b"), stored.map { it.eventType }.sorted())
        assertEquals("card", stored.single { it.eventType == "store_b" }.name)
        assertTrue(EventQueue.queue.none { it.eventType.startsWith("store_") })

        EventReporter.restoreLeaveOver()
        assertTrue(ReportEventRepository.getAll().isEmpty())
        // The restored events are back in the pipeline, so the next save stores them again.
        EventReporter.saveLeaveOver()
        assertEquals(listOf("store_a", "store_b"), saved("store_").map { it.eventType }.sorted())
        ReportEventRepository.clear()
    }

    @Test
    fun processStopSavesQueuedEvents() {
        // Robolectric creates no content provider by itself; the manifest's initializer starts the process lifecycle.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer::class.java)
        Robolectric.buildActivity(Activity::class.java).setup().pause().stop()
        EventReporter.reportByName("stop_a")
        // The process is seen as stopped a moment after its last activity stops.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertEquals(Lifecycle.State.CREATED, ProcessLifecycleOwner.get().lifecycle.currentState)
        val end = System.currentTimeMillis() + 5000
        while (saved("stop_").isEmpty() && System.currentTimeMillis() < end) Thread.sleep(20)
        assertEquals(listOf("stop_a"), saved("stop_").map { it.eventType })
        ReportEventRepository.clear()
    }
}
