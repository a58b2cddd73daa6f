/*
 * Shows a reward notice that cannot be cancelled by the user and hands the reward back to its host
 * once it is confirmed. The reward travels as a parcelable argument, is read in onCreate and is
 * passed unchanged to the listener from the OK button.
 */
package app.dialog

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.ui.base.BaseDialogFragment
import app.ui.binding.SpecialMsgBinding
import analytics.report.EventReporter
import com.solbeza.model.NodelInfo
import scratch.lotto.raffle.luckygold.R

/**
 * 特殊奖励的弹框
 */
class SpecialRewardDialog : BaseDialogFragment() {

    companion object Factory {
        fun newInstance(specialRewardInfo: NodelInfo): SpecialRewardDialog {
            return SpecialRewardDialog().also { f ->
                f.arguments = Bundle().also {
                    it.putParcelable(KEY_SPECIAL_REWARD_INFO, specialRewardInfo)
                }
            }
        }

        private const val KEY_SPECIAL_REWARD_INFO = "KEY_SPECIAL_REWARD_INFO"
    }

    interface OnSpecialRewardDialogListener {
        fun onRewardConfirmed(info: NodelInfo)
    }

    private lateinit var rewardInfo: NodelInfo
    private lateinit var binding: SpecialMsgBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With cancelling turned off, the user closes the dialog through the OK button.
        isCancelable = false

        // Arguments must come from newInstance; a missing bundle or reward key throws here,
        // because the cast to NodelInfo is not nullable.
        val args = arguments!!
        rewardInfo = args.getParcelable<Parcelable>(KEY_SPECIAL_REWARD_INFO) as NodelInfo
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_special_reward, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The parent fragment is checked for the listener before the activity; the dialog closes
        // even when neither implements it.
        binding.okButton.setOnClickListener {
            (parentFragment as? OnSpecialRewardDialogListener
                    ?: activity as? OnSpecialRewardDialogListener)?.onRewardConfirmed(rewardInfo)
            dismissAllowingStateLoss()
        }

        // The event is sent each time the view is created, so recreating the view reports it
        // again.
        EventReporter.reportByName("special_reward_dialog_show")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
