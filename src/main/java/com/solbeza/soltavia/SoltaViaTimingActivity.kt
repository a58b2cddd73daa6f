/*
 * Shows a lotto result's numbers as a horizontal row under a countdown hint, and moves on to
 * SoltaViaRevealActivity when the view model reports a login event. The result model travels as an
 * intent extra: createIntent writes it, getLottoResult reads it back, and onCreate hands the same
 * model to the reveal screen. Two LiveData observers, tied to this activity's lifecycle, drive
 * navigation and the title and hint texts.
 */
package com.solbeza.soltavia

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.report.EventReporter
import app.ext.getHostContext
import app.ext.startActivity
import app.soltavia.LoginViewModel
import app.soltavia.RevealNumber
import app.soltavia.RevealNumberAdapter
import app.ui.base.SplashActivity
import com.solbeza.SolbezaApplication
import com.solbeza.core.FixLinearLayoutManager
import com.solbeza.model.LottoUserResultModel
import scratch.lotto.raffle.luckygold.R

class SoltaViaTimingActivity: SplashActivity() {

	companion object {
		private const val KEY_LOTTO_RESULT = "KEY_LOTTO_RESULT"
		/**
		 * Throws if the extra is missing because of !!, so callers must build the intent with
		 * createIntent.
		 */
		fun getLottoResult(intent: Intent): LottoUserResultModel {
			return intent.getParcelableExtra(KEY_LOTTO_RESULT)!!
		}

		fun createIntent(ctx: Context, lottoResultInfo: LottoUserResultModel): Intent {
			return Intent(ctx, SoltaViaTimingActivity::class.java).apply {
				putExtra(KEY_LOTTO_RESULT, lottoResultInfo)
			}
		}

		fun start(lifecycleOwner: LifecycleOwner, lottoModel: LottoUserResultModel) = startFromLifecycle(lifecycleOwner, lottoModel)

		/**
		 * Starts nothing when the lifecycle owner has no host context; FLAG_ACTIVITY_SINGLE_TOP
		 * reuses an instance already on top instead of stacking another.
		 */
		fun startFromLifecycle(lifecycleOwner: LifecycleOwner, lottoModel: LottoUserResultModel){
			val context = lifecycleOwner.getHostContext()
			if (context != null) {
				val intent = createIntent(context, lottoModel)
				intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
				lifecycleOwner.startActivity(intent)
			}
		}
	}

	val adapter: RevealNumberAdapter by lazy { RevealNumberAdapter() }

	val viewModel: LoginViewModel by lazy {
		ViewModelProvider(this).get(LoginViewModel::class.java)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_lotto_timing)

		EventReporter.reportByName("play_lotto_view_numbers")
		val lottoResult = getLottoResult(intent)
		// numbers must be non-null; each entry is converted with toInt and paired with false.
		adapter.items = lottoResult.numbers!!.map { RevealNumber(it.toInt(), false) }

		findViewById<TextView>(R.id.lotto_v_title_tv).visibility = View.VISIBLE
		findViewById<TextView>(R.id.lotto_hint_txt_tv).text =
			(this.application as SolbezaApplication).secondaryService.getCountdownText()
		findViewById<RecyclerView>(R.id.user_number_recycleview_timing).also {
			val layoutManager = FixLinearLayoutManager(it.context, LinearLayoutManager.HORIZONTAL, false).apply {
				scrollEnabled = false
			}
			it.layoutManager = layoutManager
			it.adapter = adapter
		}

		findViewById<AppCompatButton>(R.id.lotto_submit_btn_timing).setOnClickListener {
			finish()
		}

		findViewById<AppCompatImageView>(R.id.close_btn_lotto_timing).setOnClickListener {
			onBackPressed()
		}

		viewModel.loginEventLive.observe(this){ event ->
			val value = event.take()
			if (value == true){
				val intent = SoltaViaRevealActivity.createIntent(this, lottoResult)
				startActivity(intent)
				finish()
			}
		}

		// Each message overwrites the countdown hint set at creation and sets the title to the
		// winning-numbers string.
		viewModel.messageLive.observe(this){ message ->
			findViewById<TextView>(R.id.lotto_v_title_tv).visibility = View.VISIBLE
			findViewById<TextView>(R.id.lotto_v_title_tv).text = getString(R.string.winning_numbers_in)
			findViewById<TextView>(R.id.lotto_hint_txt_tv).text = message
		}
	}
}
