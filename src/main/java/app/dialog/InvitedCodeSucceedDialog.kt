/*
 * Shows a non-cancellable dialog that confirms an invite reward. It reads an InvitedUserReward
 * from the arguments, shows the inviter's name through a data-binding layout, and on OK hands the
 * same reward back to the host, then dismisses. The host is the parent fragment if it implements
 * InvitedCodeSucceedListener, otherwise the activity.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.ui.base.BaseDialogFragment
import app.ui.binding.InvitedOkBinding
import com.solbeza.model.InvitedUserReward
import scratch.lotto.raffle.luckygold.R

class InvitedCodeSucceedDialog : BaseDialogFragment() {
    interface InvitedCodeSucceedListener{
        fun onRewardConfirmed(invitedUserReward: InvitedUserReward)
    }
    companion object Factory {

        /**
         * onViewCreated reads this argument with !!, so the dialog must be built here.
         */
        fun newInstance(friendInfo: InvitedUserReward): InvitedCodeSucceedDialog {
            val dialog = InvitedCodeSucceedDialog()
            val bundle = Bundle()
            bundle.putParcelable("KEY_FRIEND_INFO",friendInfo)
            dialog.arguments = bundle
            return dialog

        }
    }

    private lateinit var binding: InvitedOkBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back press and outside touches do not close the dialog; only the OK button does.
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater,R.layout.dialog_invitedcode_succeed,container,false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws if the dialog was not built through newInstance.
        val friendInfo = arguments?.getParcelable<InvitedUserReward>("KEY_FRIEND_INFO")!!
        binding.okButton.setOnClickListener {
            val listener = (parentFragment as? InvitedCodeSucceedListener)
                ?: (activity as? InvitedCodeSucceedListener)
            // With no listener found, the tap only dismisses.
            listener?.onRewardConfirmed(friendInfo)
            dismissAllowingStateLoss()
        }
        // Throws if the reward has no userBaseInfo.
        binding.setInviterName(friendInfo.userBaseInfo!!.name)
    }
}
