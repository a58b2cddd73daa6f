/*
 * Shows the details of one gift card and runs the redeem flow for it. A caller builds the launch
 * intent with createIntent, and onCreate reads the card and active-redeem value back out of it and
 * hands them to the view model. The view model's status sets the button label, the field group's
 * visibility and the message text, and it also decides what a button tap does. Submitting needs a
 * non-blank email, then opens LocationActivity for a result. A successful location result starts
 * the redeem request, and a later success report closes the screen with RESULT_OK.
 */
package com.solbeza.reward

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import app.animation.IdleState
import app.animation.PermissionHelper
import app.animation.SealedState
import app.dialog.LoadingDialogHandler
import app.dialog.LoadingDialogHandlerImpl
import app.error.ForcedExitException
import app.error.LocationServiceDisabledException
import app.ext.showToast
import analytics.report.EventReporter
import app.reward.EmptyState
import app.reward.ErrorState
import app.reward.LoadingState
import app.reward.RewardDetailViewModel
import app.reward.SuccessState
import app.reward.ViewState
import app.ui.base.BaseDialogFragment
import app.ui.base.SplashActivity
import app.ui.binding.RewardDetailBinding
import com.solbeza.event.ReportEvent
import com.solbeza.location.LocationActivity
import com.solbeza.main.MainActivity
import com.solbeza.model.GiftCard
import scratch.lotto.raffle.luckygold.R

