package analytics.report

import com.solbeza.event.ReportEvent
import app.animation.WorkThreadUtils
import app.cache.ReportEventRepository
import app.ext.toSimpleBundle
import app.ext.toSimpleMap2
import app.log.Logger

object EventReporter {

    fun report(event: ReportEvent) {
        // The event is queued before the bundle is built, so a failure in conversion still leaves
        // the server copy queued.
        EventQueue.enqueue(event)
        val props = event.toSimpleMap2()
        val bundle = props.toSimpleBundle()
        ThirdPartyReporter.report(event, bundle)
    }

    fun reportByName(eventName: String, event: ReportEvent? = null) {
        // With no event given, a new one carrying only eventName is sent. A given event is
        // reported as it is, and eventName is ignored.
        report(event ?: ReportEvent(eventType = eventName))
    }

    // 在工作线程保存 未上报的埋点或事件
    fun scheduleSaveLeaveOver() {
        WorkThreadUtils.runOnWorkThread {
            saveLeaveOver()
        }
    }

    fun saveLeaveOver() {
        // Only events the poll thread has already taken off the queue are saved. Events still
        // waiting in EventQueue.queue are not.
        val events = EventQueue.pollThread.drainEvents()
        Logger.logVerbose("saveLeaveOver->$events", "luckyGold_event")
        if (events.isNotEmpty()) {
            try {
                ReportEventRepository.saveAll(events)
            } catch (e: Exception) {
                e.printStackTrace()
                try {
                    // If saving fails, the drained events go back on the queue rather than being
                    // dropped.
                    EventQueue.requeue(events)
                } catch (e1: Exception) {
                    e1.printStackTrace()
                }
            }
        }
    }

    fun restoreLeaveOver() {
        val events = ReportEventRepository.getAll()
        if (events.isNotEmpty()) {
            EventQueue.requeue(events)
            ReportEventRepository.clear()
        }
    }
}
