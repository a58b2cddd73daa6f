/*
 * Shows a retry prompt with a title and message, and reports a press of its button to its host
 * together with an integer code. The factory packs the texts and the code into the fragment
 * arguments. onCreate reads them back into fields, and onViewCreated puts the texts on the views
 * and wires the button, so the arguments must be set before the fragment is created.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.base.BaseDialogFragment
import com.solbeza.SolbezaApplication
import kotlinx.android.synthetic.main.dialog_retry_layout.*
import scratch.lotto.raffle.luckygold.R

class RetryDialog : BaseDialogFragment() {

    companion object Factory {
        /**
         * The defaults are the connection-error strings and a code of -1, so a caller passing
         * nothing gets the generic connection message.
         */
        fun newInstance(
            title: String = SolbezaApplication.instance.getString(R.string.connection_error),
            msg: String = SolbezaApplication.instance.getString(R.string.oops_seems_like_we_have_a_connection_problem_here),
            code: Int = -1): RetryDialog {

            return RetryDialog().also { f ->
                f.arguments = Bundle().also {
                    it.putString(KEY_TITLE_TXT, title)
                    it.putString(KEY_MSG_TXT, msg)
                    it.putInt(KEY_CODE, code)
                }
            }
        }

        private const val KEY_TITLE_TXT = "KEY_TITLE_TXT"
        private const val KEY_MSG_TXT = "KEY_MSG_TXT"
        private const val KEY_CODE = "KEY_CODE"
    }

    interface OnRetryDialogListener {
        fun onRetry(code: Int)
    }

    private var title: String = ""
    private var message: String = ""
    private var code: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.also {
            // Missing keys fall back to the same defaults as the factory; with no arguments bundle
            // at all, the fields keep empty strings and code 0.
            title = it.getString(KEY_TITLE_TXT, getString(R.string.connection_error))
            message = it.getString(KEY_MSG_TXT, getString(R.string.oops_seems_like_we_have_a_connection_problem_here))
            code = it.getInt(KEY_CODE, -1)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_retry_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        retry_title_tv?.text = title
        retry_des_tv?.text = message

        retry_btn?.apply {
            setOnClickListener {
                (parentFragment as? OnRetryDialogListener ?: activity as? OnRetryDialogListener)?.onRetry(code)
                dismissAllowingStateLoss()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
