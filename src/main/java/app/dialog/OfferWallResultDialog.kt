/*
 * Shows the bonus earned from an offer wall and lets the user claim it with a single button.
 * newInstance stores an UpdateGameValueInfo in the arguments. onViewCreated reads it back and
 * shows its income number as the message. On the OK click, it passes the same object to an
 * OfferWallResultListener, looked up on the parent fragment first and the activity second, and
 * then dismisses. The dialog cannot be cancelled, so that button is the only way it closes.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.ui.base.BaseDialogFragment
import app.ui.binding.OfferWallResultBaseBinding
import analytics.report.EventReporter
import com.solbeza.model.UpdateGameValueInfo
import scratch.lotto.raffle.luckygold.R

class OfferWallResultDialog : BaseDialogFragment() {

    private lateinit var mBind: OfferWallResultBaseBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        mBind = DataBindingUtil.inflate(
            inflater, R.layout.dialog_offerwall_result, container, false
        )
        return mBind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventReporter.reportByName("get_offer_wall_bonus_dialog_show")
        val info: UpdateGameValueInfo =
            arguments?.getParcelable<UpdateGameValueInfo>("KEY_ADD_INFO")!!
        mBind.okButton.setOnClickListener {
            EventReporter.reportByName("get_offer_wall_bonus_dialog_click")
            val listener: OfferWallResultListener? = when {
                parentFragment is OfferWallResultListener -> {
                    parentFragment as OfferWallResultListener
                }
                activity is OfferWallResultListener -> {
                    activity as OfferWallResultListener
                }
                else -> {
                    null
                }
            }
            // The listener is called before dismissing. If neither the parent fragment nor the
            // activity implements the interface, the info reaches no one and the dialog still
            // closes.
            listener?.onOfferWallBonusClaimed(info)
            dismissAllowingStateLoss()
        }
        mBind.setResultMessage(info.income.number.toString())
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    interface OfferWallResultListener {
        fun onOfferWallBonusClaimed(info: UpdateGameValueInfo)
    }

    companion object Factory {
        fun newInstance(friendInfo: UpdateGameValueInfo): OfferWallResultDialog {
            return OfferWallResultDialog().apply {
                val args = Bundle()
                args.putParcelable("KEY_ADD_INFO", friendInfo)
                this.arguments = args
            }
        }
    }
}
