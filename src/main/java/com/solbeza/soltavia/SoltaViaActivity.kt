/*
 * Runs a two-page lotto number picker. A ViewFlipper holds a grid for normal numbers and a grid
 * for a single lucky number, and a horizontal result strip mirrors the picks. Adapter listeners,
 * click handlers and ViewModel LiveData observers all rewrite the same submit button and title, so
 * each path works out the label again from current state. On the lucky page a submit sends the
 * normal picks plus the lucky number to the ViewModel, together with the draw day read from the
 * intent. When a result arrives it may go through a check-in dialog and a rating dialog before
 * returnResult opens the timing screen and closes this one.
 */
package com.solbeza.soltavia

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import analytics.report.EventNames
import analytics.report.EventReporter
import app.animation.IdleState
import app.ui.base.SplashActivity
import app.cache.CacheManager
import app.dialog.CheckInDialog
import app.dialog.GameFinishedDialog
import app.dialog.HowToPlayDialog
import app.dialog.LoadingDialogHandler
import app.dialog.LoadingDialogHandlerImpl
import app.dialog.MarkStarDialog
import app.ext.showToast
import app.soltavia.SoltaViaViewModel
import app.soltavia.isShowing
import app.soltavia.LottoBoardAdapter
import app.soltavia.LottoNumberAdapter
import app.soltavia.LottoResultAdapter
import app.soltavia.LottoSpacingDecoration
import app.prefs.AppPreferences
import app.ui.binding.LottoFragmentBinding
import app.util.DailyPlayTracker
import com.solbeza.core.FixGridLayoutManager
import com.solbeza.core.FixLinearLayoutManager
import com.solbeza.model.LottoBaseInfo
import com.solbeza.model.NodelInfo
import scratch.lotto.raffle.luckygold.R

/**
 * Acts as its own click, loading-dialog, rating and check-in listener, and forwards the loading
 * calls to the LoadingDialogHandlerImpl held in navigator.
 */
