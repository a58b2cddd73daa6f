/*
 * Runs tickAction on the main handler once scrolling in a RecyclerView stops and delayMs has
 * passed, and cancels the pending run when scrolling starts again. This same object is the
 * Runnable that gets posted and removed, so removeCallbacks cancels only its own pending runs. run
 * does not post itself again, so each post gives one tick.
 */
package app.brinefen

import androidx.recyclerview.widget.RecyclerView
import app.log.Logger
import com.solbeza.SolbezaApplication

class ScrollAnimator : RecyclerView.OnScrollListener(), Runnable {

    var delayMs: Long = 0
    var tickAction:(() -> Unit)? = null

    fun clearTickAction() {
        tickAction = null
    }

    fun stopScheduling() {
        updateScheduling(schedule = false)
    }

    fun startScheduling() {
        updateScheduling(schedule = true)
    }

    fun updateScheduling(schedule: Boolean) {
        val handler = SolbezaApplication.instance.mainHandler
        if (schedule)
            handler.postDelayed(this, delayMs)
        else handler.removeCallbacks(this)
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // A delay of zero or less turns off scroll-driven posting, but startScheduling still
        // posts.
        if (delayMs <= 0) return
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {  // nothing touched and stopped
            Logger.logDebug("SCROLL_STATE_IDLE->postDelayed", tag = "luckyGold_anim")
            SolbezaApplication.instance.mainHandler.postDelayed(this, delayMs)
        } else {
            val handler = SolbezaApplication.instance.mainHandler
            handler.removeCallbacks(this)
            Logger.logDebug("clearAnimation", tag = "luckyGold_anim")
        }
    }

    override fun run() {
        // With tickAction cleared, a pending run does nothing.
        tickAction?.invoke()
    }
}
