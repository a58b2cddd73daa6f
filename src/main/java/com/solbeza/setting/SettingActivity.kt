/*
 * Settings screen that routes every button, share card and link through one click handler and
 * drives logout through SettingViewModel. Tapping logout shows LogoutConfirmDialog, and that
 * dialog's cancel callback starts the logout. The view model then reports through three LiveData
 * streams observed in onCreate. A load state shows or hides the loading dialog, a result either
 * restarts at login or shows a toast, and errors are shown as toasts. Loading dialogs are
 * delegated to a LoadingDialogHandlerImpl owned by the activity.
 */
package com.solbeza.setting

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import analytics.report.EventNames
import analytics.report.EventReporter
import app.ui.base.BaseDialogFragment
import app.ui.base.SplashActivity
import app.dialog.LoadingDialogHandler
import app.dialog.LoadingDialogHandlerImpl
import app.dialog.LogoutConfirmDialog
import app.error.NetworkException
import app.ext.showDialogFragment
import app.ext.showToast
import app.launch.LaunchNavigator
import app.setting.SettingViewModel
import app.animation.IdleState
import app.util.ShareManager
import com.solbeza.SimpleWebActivity
import com.solbeza.widget.ToolbarLayout
import scratch.lotto.raffle.luckygold.R

class SettingActivity : SplashActivity(), View.OnClickListener, LoadingDialogHandler,
    BaseDialogFragment.SimpleDialogListener {

    /**
     * Lazy, so the view model is fetched only once the activity exists. ViewModelProviders scopes
     * it to this activity, so the same instance backs every observer below.
     */
    private val viewModel: SettingViewModel by lazy {
        ViewModelProviders.of(this).get(SettingViewModel::class.java)
    }
    private val mutex by lazy(MutexFactory)
    /**
     * Both show and dismiss go through this one handler instance, so the dismiss acts on the
     * dialog that was shown.
     */
    private val dialogHelper = LoadingDialogHandlerImpl()
    override fun onConfirm() {
        super.onConfirm()
    }

    /**
     * Starts the logout in the view model. The observers registered in onCreate handle its loading
     * state, result and errors.
     */
    override fun onCancel() {
        viewModel.startLogOut()
    }

    /**
     * Identifies the clicked view by looking each candidate up again with findViewById and
     * comparing references. A view that matches none is ignored. The share branches pass the view
     * model's userName and report a share event that names the network.
     */
    override fun onClick(view: View?) {
        val settingToolbarLayout = findViewById<ToolbarLayout>(R.id.setting_toolbar_layout)
        // If the toolbar layout is missing and the clicked view is null, null equals null and this
        // back branch runs.
        if (view == settingToolbarLayout?.backButton) {
            onBackPressed()
        } else if (view == findViewById<AppCompatButton>(R.id.edit_profile_btn)) {
            startActivity(Intent(this, EditUserInfoActivity::class.java))

        } else if (view == findViewById<AppCompatButton>(R.id.logout_btn)) {
            showDialogFragment(LogoutConfirmDialog::class.java)
            EventReporter.reportEvent("click_log_out")
        } else if (view == findViewById<AppCompatTextView>(R.id.privacy_policy_btn)) {
            SimpleWebActivity.launch(this, getString(R.string.privacy_policy))
        } else if (view == findViewById<CardView>(R.id.twitter_btn)) {
            ShareManager.shareToTwitter(this, viewModel.userName)
            EventReporter.reportEvent(EventNames.clickShare("twitter"))
        } else if (view == findViewById<CardView>(R.id.facebook_btn)) {
            ShareManager.shareToFacebook(this, viewModel.userName)
            EventReporter.reportEvent(EventNames.clickShare("facebook"))
        } else if (view == findViewById<CardView>(R.id.inst_btn)) {
            ShareManager.shareToInstagram(this, viewModel.userName)
            EventReporter.reportEvent(EventNames.clickShare("instagram"))
        } else if (view == findViewById<CardView>(R.id.whatsapp_btn)) {
            ShareManager.shareToWhatsapp(this, viewModel.userName)
            EventReporter.reportEvent(EventNames.clickShare("whatsapp"))
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting)
        //返回箭头
        val settingToolbarLayout = findViewById<ToolbarLayout>(R.id.setting_toolbar_layout)
        settingToolbarLayout?.let { toolbarLayout ->
            toolbarLayout.title = "Settings"
            toolbarLayout?.backButton?.setOnClickListener(this)
        }
        // The version shown is the literal passed here, filled into version_info after the app
        // name.
        val aboutContent =
            getString(R.string.version_info, getString(R.string.app_name), "2.1.0")
        val version_tv = findViewById<AppCompatTextView>(R.id.version_tv)
        version_tv.text = aboutContent

        // Every view tested in onClick needs this activity set as its listener here, or its branch
        // never runs.
        findViewById<AppCompatButton>(R.id.logout_btn).setOnClickListener(this)
        findViewById<AppCompatTextView>(R.id.privacy_policy_btn).setOnClickListener(this)
        findViewById<CardView>(R.id.twitter_btn).setOnClickListener(this)
        findViewById<CardView>(R.id.facebook_btn).setOnClickListener(this)
        findViewById<CardView>(R.id.inst_btn).setOnClickListener(this)
        findViewById<CardView>(R.id.whatsapp_btn).setOnClickListener(this)
        findViewById<AppCompatButton>(R.id.edit_profile_btn).setOnClickListener(this)
        // A true result starts login as a new task and finishes this screen. False or null only
        // shows a toast.
        viewModel.logOutResultData.observe(this, Observer {
            if (it == true) {
                val intent = LaunchNavigator.loginIntentNewTask(this)
                startActivity(intent)
                finish()
            } else {
                showToast("fail")
            }
        })

        // Network failures use the shared network toast. Any other error shows its message, or an
        // empty toast when the message is null.
        viewModel.errorLiveData.observe(this, Observer {
            when(it){
                is NetworkException -> NetworkException.showNetworkErrorToast()
                else -> showToast(it.message ?: "")
            }
        })

        // IdleState shows the loading dialog and every other state dismisses it, so the dialog is
        // visible exactly while the state is IdleState.
        viewModel.logOutLoadState.observe(this,Observer{
            if (it is IdleState) {
                showLoadingWithTxtDialog(this)
            } else {
                dismissLoadingDialog(this)
            }
        })
    }

    override fun dismissLoadingDialog(activityOrFragment: LifecycleOwner) {
        dialogHelper.dismissLoadingDialog(activityOrFragment)
    }

    override fun showLoadingWithTxtDialog(activityOrFragment: LifecycleOwner, txt: String, cancelable: Boolean) {
        dialogHelper.showLoadingWithTxtDialog(activityOrFragment, txt, cancelable)
    }
}
