/*
 * Returns the current display's height and width in pixels, read from the context's resources.
 */
package app.util

import android.content.Context

object ScreenMetrics {

    fun getScreenHeight(context: Context): Int {
        return context.resources.displayMetrics.heightPixels
    }

    fun getScreenWidth(context: Context): Int {
        return context.resources.displayMetrics.widthPixels
    }
}
