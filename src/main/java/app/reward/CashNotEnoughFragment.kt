/*
 * Shows the shared cash info on a not-enough-cash layout. Its submit button finishes the whole
 * hosting activity instead of only stepping back.
 */
package app.reward

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import app.ui.base.BackPressFragment
import app.ui.binding.CashNotEnoughBindingBase
import scratch.lotto.raffle.luckygold.R

class CashNotEnoughFragment  : BackPressFragment() {


    private  lateinit var mBind: CashNotEnoughBindingBase


    /**
     * Taken from the hosting activity, so this is the same view model instance the sibling reward
     * fragments use; !! throws if it is read while detached.
     */
    private val viewModel by lazy {
        ViewModelProviders.of(activity!!).get(RewardCashViewModel::class.java)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBind = DataBindingUtil.inflate(inflater, R.layout.fragment_cash_disavailable_not_enough, container, false)
        return mBind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binds the cash info value once; it is not observed afterwards.
        mBind.setCashInfo(viewModel.cashInfoLive.value)
        mBind.submitButton.setOnClickListener {
            // Finishing the activity closes every reward screen together, not just this fragment.
            activity?.finish()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
