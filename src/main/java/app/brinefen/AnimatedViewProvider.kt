/*
 * Single-method contract that builds a View for a given Animation.
 */
package app.brinefen

import android.view.View
import android.view.animation.Animation

fun interface AnimatedViewProvider {
    fun createView(animation: Animation): View
}
