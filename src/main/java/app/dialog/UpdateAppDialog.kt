/*
 * Shows a dialog that cannot be cancelled and is bound to the cached configuration model, and
 * passes the user's confirmation to the host. The config is loaded once when the view is created
 * and bound into the layout. That same instance goes to the listener on click, and then the dialog
 * dismisses itself.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.ui.base.BaseDialogFragment
import app.cache.CacheManager
import app.ext.setOnFastClick
import app.ui.binding.ConfigDialogBinding
import com.solbeza.model.ConfModel
import scratch.lotto.raffle.luckygold.R

class UpdateAppDialog : BaseDialogFragment() {

    private lateinit var binding: ConfigDialogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside taps do not close the dialog; only the update button's handler
        // here dismisses it.
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_update_app, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val confModel = CacheManager.confCache.load()
        binding.setConf(confModel)
        binding.updateButton.setOnFastClick {
            // The parent fragment is checked before the activity. If neither implements the
            // interface, the click still dismisses the dialog without telling anyone.
            val listener: OnUpdateAppDialogListener? = (parentFragment as? OnUpdateAppDialogListener)
                ?: (activity as? OnUpdateAppDialogListener)
            listener?.onUpdateConfirmed(confModel)
            dismissAllowingStateLoss()
        }
    }

    interface OnUpdateAppDialogListener {
        fun onUpdateConfirmed(confModel: ConfModel?)
    }
}
