/*
 * Asks whether to watch an ad video for a scratch card model and reports the choice together with
 * a caller-supplied request code. newInstance packs both into the arguments and onCreate unpacks
 * them. onViewCreated notifies the host when the view is built and again when either button is
 * pressed, after which the dialog dismisses itself. The host is looked up as the parent fragment
 * first, then the activity.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.base.BaseDialogFragment
import app.ext.setOnFastClick
import com.solbeza.main.GameItemScratcheModel
import kotlinx.android.synthetic.main.dialog_watch_ad_video.*
import scratch.lotto.raffle.luckygold.R

class WatchAdVideoDialog : BaseDialogFragment() {
    private lateinit var scratcheModel: GameItemScratcheModel
    private var requestCode: Int = 0

    companion object {
        /**
         * The request code defaults to 0 and is passed back unchanged to onContinueClicked and
         * onNotNowClicked.
         */
        fun newInstance(requestCode: Int = 0, model: GameItemScratcheModel): WatchAdVideoDialog {
            val dialog = WatchAdVideoDialog()
            val args = Bundle()
            args.putInt("KEY_WATCH_AD_REQUEST_CODE", requestCode)
            args.putParcelable("KEY_WATCH_AD_MODEL", model)
            dialog.arguments = args
            return dialog
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = false
        // The model is required. Creating the dialog without these arguments makes the non-null
        // assertion throw.
        scratcheModel = arguments?.getParcelable<GameItemScratcheModel>("KEY_WATCH_AD_MODEL")!!
        // getInt returns 0 for a missing key, and the elvis operator covers null arguments, so
        // requestCode ends up 0 in both cases.
        requestCode = arguments?.getInt("KEY_WATCH_AD_REQUEST_CODE") ?: 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_watch_ad_video, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val listener: WatchAdVideoDialogListener? =
            (parentFragment as? WatchAdVideoDialogListener) ?: (activity as? WatchAdVideoDialogListener)
        // This runs on every onViewCreated, including when the view is recreated, so the host can
        // get more than one onDialogShown.
        listener?.onDialogShown()
        continnue_btn.setOnFastClick {
            // The listener is looked up again when the button is clicked instead of reusing the
            // one found above, so the host attached at that moment gets the callback.
            val listener: WatchAdVideoDialogListener? =
                (parentFragment as? WatchAdVideoDialogListener) ?: (activity as? WatchAdVideoDialogListener)
            listener?.onContinueClicked(requestCode, scratcheModel)
            dismissAllowingStateLoss()
        }
        not_now_btn.setOnClickListener {
            val listener: WatchAdVideoDialogListener? =
                (parentFragment as? WatchAdVideoDialogListener) ?: (activity as? WatchAdVideoDialogListener)
            listener?.onNotNowClicked(requestCode, scratcheModel)
            dismissAllowingStateLoss()
        }
    }

    interface WatchAdVideoDialogListener {
        fun onDialogShown()
        fun onNotNowClicked(requestCode: Int, model: GameItemScratcheModel)
        fun onContinueClicked(requestCode: Int, model: GameItemScratcheModel)
    }
}
