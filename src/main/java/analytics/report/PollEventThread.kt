/*
 * Batches events polled from EventQueue.queue into a local list and uploads them on a work thread.
 * An upload is triggered when 20 events are buffered or when 30 seconds pass with no new event.
 * drainEvents moves the batch out under the list's lock, and EventReporter.saveLeaveOver uses it
 * too.
 */
package analytics.report

import com.solbeza.SolbezaApplication
import com.solbeza.event.ReportEvent
import com.solbeza.model.ReportEventReq
import app.animation.NetworkUtils
import app.animation.WorkThreadUtils
import app.ext.executeOrThrowBaseRes
import app.log.Logger
import app.network2.ApiProvider
import java.util.concurrent.TimeUnit

class PollEventThread : Thread("PollEventThread") {

    private val events = mutableListOf<ReportEvent>()

    /**
     * Copies the buffered events into a new list and empties the buffer under the lock, so each
     * drained event reaches one caller.
     */
    fun drainEvents() = mutableListOf<ReportEvent>().apply {
        synchronized(events) {
            if (events.isNotEmpty()) {
                addAll(events)
                events.clear()
            }
        }
    }

    private fun uploadIfReady() {
        Logger.logDebug("上报事件接口 操作被触发", "luckyGold_event")
        if (events.isNotEmpty()) {
            // With no network the batch stays buffered and is retried on the next trigger.
            if (NetworkUtils.isNetworkAvailable(SolbezaApplication.getInstance())) {
                val tmpEvents = drainEvents()
                WorkThreadUtils.runOnWorkThreadLock {
                    try {
                        ApiProvider.getAppServiceApi()
                            .uploadEvents(ReportEventReq(tmpEvents))
                            .executeOrThrowBaseRes(true)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // A failed batch goes back to the shared queue and is polled again in
                        // timestamp order.
                        EventQueue.requeue(tmpEvents)
                    }
                }
                Logger.logVerbose("events = \n$tmpEvents", "luckyGold_event")
            }
        }
    }

    override fun run() {
        super.run()
        while (true) {
            try {
                // 30 秒内没有新事件, 或积累满 20 条事件时上报
                val event = EventQueue.queue.poll(30000, TimeUnit.MILLISECONDS)
                if (event != null) {
                    synchronized(events) { events.add(event) }
                    if (events.size >= 20) {
                        uploadIfReady()
                    }
                } else {
                    uploadIfReady()
                }
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
        }
    }
}
