/*
 * Throttles View clicks so the listener runs only when more than the interval has passed since the
 * last accepted click.
 */
package app.ext

import android.os.SystemClock
import android.view.View

fun View.setOnFastClick(
    interval: Long = 1000L,
    onTooFast: (() -> Unit)? = null,
    listener: (v: View) -> Unit
) {
    // Shared by every click on this listener, and rejected clicks leave it unchanged.
    var lastClickTime = 0L
    setOnClickListener{
        if (SystemClock.elapsedRealtime() - lastClickTime > interval) {
            listener.invoke(it)
            lastClickTime = SystemClock.elapsedRealtime()
        } else {
            onTooFast?.invoke()
        }
    }
}

fun View.setOnFastClickListener(listener: View.OnClickListener, interval: Long = 1000L) {
    setOnFastClick(interval = interval) {
        listener.onClick(it)
    }
}
