/*
 * GridLayoutManager with a runtime switch that turns scrolling off, and with a layout pass that
 * logs any Exception instead of passing it on.
 */
package com.solbeza.core

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class FixGridLayoutManager : GridLayoutManager {

    constructor(context: Context, spanCount: Int) : super(context, spanCount)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    )

    /**
     * Starts true. When false, both canScroll checks return false, so RecyclerView treats both
     * axes as unscrollable. When true, the grid's own orientation decides.
     */
    var scrollEnabled = true
    override fun canScrollHorizontally(): Boolean {
        return if (scrollEnabled) super.canScrollHorizontally() else false
    }

    override fun canScrollVertically(): Boolean {
        return if (scrollEnabled) super.canScrollVertically() else false
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        // An Exception thrown by the base layout is printed and not rethrown, so it never reaches
        // RecyclerView's layout call.
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
