/*
 * LinearLayoutManager with the same runtime scroll switch and Exception-swallowing layout pass as
 * FixGridLayoutManager, plus three of the base class's constructor forms.
 */
package com.solbeza.core

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class FixLinearLayoutManager : LinearLayoutManager {

    /**
     * Takes LinearLayoutManager's defaults: vertical orientation, not reversed.
     */
    constructor(context: Context) : super(context)

    constructor(context: Context, orientation: Int, reverseLayout: Boolean) : super(
        context,
        orientation,
        reverseLayout
    )

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    )

    /**
     * Starts true. Setting it false makes both checks below report false whatever the orientation.
     */
    var scrollEnabled = true
    override fun canScrollHorizontally(): Boolean {
        return if (scrollEnabled) super.canScrollHorizontally() else false

    }

    override fun canScrollVertically(): Boolean {
        return if (scrollEnabled) super.canScrollVertically() else false

    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        // Exceptions from the base layout are printed and dropped. Errors are not Exceptions, so
        // they still propagate.
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: Exception) {
            e.printStackTrace()

        }

    }
}
