/*
 * Shows a non-cancelable reward choice. btnReward reports onDoubleConfirmed and btnSecond reports
 * onSingleConfirmed to a DoubleDialogListener, looked up on the parent fragment first and then the
 * activity, and either button dismisses. The reward info and the highlight flag come in through
 * the arguments set by newInstance. btnSecond is made visible only after a delay taken from
 * config.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.cache.CacheManager
import app.ext.setOnFastClick
import app.ui.base.BaseDialogFragment
import app.ui.binding.PrizeButtonBinding
import com.solbeza.model.ConfModel
import com.solbeza.model.NodelInfo
import scratch.lotto.raffle.luckygold.R

class DoubleDialog : BaseDialogFragment() {

    private lateinit var mBind: PrizeButtonBinding

    companion object {
        /**
         * Packs the flag and the parcelable NodelInfo under the keys that onViewCreated reads
         * back.
         */
        fun newInstance(doubleEnable: Boolean, income: NodelInfo): DoubleDialog {
            return DoubleDialog().apply {
                val arg = Bundle()
                arg.putBoolean("KEY_DOUBLE_ENABLE", doubleEnable)
                arg.putParcelable("KEY_NODE_INFO", income)
                arguments = arg
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside touches can't close it, so one of the buttons must be used.
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBind = DataBindingUtil.inflate(inflater, R.layout.dialog_double, container, false)
        return mBind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val listener: DoubleDialogListener? =
            (parentFragment as? DoubleDialogListener) ?: (activity as? DoubleDialogListener)
        // Runs on each view creation, so a recreated view reports being shown again.
        listener?.onDoubleDialogShown()
        // Missing arguments fall back to not highlighted and a null income.
        val doubleEnable = arguments?.getBoolean("KEY_DOUBLE_ENABLE",false) ?: false
        val income = arguments?.getParcelable<NodelInfo?>("KEY_NODE_INFO") as? NodelInfo
        // A missing config gives 0, which takes the post branch below. Example: 3000 shows
        // btnSecond three seconds after view creation.
        val confDelayTime = (CacheManager.confCache.get() as ConfModel?)?.doubleOkDelayMillionSeconds ?: 0L
        mBind.btnReward.setOnFastClick {
            ((parentFragment as? DoubleDialogListener) ?: (activity as? DoubleDialogListener))?.onDoubleConfirmed()
            dismissAllowingStateLoss()
        }
        mBind.btnSecond.setOnClickListener {
            ((parentFragment as? DoubleDialogListener) ?: (activity as? DoubleDialogListener))?.onSingleConfirmed()
            dismissAllowingStateLoss()
        }
        mBind.setNodeInfo(income)
        mBind.setHighlighted(doubleEnable)
        if (confDelayTime > 0) {
            val runnable = Runnable {
                mBind.btnSecond?.visibility = View.VISIBLE
            }
            view.postDelayed(runnable, confDelayTime)
        } else {
            view.post {
                mBind.btnSecond?.visibility = View.VISIBLE
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    interface DoubleDialogListener {
        fun onDoubleDialogShown()
        fun onDoubleConfirmed()
        fun onSingleConfirmed()
    }
}
