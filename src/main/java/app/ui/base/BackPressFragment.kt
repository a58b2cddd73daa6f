/*
 * Fragment base that runs a main-dispatcher coroutine scope, cancelled in onDestroy, and has one
 * back-press callback whose handler is supplied through setBackPressHandler.
 */
package app.ui.base

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

open class BackPressFragment : Fragment(), CoroutineScope by MainScope() {

    val backCallback by lazy { BackPressCallback() }

    fun setBackPressHandler(onBackpressed: (() -> Boolean)) {

        backCallback.setHandler(onBackpressed)

        // The callback is tied to this fragment's lifecycle. With no activity attached, the
        // handler is stored but not registered.
        activity?.onBackPressedDispatcher?.addCallback(this, backCallback)
    }

    override fun onDestroy() {
        super.onDestroy()
        cancel()
    }

    inner class BackPressCallback : OnBackPressedCallback(true) {

        private var handler: (() -> Boolean)? = null

        // Finishes the activity unless the handler consumed the back press
        override fun handleOnBackPressed() {
            // A missing handler, or one that returns false, finishes the activity.
            if (handler?.invoke() != true) {
                activity?.finish()
            }
        }

        fun setHandler(handler: () -> Boolean) {

            this.handler = handler
        }
    }

}
