/*
 * Hosts LeaderboardFragment in a screen with a titled toolbar, whose back button is the only click
 * it handles. onCreate sets the title through ToolbarViewModel and puts the fragment into the
 * content container. It also implements LoadingDialogHandler by passing dialog requests to its own
 * LoadingDialogHandlerImpl.
 */
package com.solbeza.setting

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import app.core.ToolbarViewModel
import app.ui.base.SplashActivity
import app.dialog.LoadingDialogHandler
import app.dialog.LoadingDialogHandlerImpl
import app.setting.LeaderboardFragment
import app.ui.binding.ToolbarFrameBinding
import scratch.lotto.raffle.luckygold.R

class LeaderboardActivity : SplashActivity(), View.OnClickListener, LoadingDialogHandler {

    private val dialogHelper: LoadingDialogHandlerImpl = LoadingDialogHandlerImpl()
    lateinit var mBind: ToolbarFrameBinding

    override fun onClick(v: View?) {
        if (v == mBind.toolbar.backButton) {
            onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBind = DataBindingUtil.setContentView(this, R.layout.activity_leaderboard)
        val title = getString(R.string.leaderboard)
        mBind.setToolbarInfo(ToolbarViewModel(
            title = title
        ))
        mBind.toolbar.backButton?.setOnClickListener(this)
        val fragment = LeaderboardFragment()
        // This runs on every onCreate, including recreation, and each time puts a new fragment
        // into the container under the class name as its tag.
        supportFragmentManager.beginTransaction().replace(
            R.id.content_fragment_layout,
            fragment,
            LeaderboardFragment::class.java.name
        ).commit()
    }


    /**
     * Dialog requests, presumably from the hosted fragment, are passed to this activity's
     * dialogHelper.
     */
    override fun showLoadingWithTxtDialog(
        activityOrFragment: LifecycleOwner,
        txt: String,
        isDismissable: Boolean
    ) {
        dialogHelper.showLoadingWithTxtDialog(activityOrFragment, txt, isDismissable)
    }
}
