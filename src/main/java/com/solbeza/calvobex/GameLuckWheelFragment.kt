/*
 * Runs a lucky-wheel game screen in which the player spins either for tokens or for free after
 * watching a rewarded ad. The view model's live data drives the wheel, the balances and the
 * enabled state of both spin buttons. When the wheel stops, the player may be offered a doubled
 * reward behind an ad, and the result goes into GameFinishedDialog. Its callbacks refresh the data
 * and may show check-in or rating dialogs before spinning is enabled again. Every error path
 * resets the wheel and calls enableSpin, so the buttons never stay locked after a failed spin.
 */
package com.solbeza.calvobex

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController

import app.ad.AdManager2
import app.ad.RewardedAdModel
import app.animation.NetworkUtils
import app.ui.base.BackPressFragment
import app.dialog.CheckInDialog
import app.dialog.DoubleDialog
import app.dialog.GameFinishedDialog
import app.dialog.MarkStarDialog
import app.error.ForcedExitException
import app.error.InsufficientBalanceException
import app.error.NetworkException
import app.ext.setOnFastClickListener
import app.ext.showToast
import app.brinefen.MainActivityViewModel
import app.brinefen.UnlockGate
import app.brinefen.isAutoClaimed
import app.calvobex.GameLuckWheelViewModel
import analytics.report.EventNames
import analytics.report.EventReporter
import app.util.DailyPlayTracker
import app.util.NumberFormatter
import app.wheel.LuckWheelElement
import app.wheel.WheelStopListener

import com.solbeza.event.ReportEvent
import com.solbeza.main.GameItemWheelModel
import com.solbeza.main.MainActivity
import com.solbeza.model.NodelInfo
import com.solbeza.model.UpdateGameValueInfo
import com.solbeza.reward.RewardCashActivity
import com.solbeza.reward.RewardTokenActivity
import com.solbeza.widget.LuckWheelView

import scratch.lotto.raffle.luckygold.R

