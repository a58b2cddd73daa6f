/*
 * Shows a prompt that cannot be cancelled, with a single relogin button. The button tells a
 * ReloginListener, found on the parent fragment or else the activity, and then dismisses the
 * dialog.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import app.ui.base.BaseDialogFragment
import scratch.lotto.raffle.luckygold.R

class ReloginDialog : BaseDialogFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_relogin, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // By the time onViewCreated runs, requireView returns the view that onCreateView just
        // inflated.
        requireView().findViewById<AppCompatButton>(R.id.relogin_btn).apply {
            setOnClickListener {
                val listener: ReloginListener? = when {
                    parentFragment is ReloginListener -> {
                        parentFragment as ReloginListener
                    }
                    activity is ReloginListener -> {
                        activity as ReloginListener
                    }
                    else -> {
                        null
                    }
                }
                // If neither the parent fragment nor the activity implements ReloginListener, the
                // click only closes the dialog.
                listener?.onReloginClicked()
                dismissAllowingStateLoss()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    interface ReloginListener {
        fun onReloginClicked()
    }
}
