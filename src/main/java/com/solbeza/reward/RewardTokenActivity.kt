/*
 * Shows the user's token balance and a two-column grid of gift cards, all driven by LiveData from
 * RewardViewModel. onCreate wires the grid to RewardTokenAdapter before calling observeData and
 * then refresh, so the first gift card data reaches an adapter that is already attached. Tapping a
 * card opens RewardDetailActivity with request code 100, and a RESULT_OK return from it calls
 * refresh again to reload the list. The loading dialog follows the events stream: IdleState shows
 * it and any other state dismisses it.
 */
package com.solbeza.reward

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import app.animation.IdleState
import app.animation.SealedState
import app.ui.base.SplashActivity
import app.dialog.LoadingDialogHandler
import app.dialog.LoadingDialogHandlerImpl
import app.error.ForcedExitException
import app.ext.showToast
import app.reward.RewardTokenAdapter
import app.reward.RewardViewModel
import app.ui.binding.RewardListBindingBase
import com.solbeza.core.FixGridLayoutManager
import scratch.lotto.raffle.luckygold.R

class RewardTokenActivity : SplashActivity(), LoadingDialogHandler {

    private lateinit var mBind: RewardListBindingBase
    private val dialogHelper: LoadingDialogHandlerImpl = LoadingDialogHandlerImpl()

    private val viewModel: RewardViewModel by lazy {
        ViewModelProviders.of(this).get(RewardViewModel::class.java)
    }

    private val adapter: RewardTokenAdapter by lazy {
        RewardTokenAdapter()
    }

    private fun observeData() {
        viewModel.errorLiveData.observe(this, Observer { exception ->
            if (exception is ForcedExitException) {
                this@RewardTokenActivity.finish()
                return@Observer
            }
            showToast(exception.message)
        })

        viewModel.events.observe(this, Observer<SealedState> { event ->
            if (event is IdleState) {
                showLoadingWithTxtDialog(this)
            } else {
                showLoading(this)
            }
        })

        viewModel.tokenData.observe(this, Observer<String> {
            // tokensText is nullable on the binding, so the balance is only written when that view
            // exists.
            mBind.tokensText?.text = it
        })

        viewModel.giftCardData.observe(this, Observer { giftCardData ->
            val itemList = giftCardData.giftCardList
            // A null gift card list becomes an empty list, which clears the grid, and
            // notifyDataSetChanged then redraws every cell.
            adapter.items = itemList.orEmpty()
            adapter.notifyDataSetChanged()
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 100 is the request code used when opening a gift card's detail screen
        if (requestCode == 100
            && resultCode == Activity.RESULT_OK) {
            viewModel.refresh()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBind = DataBindingUtil.setContentView(this, R.layout.activity_reward)
        val listView = mBind.rewardList
        listView.layoutManager = FixGridLayoutManager(listView.context, 2)
        listView.adapter = adapter
        mBind.toolbar.backButton?.apply {
            this.setOnClickListener {
                onBackPressed()
            }
        }

        // The card is looked up by adapter position, and activeRedeemGiftCard is read from the
        // current LiveData value, so it is null if no data has arrived yet.
        adapter.onItemClickListener = { pos ->
            val item = adapter.getItem(pos)
            val cardData = viewModel.giftCardData.value

            val intent = RewardDetailActivity.createIntent(this, item, cardData?.activeRedeemGiftCard)
            startActivityForResult(intent, 100)
        }
        observeData()
        // refresh runs after the observers are registered, so its results are delivered to them.
        viewModel.refresh()
    }

    override fun showLoadingWithTxtDialog(
        activityOrFragment: LifecycleOwner,
        txt: String,
        isDismissable: Boolean
    ) {
        dialogHelper.showLoadingWithTxtDialog(activityOrFragment, txt, isDismissable)
    }

    // Dismisses the loading dialog
    fun showLoading(activityOrFragment: LifecycleOwner) {
        // Closes the dialog that showLoadingWithTxtDialog opened, through the same dialogHelper.
        dialogHelper.dismissLoadingDialog(activityOrFragment)
    }
}