class GameLuckWheelFragment : BackPressFragment(),
  GameFinishedDialog.OnGameFinishedListener,
  CheckInDialog.CheckInDialogListener,
  DoubleDialog.DoubleDialogListener,
  UnlockGate,
  View.OnClickListener
{
  // The view model is scoped to this fragment, so it is created on first access and kept across
  // configuration changes of this screen.
  private val viewModel: GameLuckWheelViewModel by lazy {
    ViewModelProviders.of(this).get(GameLuckWheelViewModel::class.java)
  }

  // Set in onCreate from the fragment arguments and read later by showConfirmDialog for the action
  // name and timestamps.
  lateinit var mGameItemWheelModel: GameItemWheelModel

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    val activityViewModel = ViewModelProviders.of(activity!!).get(MainActivityViewModel::class.java)
    // fromArguments throws if the bundle lacks the wheel model, so the fragment must be created
    // with arguments from toArguments, toBundle or createArgs.
    mGameItemWheelModel = fromArguments(arguments!!)
    // Returning true marks the back press as handled after navigating up.
    setBackPressHandler { findNavController().navigateUp();true }
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    return inflater.inflate(R.layout.fragment_game_luck_wheel_layout, container, false)
  }

  override fun onResume() {
    super.onResume()

    (activity as? MainActivity)?.let {
      AdManager2.instance.resumeAds(it)
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // cost!! throws if the wheel info arrives without a cost.
    viewModel.wheelInfoLive.observe(viewLifecycleOwner) {
      view.findViewById<LuckWheelView>(R.id.luck_wheel_view)?.setWheelInfo(it)
      view.findViewById<TextView>(R.id.wheel_free_tv)?.text = getString(R.string.free_ad_number, it.freeTimesLeft, it.freeTimes)
      view.findViewById<TextView>(R.id.wheel_token_tv)?.text = getString(R.string.number_tokens, it.cost!!.number.toString())
    }
    viewModel.errorLiveData.observe(viewLifecycleOwner) {
      // A forced exit leaves the screen at once, without resetting the wheel or re-enabling spin.
      if (it is ForcedExitException) {
        findNavController().navigateUp()
        return@observe
      }

      // For every other error, the wheel is reset and spinning re-enabled so the player can try
      // again before seeing the message.
      view.findViewById<LuckWheelView>(R.id.luck_wheel_view)?.reset()
      viewModel.enableSpin()

      if (it is InsufficientBalanceException) {
        showToast("Not enough tokens")
      } else {
        showToast(it.message ?: "")
      }
    }
    viewModel.loginInfoLive.observe(viewLifecycleOwner) {
      view.findViewById<AppCompatTextView>(R.id.cash_tv)?.text = NumberFormatter.formatCash(it.cash)
      view.findViewById<AppCompatTextView>(R.id.token_tv)?.text = NumberFormatter.formatToken(it.token)
    }
    viewModel.playResultLive.observe(viewLifecycleOwner) {
      view.findViewById<LuckWheelView>(R.id.luck_wheel_view)?.apply {
        showResult(it.info, it.cost)
        finishSpin()
      }
    }
    // The free button's enabled state follows spinVisible, while the token button's follows
    // spinEnabled.
    viewModel.spinVisible.observe(viewLifecycleOwner) {
      view.findViewById<LinearLayout>(R.id.wheel_free_btn)?.isEnabled = it
    }
    viewModel.spinEnabled.observe(viewLifecycleOwner) {
      view.findViewById<LinearLayout>(R.id.wheel_token_btn)?.isEnabled = it
    }
    view.findViewById<LuckWheelView>(R.id.luck_wheel_view)?.setOnLuckWheelListener(object : WheelStopListener {
      override fun onWheelStop(
        id: Float,
        element: LuckWheelElement,
        costInfo: NodelInfo?,
        inComeInfo: NodelInfo?
      ) {
        // Connectivity is checked again when the wheel stops, and a lost connection cancels the
        // round the same way an error does.
        if (!NetworkUtils.isNetworkAvailable(view.context)) {
          view.findViewById<LuckWheelView>(R.id.luck_wheel_view)?.reset()
          viewModel.enableSpin()
          NetworkException.showNetworkErrorToast()
          return
        }

        // The double offer appears only after a successful play result and when an ad is
        // available. If getAvailableAd returns null, the let block exits and control falls through
        // to the plain confirmation below.
        if (viewModel.hasPlayResultSuccess()) {
          (activity as? MainActivity)?.let {
            AdManager2.instance.getAvailableAd(it, true) ?: return@let

            DoubleDialog.newInstance(
              true,
              inComeInfo!!
            ).show(childFragmentManager, "javaClass")
            return
          }
        }

        showConfirmDialog(costInfo!!, inComeInfo!!, false)
      }
    })
    view.findViewById<AppCompatImageView>(R.id.close_btn_wheel).setOnFastClickListener(this)
    view.findViewById<LinearLayout>(R.id.wheel_free_btn).setOnFastClickListener(this)
    view.findViewById<LinearLayout>(R.id.wheel_token_btn).setOnFastClickListener(this)
    view.findViewById<AppCompatTextView>(R.id.cash_tv).setOnFastClickListener(this)
    view.findViewById<AppCompatTextView>(R.id.token_tv).setOnFastClickListener(this)

    // Called after all observers are registered, so the first values the view model emits reach
    // the views.
    viewModel.setModel(mGameItemWheelModel)
  }

  // Builds the result record from the game model and hands it to GameFinishedDialog, which reports
  // back through onGameFinished or onGameFinishedError.
  private fun showConfirmDialog(
    costInfo: NodelInfo,
    inComeInfo: NodelInfo,
    isDouble: Boolean = false
  ) {
    // Doubling multiplies only the income, for example an income number of 50 becomes 100 while
    // the cost stays unchanged.
    val actualIncome = if (isDouble) inComeInfo.copy(number = inComeInfo.number * 2) else inComeInfo

    GameFinishedDialog.newInstance(
      UpdateGameValueInfo(
        type = mGameItemWheelModel.actionName,
        cost = costInfo,
        income = actualIncome,
        timestamp = mGameItemWheelModel.timestamp,
        today = mGameItemWheelModel.todayFromHomeData,
        userTimestamp = System.currentTimeMillis(),
        name = mGameItemWheelModel.timeStamp,
        doubled = isDouble
      )
    ).show(childFragmentManager, "javaClass")
  }

  override fun onDoubleDialogShown() {
    EventReporter.reportByName(EventNames.clickDoublePageShow("roulette"))
  }

  // Reached after the check-in dialog or directly from onGameFinished. The rating dialog appears
  // only when isAutoClaimed is true, and spinning is re-enabled in both cases.
  override fun onCheckInFinished() {
    if (GameFinishedDialog.isAutoClaimed()) {
      MarkStarDialog().show(childFragmentManager, null)
    }

    viewModel.enableSpin()
  }

  override fun onDoubleConfirmed() {
    EventReporter.reportByName(EventNames.clickDouble("roulette"))

    (activity as? MainActivity)?.let {
      // With false passed here (where the free-spin path passes true), the result is expected to
      // be a RewardedAdModel. Anything else leads to the toast and a single reward below.
      val dialog = AdManager2.instance.getAvailableAd(it, false)
      if (dialog is RewardedAdModel) {
        dialog.observeRewardClose(this, false) { event ->
          val rewarded = event.take() ?: return@observeRewardClose
          view?.findViewById<LuckWheelView>(R.id.luck_wheel_view)?.let {
            if (!rewarded) {
              it.showToast(getString(R.string.must_watch_video_to_double))
            } else {
              EventReporter.report(
                ReportEvent(
                  eventType = EventNames.clickDoubleSuccess("roulette"),
                  costNumber =  it.costInfo?.number,
                  costUnit = it.costInfo?.unit,
                  incomeNumber = (it.inComeInfo?.number ?: 0L) * 2,
                  incomeUnit = it.inComeInfo?.unit,
                  doubled = true
                )
              )
            }
            // The reward is doubled only when the ad was watched to the reward. Otherwise the
            // player still gets the single amount.
            showConfirmDialog(it.costInfo!!, it.inComeInfo!!, rewarded)
          }
        }
      } else {
        view?.findViewById<LuckWheelView>(R.id.luck_wheel_view)?.let {
          it.showToast(getString(R.string.must_watch_video_to_double))
          showConfirmDialog(it.costInfo!!, it.inComeInfo!!, false)
        }
      }
    }
  }

  // Skipping the double goes straight to a single-reward confirmation.
  override fun onSingleConfirmed() {
    EventReporter.reportByName(EventNames.clickDoubleSkip("roulette"))

    try {
      val luckWheelView = view?.findViewById<LuckWheelView>(R.id.luck_wheel_view) ?: return
      showConfirmDialog(luckWheelView.costInfo!!, luckWheelView.inComeInfo!!)
    } catch (e: Exception) {
      e.printStackTrace()
      findNavController().navigateUp()
    }
  }

  override fun onGameFinished(requestCode: Int, info: UpdateGameValueInfo) {
    // Refreshes the view model before any dialog, so the new values from the finished round are
    // requested first.
    viewModel.refresh()

    // needsCheckIn is read before this play is recorded by recordDailyPlay.
    if (DailyPlayTracker.needsCheckIn()) {
      CheckInDialog().show(childFragmentManager, CheckInDialog::class.java.name)
    } else {
      onCheckInFinished()
    }

    // Recording after the needsCheckIn check means the first play of the day still triggers
    // check-in.
    DailyPlayTracker.recordDailyPlay()

    var event = EventNames.clickActivitySuccess("roulette")
    EventReporter.reportNamed(
      event, ReportEvent(eventType = event, incomeNumber = info.income.number, incomeUnit = info.income.unit,
        costNumber = info.cost.number, costUnit = info.cost.unit)
    )
  }

  // A failed result submission cancels the round: the wheel is reset and spin re-enabled before
  // the message is shown.
  override fun onGameFinishedError(requestCode: Int, e: Exception?) {
    view?.findViewById<LuckWheelView>(R.id.luck_wheel_view)?.reset()
    viewModel.enableSpin()
    showToast(e?.message)
  }

  override fun onClick(v: View?) {
    // Each branch compares the clicked view with a freshly found view. Every branch first requires
    // the wheel to be ready, so clicks during a spin are ignored.
    when (v) {
      view?.findViewById<AppCompatImageView>(R.id.close_btn_wheel) -> {
        val luckWheelView = view?.findViewById<LuckWheelView>(R.id.luck_wheel_view) ?: return
        if (!luckWheelView.isReady()) return

        findNavController().navigateUp()
      }
      view?.findViewById<LinearLayout>(R.id.wheel_free_btn) -> {
        val luckWheelView = view?.findViewById<LuckWheelView>(R.id.luck_wheel_view) ?: return
        if (!luckWheelView.isReady()) return

        if (!NetworkUtils.isNetworkAvailable(v!!.context)) {
          NetworkException.showNetworkErrorToast()
          return
        }

        // With no free spins left, the player is told so and the attempt is reported, without
        // touching any ad.
        if (!viewModel.hasFreeSpins()) {
          showToast(getString(R.string.dis_free_chance), Toast.LENGTH_LONG)
          EventReporter.report(ReportEvent(eventType = "roulette_free_nochance"))
          return
        }

        EventReporter.reportByName("click_activity_roulette_free")

        // Spinning is disabled before the ad is requested so that a second tap cannot start
        // another spin. Every failure path below re-enables it.
        viewModel.disableSpin()
        (activity as? MainActivity)?.let {
          val dialog = AdManager2.instance.getAd(it, true)
          if (dialog is RewardedAdModel) {
            try {
              // The callback fires when the ad closes. Only a rewarded close requests a result,
              // passing a default-constructed NodelInfo as the cost instead of the wheel's token
              // cost.
              dialog.observeRewardClose(this, true) { event ->
                val rewarded = event.take() ?: return@observeRewardClose
                if (!rewarded) {
                  it.showToast(it.getString(R.string.must_watch_video_to_free))
                  viewModel.enableSpin()

                  EventReporter.report(ReportEvent(eventType = "roulette_free_ad_rewarded_cancel"))
                } else {
                  viewModel.requestResult(NodelInfo())
                  EventReporter.report(ReportEvent(eventType = "roulette_free_ad_rewarded_completed"))
                }
              }

              EventReporter.report(ReportEvent(eventType = "roulette_free_ad_aviable"))
            } catch (e: Exception) {
              e.printStackTrace()

              viewModel.enableSpin()
              it.showToast(it.getString(R.string.video_is_being_loaded), Toast.LENGTH_LONG)
            }
          } else {
            viewModel.enableSpin()
            it.showToast(it.getString(R.string.video_is_being_loaded), Toast.LENGTH_LONG)

            EventReporter.report(ReportEvent(eventType = "roulette_free_ad_disaviable"))
          }
        }
      }
      view?.findViewById<LinearLayout>(R.id.wheel_token_btn) -> {
        val luckWheelView = view?.findViewById<LuckWheelView>(R.id.luck_wheel_view) ?: return
        if (!luckWheelView.isReady()) return

        // Token spins need no ad and go straight to the view model, and balance problems come back
        // through errorLiveData.
        viewModel.spin()
        EventReporter.reportByName("click_activity_roulette_tokens")
      }
      view?.findViewById<AppCompatTextView>(R.id.cash_tv) -> {
        val luckWheelView = view?.findViewById<LuckWheelView>(R.id.luck_wheel_view) ?: return
        if (!luckWheelView.isReady()) return

        val info = viewModel.loginInfoLive.value
        // The cash screen opens only if canPayCash accepts the current cash. Before login info
        // arrives, 0 is checked instead.
        if( canPayCash(info?.cash ?: 0L)) {
          startActivity(Intent(v?.context, RewardCashActivity::class.java))
        }
      }
      view?.findViewById<AppCompatTextView>(R.id.token_tv) -> {
        val luckWheelView = view?.findViewById<LuckWheelView>(R.id.luck_wheel_view) ?: return
        if (!luckWheelView.isReady()) return

        val info = viewModel.loginInfoLive.value
        // Same gate as cash, using the token balance with 0 as the fallback.
        if( canPayTokens(info?.token ?: 0L)) {
          startActivity(Intent(v?.context, RewardTokenActivity::class.java))
        }
      }
    }
  }

  companion object {
    /**
     * toBundle and createArgs both delegate to toArguments, so all three build the same bundle.
     */
    fun toBundle(wheelInfo: GameItemWheelModel) = toArguments(wheelInfo)

    fun createArgs(wheelInfo: GameItemWheelModel) = toArguments(wheelInfo)

    fun toArguments(wheelInfo: GameItemWheelModel) = Bundle().apply {
      putParcelable(KEY_WHEEL_INFO, wheelInfo)
    }

    fun fromArguments(bd: Bundle): GameItemWheelModel {
      // Returns the model stored under KEY_WHEEL_INFO, and the !! throws a NullPointerException if
      // it is missing.
      return bd.getParcelable<GameItemWheelModel>(KEY_WHEEL_INFO)!!
    }

    private const val KEY_WHEEL_INFO = "KEY_WHEEL_INFO"
  }
}
