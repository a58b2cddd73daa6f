/*
 * Shows a cash redeem form with amount and target fields and, once a location is picked, submits a
 * redeem request through the activity-scoped RewardCashViewModel. A redeem click checks that both
 * fields are not blank, then starts LocationActivity for a result. An OK result passes the city
 * name and the current field text to startRedeemRequestByCash. The view model then reports back
 * through redeemSuccessLive. A true value shows a toast, reports a success event with the cash
 * amount and steps back out of the screen.
 */
package app.reward

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import analytics.report.EventReporter
import app.animation.PermissionHelper
import app.dialog.LoadingDialogHandler
import app.dialog.LoadingDialogHandlerImpl
import app.error.LocationServiceDisabledException
import app.ext.showToast
import app.ui.base.BackPressFragment
import app.ui.base.BaseDialogFragment.SimpleDialogListener
import app.ui.binding.GiftCashBinding
import com.solbeza.event.ReportEvent
import com.solbeza.location.LocationActivity
import scratch.lotto.raffle.luckygold.R

class CashAvailableFragment : BackPressFragment(), View.OnClickListener, SimpleDialogListener, LoadingDialogHandler{


    private  lateinit var mBind: GiftCashBinding
    private val presenter = LoadingDialogHandlerImpl()
    /**
     * Tags the LocationActivity launch so that onActivityResult handles only this request and
     * ignores all other request codes.
     */
    private val locationRequestCode = 1243

    /**
     * Fetched from the hosting activity, so every fragment of that activity shares one instance
     * with the same cash info and redeem state. The !! throws if this is first read while the
     * fragment is not attached.
     */
    private val viewModel by lazy {
        ViewModelProviders.of(activity!!).get(RewardCashViewModel::class.java)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBind = DataBindingUtil.inflate(inflater, R.layout.fragment_cash_available, container, false)
        return mBind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        PermissionHelper.attachPermissionFragment(this)

        // Binds the cash info value as it is at this moment; later changes to cashInfoLive do not
        // reach the layout from here.
        mBind.setGiftCashInfo(viewModel.cashInfoLive.value)
        mBind.redeemButton.setOnClickListener(this)
        // Tied to the view lifecycle, so delivery stops when the view is destroyed; a false value
        // is ignored and leaves the form open.
        viewModel.redeemSuccessLive.observe(viewLifecycleOwner, Observer {success->
            if(success){
                showToast(getString(R.string.add_redeem_request_ok))
                EventReporter.report(ReportEvent(eventType = "redeem_cash_success", incomeNumber = viewModel.cashInfoLive.value?.amount, incomeUnit = "cash"))
                activity?.onBackPressed()
            }
        })


    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == this.locationRequestCode) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    // An OK result with null data sends no request.
                    data?.let {
                        val cityName = LocationActivity.getLocationInfo(it)
                        // The fields are read again here, at result time, so edits made after the
                        // click are the ones submitted.
                        viewModel.startRedeemRequestByCash(cityName,mBind.amountEdit.text.toString(),mBind.targetEdit.text.toString())
                    }
                }
                Activity.RESULT_CANCELED -> {
                    // A cancelled location pick is shown to the user as a
                    // location-service-disabled message.
                    showToast(LocationServiceDisabledException().localizedMessage)
                }
                else -> {}
            }

        }
    }

    override fun onClick(view: View?) {
        if (view == mBind.redeemButton){
            // A blank amount (empty or whitespace only) shows the field hint as a toast, and the
            // method returns before the target is checked.
            mBind.amountEdit.text.toString().apply {
                if (isBlank()){
                    this@CashAvailableFragment.showToast(mBind.amountEdit.hint)
                    return
                }
            }
            mBind.targetEdit.text.toString().apply {
                if (isBlank()){
                    this@CashAvailableFragment.showToast(mBind.targetEdit.hint)
                    return
                }
            }
            // Reached only when both fields are non-blank; the result comes back through
            // onActivityResult with locationRequestCode.
            startActivityForResult(Intent(view?.context, LocationActivity::class.java),locationRequestCode)
        }
    }

    /**
     * The dialog's cancel callback opens the system location settings screen.
     */
    override fun onCancel() {
        startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        })
    }

    /**
     * Hands the call straight to the LoadingDialogHandlerImpl instance held in presenter.
     */
    override fun showLoadingWithTxtDialog(activityOrFragment:LifecycleOwner, txt: String,cancelable: Boolean)
    =presenter.showLoadingWithTxtDialog(activityOrFragment,txt,cancelable)


}
