/*
 * Connects the login screen's three buttons to LoginViewModel and reacts to its LiveData. events
 * switches the loading dialog, loading swaps the buttons for the progress bar, progressLive
 * updates the bar and its text, homeDateLive opens MainActivity, and retryLiveData shows a dialog
 * for each fresh value. Guest login goes straight to the view model, while the other two first
 * fetch a token through LoginHelper. Dialog callbacks lead back here.
 */
package com.solbeza.launch

import android.os.Bundle
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import app.animation.IdleState
import app.dialog.LoadingDialogHandler
import app.dialog.LoadingDialogHandlerImpl
import app.dialog.ReloginDialog
import app.dialog.RetryDialog
import app.dialog.UpdateAppDialog
import app.ext.setOnFastClick
import app.ext.showToast
import app.launch.LoginViewModel
import app.login.GoogleLoginPlatform
import app.login.LoginHelper
import app.login.LoginPlatform
import app.login.LoginTokenReq
import app.login.OtherLoginPlatform
import app.ui.base.SplashActivity
import com.solbeza.main.MainActivity
import com.solbeza.model.ConfModel
import kotlinx.android.synthetic.main.activity_launch_login.*
import scratch.lotto.raffle.luckygold.R

/**
 * Logs in as a guest, with Google or with Facebook, then runs the same launch chain as
 * LaunchMainActivity.
 */
class LaunchLoginActivity : SplashActivity(), LoadingDialogHandler, RetryDialog.OnRetryDialogListener,
    ReloginDialog.ReloginListener, UpdateAppDialog.OnUpdateAppDialogListener {

    companion object {
        // Login types come back as RetryInfo codes, so they differ from -1, 5001 and 5004.
        const val LOGIN_TYPE_GUEST = 1
        const val LOGIN_TYPE_GOOGLE = 2
        const val LOGIN_TYPE_FACEBOOK = 3
    }

    private val viewModel by lazy {
        ViewModelProviders.of(this).get(LoginViewModel::class.java)
    }
    private val loginHelper = LoginHelper()
    private val navigator = LoadingDialogHandlerImpl()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_launch_login)
        loginHelper.attachTo(this)
        login_guest_btn.setOnFastClick { viewModel.startLoginNoArgs(LOGIN_TYPE_GUEST) }
        login_google_btn.setOnFastClick { requestLoginToken(GoogleLoginPlatform, LOGIN_TYPE_GOOGLE) }
        login_facebook_btn.setOnFastClick { requestLoginToken(OtherLoginPlatform, LOGIN_TYPE_FACEBOOK) }

        viewModel.events.observe(this, Observer {
            // IdleState shows the loading dialog and any other event dismisses it, both through
            // navigator.
            if (it is IdleState) showLoadingWithTxtDialog(this)
            else navigator.dismissLoadingDialog(this)
        })
        // The choices stay until a login succeeds; then the progress of the launch chain shows.
        viewModel.loading.observe(this, Observer { isLogined ->
            login_buttons_layout.visibility = if (isLogined) View.GONE else View.VISIBLE
            launch_progress.visibility = if (isLogined) View.VISIBLE else View.GONE
        })
        viewModel.progressLive.observe(this, Observer {
            launch_progress.progress = it
            launch_progress_tv.text = getString(R.string.launch_progress_txt, it)
        })
        viewModel.homeDateLive.observe(this, Observer {
            // Finishing the screen takes it off the back stack, so pressing back on the main
            // screen doesn't return here.
            MainActivity.start(this, it)
            finish()
        })
        viewModel.retryLiveData.observe(this, Observer {
            // A null from take() shows nothing.
            it.take()?.let { info -> showRetryInfo(info) }
        })
    }

    /**
     * A token goes to the server; a cancel (no token, no error) leaves the choices as they are.
     */
    private fun requestLoginToken(platform: LoginPlatform, type: Int) {
        // A Google token goes to loginWithAccount and the other platform's token to
        // loginWithToken. A null token with an error only shows the error's message.
        loginHelper.requestToken(LoginTokenReq(platform)) { _, token, err ->
            when {
                token == null -> err?.let { showToast(it.message) }
                type == LOGIN_TYPE_GOOGLE -> viewModel.loginWithAccount(token, type)
                else -> viewModel.loginWithToken(token, type)
            }
        }
    }

    /**
     * Delegating to navigator means the dialog is shown and dismissed by the same handler.
     */
    override fun showLoadingWithTxtDialog(activityOrFragment: LifecycleOwner, txt: String, cancelable: Boolean) {
        navigator.showLoadingWithTxtDialog(activityOrFragment, txt, cancelable)
    }

    /**
     * Codes 1 to 3 repeat the login that failed, fetching a new token for the two token logins.
     * Any other code restarts the launch chain through startLaunchAction.
     */
    override fun onRetry(code: Int) {
        when (code) {
            LOGIN_TYPE_GUEST -> viewModel.startLoginNoArgs(code)
            LOGIN_TYPE_GOOGLE -> requestLoginToken(GoogleLoginPlatform, code)
            LOGIN_TYPE_FACEBOOK -> requestLoginToken(OtherLoginPlatform, code)
            else -> viewModel.startLaunchAction()
        }
    }

    override fun onReloginClicked() {
        // No screen is opened here. The loading observer brings the buttons back whenever loading
        // reports false.
        viewModel.clearLoginState()
    }

    override fun onUpdateConfirmed(confModel: ConfModel?) {
        // The screen closes even when appLink is null or blank and nothing was opened.
        openAppLink(confModel?.appLink)
        finish()
    }
}
