package analytics.report

import com.solbeza.event.ReportEvent
import app.animation.WorkThreadUtils
import app.cache.ReportEventRepository
import app.ext.toSimpleBundle
import app.ext.toSimpleMap
import app.log.Logger

object EventReporter {

    fun report(event: ReportEvent) {
        // The event is queued before the bundle is built, so a failure in conversion still leaves
        // the server copy queued.
        EventQueue.enqueue(event)
        val props = event.toSimpleMap()
        val bundle = props.toSimpleBundle()
        ThirdPartyReporter.report(event, bundle)
    }

    fun reportByName(eventName: String, event: ReportEvent? = null) {
        // With no event given, a new one carrying only eventName is sent. A given event is
        // reported with eventName as its type.
        report(event?.apply { eventType = eventName } ?: ReportEvent(eventType = eventName))
    }

    fun report(eventName: String) = reportByName(eventName)

    fun reportEvent(eventName: String) = reportByName(eventName)

    fun reportNamed(eventName: String, event: ReportEvent) = reportByName(eventName, event)

    // 在工作线程保存 未上报的埋点或事件
    fun scheduleSaveLeaveOver() {
        WorkThreadUtils.runOnWorkThreadLock {
            saveLeaveOver()
        }
    }

    fun saveLeaveOver() {
        // Both the poll thread's batch and the events still waiting in EventQueue.queue are saved.
        val events = EventQueue.pollThread.drainEvents().apply { EventQueue.queue.drainTo(this) }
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
