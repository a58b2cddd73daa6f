/*
 * Shows a welcome-back message built from a WelcomeInfo passed in the arguments, and records today
 * as the day it was last shown. onViewCreated copies the cached today value into the welcome-back
 * cache before binding the info. The confirm button notifies the host listener and dismisses the
 * dialog.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.ui.base.BaseDialogFragment
import app.cache.CacheManager
import app.ui.binding.WelcomeBaseBinding
import com.solbeza.main.WelcomeInfo
import com.solbeza.model.WelcomeBackModel
import kotlinx.android.synthetic.main.dialog_lotto_play_now.*
import scratch.lotto.raffle.luckygold.R

class WelcomeBackDialog : BaseDialogFragment() {
    private lateinit var welcomeInfo: WelcomeInfo

    companion object {
        fun newInstance(welcomeInfo: WelcomeInfo): WelcomeBackDialog {
            val dialog = WelcomeBackDialog()
            val args = Bundle()
            args.putParcelable("KEY_WELCOME_INFO", welcomeInfo)
            dialog.arguments = args
            return dialog
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both the arguments bundle and the info inside it are required. Creating the dialog
        // without newInstance makes this throw.
        welcomeInfo = arguments!!.getParcelable<WelcomeInfo>("KEY_WELCOME_INFO")!!
    }

    private lateinit var binding: WelcomeBaseBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_lotto_play_now, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val today = CacheManager.todayCache.load()?.today
        // The today cache must already hold a value; if the entry or its today field is null, this
        // throws before anything is bound. The save happens each time the view is created, not
        // when the user confirms.
        CacheManager.welcomeBackCache.save(WelcomeBackModel(showWelcomeLastDay = today!!))
        binding.setInfo(welcomeInfo)
        // cbtn comes from the synthetic import of the same layout the binding inflated, so it
        // resolves to a view inside binding.root.
        cbtn.setOnClickListener {
            val listener: OnWelcomeDialogListener? =
                (parentFragment as? OnWelcomeDialogListener) ?: (activity as? OnWelcomeDialogListener)
            listener?.onWelcomeConfirmed()
            dismissAllowingStateLoss()
        }
    }

    interface OnWelcomeDialogListener {
        fun onWelcomeConfirmed()
    }
}
