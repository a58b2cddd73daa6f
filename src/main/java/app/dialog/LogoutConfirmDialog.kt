/*
 * Shows a logout confirmation dialog with two buttons. Each button calls one method on the
 * listener that getListener returns, then dismisses.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import app.ui.base.BaseDialogFragment
import scratch.lotto.raffle.luckygold.R.id as ViewIds
import scratch.lotto.raffle.luckygold.R

class LogoutConfirmDialog : BaseDialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_loginout_ask_layout,container,false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<AppCompatButton>(ViewIds.no_btn).setOnClickListener {
            // With a null listener the tap still dismisses.
            val listener = getListener()
            listener?.onConfirm()
            this@LogoutConfirmDialog.dismissAllowingStateLoss()
        }
        requireView().findViewById<AppCompatButton>(ViewIds.yes_btn).setOnClickListener {
            val listener = getListener()
            // The listener is looked up again at each tap, not kept from an earlier one.
            listener?.onCancel()
            this@LogoutConfirmDialog.dismissAllowingStateLoss()
        }
    }
}
