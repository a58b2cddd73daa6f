/*
 * Shows the shared cash info on a cash-unavailable layout. Its submit button triggers the
 * activity's back press, unlike the not-enough screen, which finishes the activity.
 */
package app.reward

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import app.ui.base.BackPressFragment
import app.ui.binding.CashDisableBindingBase
import scratch.lotto.raffle.luckygold.R

class CashUnavailableFragment : BackPressFragment() {


    private lateinit var mBind: CashDisableBindingBase


    /**
     * Activity-scoped, so this fragment reads the cash info that another fragment or the activity
     * loaded; !! throws if it is read while detached.
     */
    private val viewModel by lazy {
        ViewModelProviders.of(activity!!).get(RewardCashViewModel::class.java)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBind = DataBindingUtil.inflate(inflater, R.layout.fragment_cash_disavailable, container, false)
        return mBind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A one-time bind of the current cash info value; a null value reaches the binding as is.
        mBind.setCashInfo(viewModel.cashInfoLive.value)
        mBind.submitButton.setOnClickListener {
            // Goes through the activity's normal back handling rather than finishing it outright.
            activity?.onBackPressed()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
