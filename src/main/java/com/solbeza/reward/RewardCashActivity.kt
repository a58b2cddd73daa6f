/*
 * Shows a cash-reward screen whose content area holds one of three fragments, chosen from the view
 * model's status. onCreate binds the layout, registers observers for errors, loading state, cash
 * info and status, and only then asks the view model to refresh. A forced-exit error closes the
 * screen, and any other error is shown as a toast. The loading dialog is handled by a
 * LoadingDialogHandlerImpl, to which the activity passes its LoadingDialogHandler calls.
 */
package com.solbeza.reward

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import app.animation.IdleState
import app.animation.SealedState
import app.dialog.LoadingDialogHandler
import app.dialog.LoadingDialogHandlerImpl
import app.error.ForcedExitException
import app.ext.showToast
import app.reward.CashAvailableFragment
import app.reward.CashNotEnoughFragment
import app.reward.CashUnavailableFragment
import app.reward.EmptyState
import app.reward.ErrorState
import app.reward.LoadingState
import app.reward.RewardCashViewModel
import app.reward.ViewState
import app.ui.base.BackPressFragment
import app.ui.base.SplashActivity
import app.ui.binding.CashRewardBindingBase
import com.solbeza.model.GiftCashInfo
import scratch.lotto.raffle.luckygold.R

class RewardCashActivity : SplashActivity(), View.OnClickListener, LoadingDialogHandler {

    private lateinit var mBind: CashRewardBindingBase
    /**
     * Created on the first getViewModel call, which happens in onCreate after the layout is bound;
     * the provider scopes it to this activity.
     */
    private val viewModelLazy = lazy { ViewModelProviders.of(this).get(RewardCashViewModel::class.java) }

    private val navHelper = LoadingDialogHandlerImpl()


    override fun onClick(v: View?) {
        // Only the close button has this activity as its listener, so any other view is ignored.
        if (v == mBind.closeButton) {
            onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBind = DataBindingUtil.setContentView(this, R.layout.activity_reward_cash)
        mBind.closeButton.setOnClickListener(this)
        getViewModel().errorLiveData.observe(this, object : Observer<Exception> {
            override fun onChanged(e: Exception?) {
                if (e is ForcedExitException) {
                    finish()
                } else {
                    this@RewardCashActivity.showToast(e?.message)
                }
            }
        })
        // IdleState opens the loading dialog, and every other value, null included, dismisses it.
        getViewModel().loadingState.observe(this, object : Observer<SealedState> {
            override fun onChanged(t: SealedState?) {
                if (t is IdleState) {
                    showLoadingWithTxtDialog(this@RewardCashActivity)
                } else {
                    dismissLoadingDialog(this@RewardCashActivity)
                }
            }
        })
        getViewModel().cashInfoLive.observe(this, object : Observer<GiftCashInfo> {
            override fun onChanged(t: GiftCashInfo?) {
                mBind.setCashInfo(t)
            }
        })
        // Each status replaces whatever fragment is in the content container: LoadingState gives
        // CashAvailableFragment, ErrorState gives CashUnavailableFragment and EmptyState gives
        // CashNotEnoughFragment. Null or any other value throws and stops the app.
        getViewModel().statusLive.observe(this, object : Observer<ViewState> {
            override fun onChanged(t: ViewState?) {
                val fragment: BackPressFragment
                if (t == LoadingState) {
                    fragment = CashAvailableFragment()
                } else if (t == ErrorState) {
                    fragment = CashUnavailableFragment()
                } else if (t == EmptyState) {
                    fragment = CashNotEnoughFragment()
                } else {
                    throw IllegalStateException("unkown fragment")
                }
                val transaction = supportFragmentManager.beginTransaction()
                transaction.replace(R.id.cash_fragment_layout, fragment)
                transaction.commit()
            }
        })
        // Runs after all observers are registered, so each state the refresh produces reaches the
        // handlers above.
        getViewModel().refresh()
    }

    /**
     * The one-argument calls in the observers use the interface's default txt and cancelable
     * values, which an override inherits.
     */
    override fun showLoadingWithTxtDialog(activityOrFragment: LifecycleOwner, txt: String, cancelable: Boolean) {
        navHelper.showLoadingWithTxtDialog(activityOrFragment, txt, cancelable)
    }

    override fun dismissLoadingDialog(activityOrFragment: LifecycleOwner) {
        navHelper.dismissLoadingDialog(activityOrFragment)
    }

    private fun getViewModel(): RewardCashViewModel = viewModelLazy.value
}
