/*
 * Pulses one list item once the list has been idle for delayMillis. When scrolling stops, this
 * runnable is posted on the RecyclerView; any other scroll state removes the pending post and
 * clears the running pulse. run picks the first completely visible view holder that is an
 * AnimatedViewProvider and gives it the shared infinite scale animation. The returned view is kept
 * in targetItemView so stopItemAnimation can cancel it. attachTo only stores the list, so
 * registering this as a scroll listener is done separately, while detach removes it.
 */
package app.brinefen

import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.log.Logger

/**
 * 用于 LuckyGold 动画效果实现
 */
class LuckyGoldScrollAnimator : RecyclerView.OnScrollListener(), Runnable {

    var recyclerView: RecyclerView? = null

    var targetItemView: View? = null

    /**
     * Idle wait before the pulse starts, used by both scheduleRun and the idle branch: 5 * 1000 =
     * 5000 ms.
     */
    var delayMillis: Long = 5 * 1000

    /**
     * Read only once, when pulseAnimation is built just below, so changing it after construction
     * does not change the pulse length.
     */
    var durationMillis: Long = 500
    /**
     * Scales from 1 to 1.05 around the view's centre (pivot 0.5 relative to itself). One instance
     * is shared, so only one item pulses at a time.
     */
    val pulseAnimation: ScaleAnimation =
        ScaleAnimation(
            1f,
            1.05f,
            1f,
            1.05f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        )
            .apply {
                duration = durationMillis// 设置动画时长
                repeatCount = Animation.INFINITE // 设置重复次数为无限次
                repeatMode = Animation.REVERSE // 设置重复模式为逆向（往返）
            }

    fun detach() {
        recyclerView?.removeOnScrollListener(this)
        recyclerView = null
    }

    fun stop() {
        scheduleRun(false)
    }

    fun start() {
        scheduleRun(true)
    }

    /**
     * Returns silently when not attached. Otherwise it always clears the current pulse first, then
     * either posts run after delayMillis or removes any pending post.
     */
    fun scheduleRun(start: Boolean) {
        val mRecyclerView = recyclerView ?: return
        stopItemAnimation()
        if (start) {
            mRecyclerView.postDelayed(this, delayMillis)
        } else {
            mRecyclerView.removeCallbacks(this)
        }
    }

    fun attachTo(rv: RecyclerView) {
        recyclerView = rv
    }

    fun stopItemAnimation() {
        Logger.logVerbose("stopItemAnimation->mTargetItemView=$targetItemView", "luckyGold_anim")
        targetItemView?.let { item ->
            item.animation?.cancel()
            item.clearAnimation()
        }
        // Forgetting the view after clearing means a second call only logs.
        targetItemView = null
    }

    /**
     * Only SCROLL_STATE_IDLE schedules the pulse; dragging or settling cancels both the pending
     * run and any visible pulse.
     */
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (newState == RecyclerView.SCROLL_STATE_IDLE) { // 滑动停止
            Logger.logVerbose("SCROLL_STATE_IDLE->postDelayed", "luckyGold_anim")
            recyclerView.postDelayed(this, delayMillis)// 5秒后开始动画
        } else { // 滑动状态，移除动画回调，停止和清理动画
            recyclerView.removeCallbacks(this)
            stopItemAnimation()
            Logger.logVerbose("clearAnimation", "luckyGold_anim")
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
    }

    override fun run() {
        Logger.logVerbose("run,mRecyclerView=$recyclerView", "luckyGold_anim")
        val mRecyclerView = recyclerView ?: return
        // Does nothing unless the adapter is a GameItemAdapter.
        if (mRecyclerView.adapter !is GameItemAdapter) return
        val layoutManager = mRecyclerView.layoutManager
        val linearLayoutManager = layoutManager as? LinearLayoutManager ?: return
        val firstCompletelyItemPos: Int =
            linearLayoutManager.findFirstCompletelyVisibleItemPosition()
        val lastItemPos = linearLayoutManager.findLastCompletelyVisibleItemPosition()

        // findFirstCompletelyVisibleItemPosition gives -1 when no item is fully on screen, so
        // nothing is animated then.
        if (firstCompletelyItemPos < 0) {
            Logger.logError("firstCompletelyItemPos < 0", "luckyGold_anim")
            return
        }
        var targetItemViewHolder: AnimatedViewProvider? = null
        // Picks the first provider in visible order. For example, with positions 2..5 fully
        // visible and only 3 and 5 being providers, the loop stops at 3.
        for (i in firstCompletelyItemPos..lastItemPos) {
            val viewHolder = mRecyclerView.findViewHolderForLayoutPosition(i)
            if (viewHolder is AnimatedViewProvider) {
                targetItemViewHolder = viewHolder
                break
            }
        }
        if (targetItemViewHolder == null) {
            Logger.logError("targetItemViewHolder == null", "luckyGold_anim")
            return
        }
        //如果之前存在动画先停止
        stopItemAnimation()
        targetItemView = targetItemViewHolder.createView(pulseAnimation)
        Logger.logVerbose("startAnimation", "luckyGold_anim")
    }
}
