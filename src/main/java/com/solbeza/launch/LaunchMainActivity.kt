package com.solbeza.launch

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import app.dialog.ReloginDialog
import app.dialog.RetryDialog
import app.dialog.UpdateAppDialog
import app.launch.LaunchNavigator
import app.launch.LoginViewModel
import app.ui.base.SplashActivity
import com.solbeza.SolbezaApplication
import com.solbeza.main.MainActivity
import com.solbeza.model.ConfModel
import kotlinx.android.synthetic.main.activity_launch_main.*
import scratch.lotto.raffle.luckygold.R

/**
 * The launcher: runs the launch chain (login check, scratch art, home data) and opens the main
 * screen, or the login screen when no login is cached.
 */
class LaunchMainActivity : SplashActivity(), RetryDialog.OnRetryDialogListener,
    ReloginDialog.ReloginListener, UpdateAppDialog.OnUpdateAppDialogListener {

    private val viewModel by lazy {
        ViewModelProviders.of(this).get(LoginViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Cleared before SplashActivity checks it, so the launch screen never restarts itself.
        (application as SolbezaApplication).isAppKilled = false
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_launch_main)
        viewModel.loading.observe(this, Observer { isLogined ->
            if (!isLogined) {
                startActivity(LaunchNavigator.loginIntent(this))
                finish()
            }
        })
        viewModel.progressLive.observe(this, Observer {
            launch_progress.progress = it
            launch_progress_tv.text = getString(R.string.launch_progress_txt, it)
        })
        viewModel.homeDateLive.observe(this, Observer {
            MainActivity.start(this, it)
            finish()
        })
        viewModel.retryLiveData.observe(this, Observer {
            it.take()?.let { info -> showRetryInfo(info) }
        })
        viewModel.startLaunchAction()
    }

    override fun onRetry(code: Int) {
        viewModel.startLaunchAction()
    }

    override fun onReloginClicked() {
        // Drops the stale login; the loading observer then opens the login screen.
        viewModel.clearLoginState()
    }

    override fun onUpdateConfirmed(confModel: ConfModel?) {
        openAppLink(confModel?.appLink)
        finish()
    }
}
