/*
 * Shows a guide overlay pointing at a view in the host activity, and clears the stored guide flag
 * as soon as its view is built. Tapping the anchor reports that view to the host and closes the
 * dialog, while the close button or a tap on the overlay just closes it.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.base.BaseDialogFragment
import com.solbeza.widget.SimpleGuideLayout
import scratch.lotto.raffle.luckygold.R

class TokenGuideDialog : BaseDialogFragment() {
    companion object Factory {
        fun newInstance(anchorViewId: Int): TokenGuideDialog {
            return TokenGuideDialog().also { f ->
                f.arguments = Bundle().also {
                    it.putInt(KEY_ANCHOR_VIEW_ID, anchorViewId)
                }
            }
        }

        private const val KEY_ANCHOR_VIEW_ID = "KEY_ANCHOR_VIEW_ID"
    }

    interface OnTokenGuideDialogListener {
        fun onAnchorClicked(anchorView: View)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val contentView =  inflater.inflate(R.layout.dialog_token_guide_layout, container, false) as SimpleGuideLayout

        // A missing key makes getInt return 0, and a missing bundle gives -1; only a positive id
        // is looked up in the activity.
        val anchorViewId = arguments?.getInt(KEY_ANCHOR_VIEW_ID)?: -1
        if (anchorViewId > 0) {
            // Lookup or anchoring failures, including a missing activity, are logged, and the
            // overlay is still returned.
            try {
                contentView.setAnchorView(activity!!.findViewById(anchorViewId))
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }

        return contentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The flag is cleared before any user action, so it stays off even when the dialog is
        // closed without a tap.
        GuideSettings.disableGuide()

        view.findViewById<View>(R.id.cbtn_token_guide).setOnClickListener { dismissAllowingStateLoss() }

        // The view here is the SimpleGuideLayout returned by onCreateView, so the cast holds.
        with(view as SimpleGuideLayout) {
            setAnchorViewClickListener {
                (parentFragment as? OnTokenGuideDialogListener
                        ?: activity as? OnTokenGuideDialogListener)?.onAnchorClicked(it)

                dismissAllowingStateLoss()
            }
        }

        view.setOnClickListener { dismissAllowingStateLoss() }
    }

    override fun isDimDisabled(): Boolean {
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
