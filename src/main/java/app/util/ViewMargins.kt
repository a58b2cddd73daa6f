/*
 * Sets a view's top margin, truncating the float and keeping the other margins. The view's layout
 * params must be MarginLayoutParams.
 */
package app.util

import android.view.View
import android.view.ViewGroup

fun setTopMargin(view: View, topMargin: Float) {
    val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
    layoutParams.setMargins(layoutParams.leftMargin, topMargin.toInt(), layoutParams.rightMargin, layoutParams.bottomMargin)
    view.layoutParams = layoutParams
}
