/*
 * Shares one timestamp-ordered queue of pending report events and one lazily created poll thread.
 * Producers call enqueue or requeue, and startThread must run for draining to begin.
 */
package analytics.report

import com.solbeza.event.ReportEvent
import java.util.concurrent.PriorityBlockingQueue

object EventQueue {
    /**
     * Earliest userTimestamp is polled first. The 1000 is only an initial capacity, so the queue
     * grows without bound.
     */
    var queue = PriorityBlockingQueue<ReportEvent>(1000, Comparator { o1, o2 ->
        val c = (o1!!.userTimestamp - o2!!.userTimestamp)
        if (c > 0) return@Comparator 1
        if (c < 0) return@Comparator -1
        0
    })

    // 懒加载的单例轮询线程, 重复 start 抛出的异常会被捕获
    val pollThread by lazy {
        PollEventThread()
    }

    fun requeue(events: List<ReportEvent>) {
        try {
            queue.addAll(events)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun enqueue(event: ReportEvent) {
        try {
            queue.put(event)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun startThread() {
        try {
            pollThread.start()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