class SoltaViaActivity : SplashActivity(), View.OnClickListener, LoadingDialogHandler,
    MarkStarDialog.MarkStarListener,
    CheckInDialog.CheckInDialogListener {
    companion object IntentHelper {
        private const val KEY_LOTTO_MODEL = "KEY_LOTTO_MODEL"
        /**
         * Stores the lotto info as a parcelable extra under KEY_LOTTO_MODEL, and parseLottoInfo
         * reads it back with the same key.
         */
        fun buildIntent(ctx: Context, lottoBaseInfo: LottoBaseInfo): Intent {
            val intent = Intent(ctx, SoltaViaActivity::class.java)
            intent.putExtra(KEY_LOTTO_MODEL, lottoBaseInfo)
            return intent
        }

        fun createIntent(ctx: Context, lottoBaseInfo: LottoBaseInfo) = buildIntent(ctx, lottoBaseInfo)

        /**
         * The non-null assertion throws if the extra is absent, so the activity must be started
         * with an intent from buildIntent or createIntent.
         */
        fun parseLottoInfo(intent: Intent): LottoBaseInfo =
            intent.getParcelableExtra<LottoBaseInfo>(KEY_LOTTO_MODEL)!!
    }

    /**
     * The labels are read lazily, so each string is fetched from resources at most once and only
     * after the activity has a context.
     */
    private val quickPickLabel by lazy {
        getString(R.string.quick_pick_txt)
    }

    private val continueLabel by lazy {
        getString(R.string.continue_txt)
    }

    private val submitLabel by lazy {
        getString(R.string.submit_txt)
    }

    private val normalTitle by lazy {
        getString(R.string.pick_normal_number)
    }

    private val luckyTitle by lazy {
        getString(R.string.pick_lucky_number)
    }

    private lateinit var binding: LottoFragmentBinding
    private lateinit var lottoInfo: LottoBaseInfo

    private val navigator = LoadingDialogHandlerImpl()
    private val normalAdapter by lazy { LottoBoardAdapter() }
    private val luckAdapter by lazy { LottoNumberAdapter() }
    private val resultAdapter by lazy { LottoResultAdapter() }
    private val itemDecoration by lazy { LottoSpacingDecoration() }
    /**
     * Resolved on first use, which happens in onCreate through viewModel.init(). The provider
     * keeps the same ViewModel instance across configuration changes.
     */
    private val viewModel: SoltaViaViewModel by lazy {
        ViewModelProviders.of(this).get(SoltaViaViewModel::class.java)
    }

    /**
     * The check-in, rating and activity-result paths all end here. The non-null assertion requires
     * resultLiveData to already hold a value whenever any of them reaches this point.
     */
    private fun returnResult() {
        SoltaViaTimingActivity.start(this, viewModel.resultLiveData.value!!)
        finish()
    }

    override fun onActivityResultReceived(requestCode: Int, resultCode: Int, data: Intent?) {
        returnResult()
    }

    override fun onRatingDismissed() {
        returnResult()
    }

    override fun onClick(view: View?) {
        // Views are matched by identity against the bound views, so a click on any other view
        // falls through and does nothing.
        when (view) {
            binding.closeButton -> onBackPressed()
            // Tapping the lucky-number ball flips back to the normal board, restores the normal
            // title and continue label, and passes false to postPlaceholder.
            binding.resultNumberLayout.root -> {
                binding.lottoViewFlipper.showPrevious()
                findViewById<TextView>(R.id.lotto_title_tv)?.apply {
                    text = normalTitle
                }
                viewModel.postPlaceholder(false)
                findViewById<Button>(R.id.lotto_submit_btn)?.apply {
                    text = continueLabel
                }
            }
            binding.lottoSubmitButton -> {
                val viewFlipper = findViewById<ViewFlipper>(R.id.lotto_viewflipper)
                if (viewFlipper != null) {
                    val currentView = viewFlipper.currentView
                    // The current flipper child decides the step: the normal board comes first,
                    // then the lucky board.
                    if (currentView == binding.lottoNormalRecycler) {
                        // A full board moves on to the lucky page, and postPlaceholder(true) is
                        // the reverse of the false call made on every way back.
                        if (normalAdapter.isFull) {
                            viewFlipper.showNext()
                            findViewById<TextView>(R.id.lotto_title_tv)?.apply {
                                text = luckyTitle
                            }
                            findViewById<Button>(R.id.lotto_submit_btn)?.apply {
                                text = quickPickLabel
                            }
                            viewModel.postPlaceholder(true)
                        } else {
                            // When the board is not full, its picks are cleared and the result
                            // strip is refreshed from the adapter's selection list, so the strip
                            // matches the board.
                            normalAdapter.clearSelection()
                            normalAdapter.notifyDataSetChanged()
                            findViewById<Button>(R.id.lotto_submit_btn)?.apply {
                                text = continueLabel
                            }
                            val selections = normalAdapter.selectedLottoNumbers
                            resultAdapter.selectNumbers(selections)
                            resultAdapter.notifyDataSetChanged()
                        }
                    } else if (currentView == binding.lottoLuckRecycler) {
                        // For example, if collectSelected returns [3, 12, 25] and currentNumber is
                        // 8, uploadNumbers receives [3, 12, 25, 8] together with the next reveal
                        // day.
                        val numbers = resultAdapter.collectSelected()
                        if (luckAdapter.hasSelection()) {
                            // The lucky number goes after the normal numbers
                            val luckyNumber = viewModel.currentNumber
                            val finalNumbers = mutableListOf<Int>().apply {
                                addAll(numbers)
                                add(luckyNumber)
                            }
                            viewModel.uploadNumbers(lottoInfo.nextRevealDay, finalNumbers)
                            EventReporter.reportByName("play_lotto_submit_numbers")
                        } else {
                            // With no lucky pick yet, the button acts as a quick pick: the
                            // ViewModel chooses a number, and the label changes to submit for the
                            // next press.
                            viewModel.pickRandomNumber()
                            findViewById<Button>(R.id.lotto_submit_btn)?.apply {
                                text = submitLabel
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_game_lotto_layout)
        lottoInfo = IntentHelper.parseLottoInfo(intent)
        binding.closeButton.setOnClickListener(this)
        binding.lottoSubmitButton.setOnClickListener(this)
        binding.resultNumberLayout.root.setOnClickListener(this)
        findViewById<TextView>(R.id.lotto_date_tv)?.apply {
            text = lottoInfo.nextRevealFormatDay
        }
        viewModel.init()
        // The observers are tied to this activity's lifecycle, so they stop delivering once it is
        // destroyed.
        viewModel.errorLiveData.observe(this, Observer {
            showToast(it.message)
        })
        viewModel.alerts.observe(this, Observer {
            // IdleState shows the loading dialog. Any other state goes to showLottoDialog, which
            // only dismisses it.
            when (it) {
                is IdleState -> showLoadingWithTxtDialog(this)
                else -> showLottoDialog(this)
            }
        })
        viewModel.resultLiveData.observe(this, Observer {
            // needsCheckIn is checked before recordDailyPlay runs, so it sees the state from
            // before this play is stored.
            if (DailyPlayTracker.needsCheckIn()) {
                CheckInDialog().apply {
                    show(supportFragmentManager, CheckInDialog::class.java.name)
                }
            } else {
                onCheckInFinished()
            }
            DailyPlayTracker.recordDailyPlay()
            EventReporter.reportByName(EventNames.clickActivitySuccess("lotto"))
        })
        viewModel.ballLiveData.observe(this, Observer {
            binding.resultNumberLayout.apply {
                // A negative number means no ball has been picked, and the ball shows "?".
                setLabel(if (it.number >= 0) it.number.toString() else "?")
                setSelected(it.isLuckNumber)
                setActive(it.isChecked)
                root.visibility = if (it.isShowing) View.VISIBLE else View.GONE
                if (it.number >= 0) {
                    luckAdapter.setSelection(it.number)
                    luckAdapter.notifyItemChanged(it.number)
                } else {
                    // Only a non-negative index from consumeSelection is refreshed, since a
                    // negative one names no row.
                    val consumeOutGame = luckAdapter.consumeSelection()
                    if (consumeOutGame >= 0) {
                        luckAdapter.notifyItemChanged(consumeOutGame)
                    }
                }

            }
            findViewById<Button>(R.id.lotto_submit_btn)?.let { button ->
                button.text = if (viewModel.hasSelectedNumber()) {
                    continueLabel
                } else {
                    val viewFlipper = findViewById<ViewFlipper>(R.id.lotto_viewflipper)
                    when {
                        viewFlipper?.currentView != findViewById<RecyclerView>(R.id.lotto_normal_recycleview)
                        -> quickPickLabel
                        normalAdapter.isFull
                        -> continueLabel
                        else -> quickPickLabel
                    }
                }
            }
        })
        // Set up the lists once the views have been laid out
        binding.lottoSubmitButton.post {
            val normalRecycler = findViewById<RecyclerView>(R.id.lotto_normal_recycleview)
            // Both grids use 10 columns and share one itemDecoration instance, and scrolling is
            // turned off on all three lists.
            normalRecycler.layoutManager = FixGridLayoutManager(
                normalRecycler.context,
                10
            ).apply {
                scrollEnabled = false
            }
            normalRecycler.addItemDecoration(itemDecoration)
            normalRecycler.adapter = normalAdapter
            val luckRecycler = findViewById<RecyclerView>(R.id.lotto_luck_recycleview)
            luckRecycler.layoutManager = FixGridLayoutManager(
                luckRecycler.context,
                10
            ).apply {
                scrollEnabled = false
            }
            luckRecycler.addItemDecoration(itemDecoration)
            luckRecycler.adapter = luckAdapter
            val resultRecycler = findViewById<RecyclerView>(R.id.result_recycleview)
            resultRecycler.layoutManager = FixLinearLayoutManager(
                resultRecycler.context,
                RecyclerView.HORIZONTAL,
                false
            ).apply {
                scrollEnabled = false
            }
            resultRecycler.adapter = resultAdapter
            // Each tap on the normal board toggles the same position in the result strip and
            // resets the label from whether the board is now full.
            normalAdapter.setListener { position, isFull ->
                findViewById<Button>(R.id.lotto_submit_btn)?.apply {
                    text = if (isFull) {
                        continueLabel
                    } else {
                        quickPickLabel
                    }
                }
                resultAdapter.toggleNumber(position)
                resultAdapter.notifyDataSetChanged()
            }
            // A lucky pick is passed to the ViewModel with true, and the label follows the new
            // state: submit when selected, quick pick otherwise.
            luckAdapter.setListener { position, isSelect ->
                findViewById<Button>(R.id.lotto_submit_btn)?.apply {
                    text = if (isSelect) {
                        submitLabel
                    } else {
                        quickPickLabel
                    }
                }
                viewModel.selectNumber(position, true)
            }
            // Taps on the result strip undo picks. On the normal page, the number is deselected in
            // both the board and the strip, and the label is recomputed.
            resultAdapter.onNumberClick = { position ->
                findViewById<ViewFlipper>(R.id.lotto_viewflipper)?.let { viewFlipper ->
                    val currentView = viewFlipper.currentView
                    if (currentView == findViewById<RecyclerView>(R.id.lotto_normal_recycleview)) {
                        normalAdapter.deselect(position)
                        normalAdapter.notifyItemChanged(position)
                        resultAdapter.toggleNumber(position)
                        resultAdapter.notifyDataSetChanged()
                        val isFull = normalAdapter.isFull
                        findViewById<Button>(R.id.lotto_submit_btn)?.apply {
                            text = if (isFull) {
                                continueLabel
                            } else {
                                quickPickLabel
                            }
                        }
                    } else if (currentView == findViewById<RecyclerView>(R.id.lotto_luck_recycleview)) {
                        // Go back to the normal numbers page
                        viewFlipper.showPrevious()
                        findViewById<TextView>(R.id.lotto_title_tv)?.apply {
                            text = normalTitle
                        }
                        viewModel.postPlaceholder(false)
                        // From the lucky page the tap first flips back. A non-negative position
                        // then toggles that number on the board and in the strip, so the user can
                        // pick it again.
                        if (position >= 0) {
                            normalAdapter.onNumberClick(position)
                            normalAdapter.notifyItemChanged(position)
                            resultAdapter.toggleNumber(position)
                            resultAdapter.notifyDataSetChanged()
                        }
                        val isNormalFull = normalAdapter.isFull
                        findViewById<Button>(R.id.lotto_submit_btn)?.apply {
                            text = if (isNormalFull) {
                                continueLabel
                            } else {
                                quickPickLabel
                            }
                        }
                    }
                }
            }
            // The how-to-play dialog appears only when the preference is set and the cached lotto
            // data has a non-empty measures list. A null cache or null list skips it through the
            // == true check.
            if (AppPreferences.isShowHowPlayLotto) {
                val measures = CacheManager.lottoBaseCache.get()?.measures
                if (measures?.isNotEmpty() == true) {
                    HowToPlayDialog.newInstance(measures as ArrayList<NodelInfo>)
                        .show(
                            supportFragmentManager,
                            HowToPlayDialog::class.java.name
                        )
                }
            }
        }
    }

    override fun onCheckInFinished() {
        // If the game was auto-claimed, the rating dialog is shown and returnResult waits for
        // onRatingDismissed. Otherwise the timing screen opens at once.
        if (GameFinishedDialog.isAutoClaimed) {
            MarkStarDialog().apply {
                show(supportFragmentManager, null)
            }
        } else {
            returnResult()
        }
    }

    override fun showLoadingWithTxtDialog(
        activityOrFragment: LifecycleOwner,
        txt: String,
        isCancelable: Boolean
    ) {
        navigator.showLoadingWithTxtDialog(activityOrFragment, txt, isCancelable)
    }

    /**
     * Only dismisses the loading dialog through navigator; it is the non-idle branch of the alerts
     * observer.
     */
    fun showLottoDialog(activityOrFragment: LifecycleOwner) {
        navigator.dismissLoadingDialog(activityOrFragment)
    }
}
