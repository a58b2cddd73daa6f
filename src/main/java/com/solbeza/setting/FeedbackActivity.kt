/*
 * Collects free-text feedback and sends it to FeedbackViewModel. A text watcher enables the submit
 * button only while the trimmed text is non-empty, and the click handler checks again before
 * sending the trimmed text. Results arrive through resultLiveData: success shows a thank-you toast
 * and closes the screen, failure shows the returned message. The loading dialog follows the view
 * model's loading state, and analytics events are reported when the screen is shown, when feedback
 * is submitted and when the screen is dismissed with back.
 */
package com.solbeza.setting

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import analytics.report.EventReporter
import app.animation.IdleState
import app.animation.SealedState
import app.ui.base.SplashActivity
import app.dialog.LoadingDialogHandler
import app.dialog.LoadingDialogHandlerImpl
import app.ext.showToast
import app.setting.FeedbackViewModel
import scratch.lotto.raffle.luckygold.R.id as ViewIds
import com.solbeza.widget.ToolbarLayout
import scratch.lotto.raffle.luckygold.R

class FeedbackActivity : SplashActivity(), LoadingDialogHandler {

    private val viewModel: FeedbackViewModel by lazy {
        ViewModelProviders.of(this).get(FeedbackViewModel::class.java)
    }

    private val dialogHelper: LoadingDialogHandlerImpl = LoadingDialogHandlerImpl()

    private fun observeData() {

        viewModel.resultLiveData.observe(this, Observer { res ->
            res.take()?.let {
                if (it.isSuccess) {
                    showToast(getString(R.string.feedback_succed_txt), 1)
                    finish()
                } else {
                    showToast(it.message, 1)
                }
            }
        })

        viewModel.errorLiveData.observe(this, Observer {
            // Errors use localizedMessage, unlike failed results, which show their own message
            // field.
            showToast(it.localizedMessage, 1)
        })
        viewModel.getLoadingState().observe(this, Observer<SealedState> { event ->
            if (event is IdleState) {
                showLoadingWithTxtDialog(this)
            } else {
                showLoading(this)
            }
        })
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Reported after super, for both the toolbar back button and the system back key; closing
        // via finish after a successful submit does not report it.
        EventReporter.reportByName("feedback_dismiss")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feedback_layout)
        // ViewIds is an import alias for the app's R.id.
        val toolbar = findViewById<ToolbarLayout>(ViewIds.toolbar_star)
        toolbar.setTitle(getString(R.string.feedback_txt))
        toolbar.backButton?.apply {
            setOnClickListener {
                onBackPressed()
            }
        }
        observeData()

        val feedbackEt = findViewById<AppCompatEditText>(ViewIds.feedback_et)
        feedbackEt.addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(s: Editable?) {
                // For example, "  " trims to length 0 and disables the button, while " a " trims
                // to length 1 and enables it.
                val len = s?.trim()?.length ?: 0
                findViewById<AppCompatButton>(ViewIds.submit_feedback_btn).isEnabled = len > 0
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        findViewById<AppCompatButton>(ViewIds.submit_feedback_btn).setOnClickListener {
            val et = findViewById<AppCompatEditText>(
                ViewIds.feedback_et
            )
            val text = et.text ?: ""
            // Blank input shows the field's hint as the toast instead of being sent.
            if (text.isBlank()) {
                showToast(et.hint)
                return@setOnClickListener
            }

            // Surrounding whitespace is removed before sending, so " hi " is sent as "hi".
            val content = text.trim().toString()
            viewModel.submitFeedback(content)
            EventReporter.reportByName("feedback_submit")
        }
        EventReporter.reportByName("feedback_show")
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
        // Closes the dialog opened by showLoadingWithTxtDialog when the loading state is not
        // IdleState.
        dialogHelper.dismissLoadingDialog(activityOrFragment)
    }

}