class RewardDetailActivity : SplashActivity(), View.OnClickListener, LoadingDialogHandler,
    BaseDialogFragment.SimpleDialogListener {

    /**
     * The two extra keys are private, so createIntent and the two getters are the only way to
     * write and read them.
     */
    companion object {
        private const val KEY_GIFT_CARD_INFO = "KEY_GIFT_CARD_INFO"
        private const val KEY_ACTIVE_REDEEM = "KEY_ACTIVE_REDEEM"

        fun getActiveRedeem(intent: Intent): String? {
            return intent.getStringExtra(KEY_ACTIVE_REDEEM)
        }

        fun getGiftCard(intent: Intent): GiftCard {
            // The card extra is required: if it is missing, the platform call returns null and the
            // non-null return type fails at runtime.
            return intent.getParcelableExtra<GiftCard>(KEY_GIFT_CARD_INFO)
        }

        /**
         * activeRedeem may be null; it is stored as-is and read back as null by getActiveRedeem.
         */
        fun createIntent(ctx: Context, info: GiftCard, activeRedeem: String?): Intent {
            val intent = Intent(ctx, RewardDetailActivity::class.java)
            intent.putExtra(KEY_GIFT_CARD_INFO, info)
            intent.putExtra(KEY_ACTIVE_REDEEM, activeRedeem)
            return intent
        }
    }

    private lateinit var mBind: RewardDetailBinding

    private val navHelper = LoadingDialogHandlerImpl()

    private val viewModelLazy = lazy { ViewModelProviders.of(this).get(RewardDetailViewModel::class.java) }

    /**
     * Each label is loaded on first use, which happens from the status observer after the activity
     * has its resources.
     */
    private val gotItTextLazy = lazy { getString(R.string.got_it) }
    private val submitTextLazy = lazy { getString(R.string.submit) }
    private val brineFenTextLazy = lazy { getString(R.string.free_tokens) }
    private val businessDaysTextLazy = lazy { getString(R.string.gift_card_business_days) }
    private val almostThereTextLazy = lazy { getString(R.string.You_re_almost_there_keep_playing) }
    private val restockedTextLazy = lazy { getString(R.string.the_prize_will_be_restocked_soon) }



    /**
     * Compared with requestCode in onActivityResult to pick out the location result.
     */
    private val REQUEST_CODE_LOCATION = 1233
    override fun onClick(v: View?) {
        if (v == mBind.requestBindButton) {
            // The same button does different work per status: LoadingState submits, EmptyState
            // goes to the main screen, and any other value, null included, goes back.
            when (getViewModel().statusLive.value) {
                is LoadingState -> {
                    val email = mBind.emailEd.text
                    // A blank email shows the field's hint as a toast and stops before the
                    // location screen opens.
                    if (email.isBlank()) {
                        showToast(mBind.emailEd.hint)
                        return
                    }
                    val locationIntent = Intent(this, LocationActivity::class.java)
                    startActivityForResult(locationIntent, REQUEST_CODE_LOCATION)
                }
                is EmptyState -> {
                    val intent = Intent(this, MainActivity::class.java)
                    // CLEAR_TOP together with SINGLE_TOP removes the activities above an existing
                    // MainActivity and hands this intent to that instance instead of creating a
                    // new one.
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    intent.putExtra("KEY_HOME_TAB_ID", 1)
                    startActivity(intent)
                }
                else -> {
                    onBackPressed()
                }
            }

        } else {
            if (v == mBind.rewardDetailCloseBtn) {
                onBackPressed()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBind = DataBindingUtil.setContentView(this, R.layout.activity_reward_detaiil)
        PermissionHelper.attachPermissionFragment(this)
        mBind.requestBindButton.setOnClickListener(this)
        mBind.rewardDetailCloseBtn.setOnClickListener(this)
        // Observers are registered before onCardSelected, so the states it produces reach them.
        observeViewModel()

        val viewModel = getViewModel()
        val intent = this.intent
        val card = getGiftCard(intent)
        val activeRedeem = getActiveRedeem(intent)
        viewModel.onCardSelected(card, activeRedeem)
    }

    private fun observeViewModel() {
        val viewModel = getViewModel()
        viewModel.cardInfoLive.observe(this, object : Observer<GiftCard> {
            override fun onChanged(t: GiftCard?) {
                mBind.setGiftCard(t)
            }
        })
        // IdleState opens the loading dialog, and every other value, null included, dismisses it.
        viewModel.loadingState.observe(this, object : Observer<SealedState?> {
            override fun onChanged(t: SealedState?) {
                if (t is IdleState) {
                    showLoadingWithTxtDialog(this@RewardDetailActivity)
                } else {
                    dismissLoadingDialog(this@RewardDetailActivity)
                }
            }
        })
        viewModel.errorLiveData.observe(this, object : Observer<Exception?> {
            override fun onChanged(t: Exception?) {
                if (t is ForcedExitException) {
                    finish()
                } else {
                    this@RewardDetailActivity.showToast(t?.message)
                }
            }
        })
        // Only a true value acts. The reported amount is the current card's priceToken, or null if
        // no card is set.
        viewModel.redeemSuccessLive.observe(this, Observer<Boolean> {
            if (it) {
                this@RewardDetailActivity.showToast(getString(R.string.add_redeem_request_ok))
                val info = viewModel.cardInfoLive.value
                EventReporter.report(
                    ReportEvent(
                        eventType = "redeem_tokens_success",
                        incomeNumber = info?.priceToken,
                        incomeUnit = "token"
                    )
                )
                // RESULT_OK lets the caller that launched this screen for a result see that the
                // redeem succeeded.
                setResult(Activity.RESULT_OK)
                finish()
            }
        })

        // Each branch sets all three bound values, so switching status never leaves text from the
        // previous one. A null or unmatched value leaves the views unchanged.
        viewModel.statusLive.observe(this, object : Observer<ViewState> {
            override fun onChanged(t: ViewState?) {
                if (t is LoadingState) {
                    mBind.setButtonText(getSubmitText())
                    mBind.setGroupVisible(true)
                    mBind.setEmailAddress(getBusinessDaysText())
                } else if (t is ErrorState) {
                    mBind.setButtonText(getGotItText())
                    mBind.setGroupVisible(false)
                    // Uses the view model's address, or an empty string if none is set, as the
                    // argument of the wait message.
                    mBind.setEmailAddress(getRedeemWaitText(viewModel.addressLive.value ?: ""))
                } else if (t is EmptyState) {
                    mBind.setButtonText(getBrineFenText())
                    mBind.setGroupVisible(false)
                    mBind.setEmailAddress(getAlmostThereText())
                } else if (t is SuccessState) {
                    mBind.setButtonText(getGotItText())
                    mBind.setGroupVisible(false)
                    mBind.setEmailAddress(getRestockedText())
                }
            }
        })
    }

    private fun getRedeemWaitText(s1: String): String {
        return getString(R.string.gift_card_wait, s1)
    }

    override fun onConfirm() {
        super.onConfirm()

    }

    /**
     * Opens the system location settings screen; NEW_TASK starts it as a separate task.
     */
    override fun onCancel() {
        //go to settings enable location from the system
        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_LOCATION) {
            // RESULT_OK with null data does nothing. A cancel shows the message of a new
            // LocationServiceDisabledException, and any other result code is ignored.
            when (resultCode) {
                Activity.RESULT_OK -> {
                    if (data != null) {
                        val location = LocationActivity.getLocationInfo(data)
                        // The email is read again at this point rather than kept from the tap, so
                        // it reflects the field as it is when the result arrives.
                        val email = mBind.emailEd.text.toString()
                        getViewModel().startRedeemRequestByToken(location, email)
                    }
                }
                Activity.RESULT_CANCELED -> {
                    showToast(LocationServiceDisabledException().localizedMessage)
                }
            }
        }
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

    private fun getAlmostThereText(): String {
        return almostThereTextLazy.value
    }

    private fun getRestockedText(): String {
        return restockedTextLazy.value
    }

    private fun getViewModel(): RewardDetailViewModel {
        return viewModelLazy.value
    }

    private fun getGotItText(): String {
        return gotItTextLazy.value
    }

    private fun getSubmitText(): String {
        return submitTextLazy.value
    }

    private fun getBrineFenText(): String {
        return brineFenTextLazy.value
    }

    private fun getBusinessDaysText(): String {
        return businessDaysTextLazy.value
    }
}
