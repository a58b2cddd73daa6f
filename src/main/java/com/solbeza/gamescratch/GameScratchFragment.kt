/*
 * Runs a single scratch-card game screen. It reads a GameItemScratcheModel from the fragment
 * arguments, passes it to GameScratchViewModel and draws the LiveData that model publishes onto a
 * LuckScratchView. When the card is fully scratched and the device is online, it either offers a
 * rewarded-ad double through DoubleDialog or opens GameFinishedDialog directly. The dialogs call
 * back into the listener methods here, and those paths end in showRateOrExit, which records the
 * play and then either asks for a rating or hands the model to the activity-scoped view model and
 * navigates up. Banner ads follow the fragment lifecycle, but only when the host is MainActivity.
 */
package com.solbeza.gamescratch

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import com.solbeza.ad.SmartAdBannerManager
import app.ad.AdManager2
import app.ad.RewardedAdModel
import app.ui.base.BackPressFragment
import app.ui.base.BaseActivity
import app.animation.NetworkUtils
import app.animation.OnceValue
import app.dialog.CheckInDialog
import app.dialog.DoubleDialog
import app.dialog.GameFinishedDialog
import app.dialog.MarkStarDialog
import app.error.NetworkException
import app.error.ServerException
import com.solbeza.event.ReportEvent
import app.ext.showToast
import app.brinefen.GameItemScratchViewModel
import app.brinefen.isAutoClaimed
import app.log.Logger
import com.solbeza.main.GameItemScratcheModel
import com.solbeza.main.MainActivity
import com.solbeza.model.NodelInfo
import com.solbeza.model.UpdateGameValueInfo
import analytics.report.EventNames
import analytics.report.EventReporter
import scratch.lotto.raffle.luckygold.R.id as ViewIds
import app.ui.binding.ScratchCardBindingBase
import app.util.DailyPlayTracker
import scratch.viewmodel.GameScratchViewModel
import com.solbeza.widget.LuckScratchView
import scratch.lotto.raffle.luckygold.R

/**
 * Acts as the listener for all four dialogs it opens, so each dialog's result comes back through
 * one of the override methods below.
 */
class GameScratchFragment : BackPressFragment(),
        DoubleDialog.DoubleDialogListener,
        GameFinishedDialog.OnGameFinishedListener,
        MarkStarDialog.MarkStarListener,
        CheckInDialog.CheckInDialogListener {

    /**
     * Scoped to this fragment and created lazily, so it first exists when observeViewModel or
     * refresh touches it.
     */
    private val viewModel: GameScratchViewModel by lazy {
        ViewModelProviders.of(this).get(GameScratchViewModel::class.java)
    }
    /**
     * Passed into GameFinishedDialog and returned in onGameFinished. Any other code skips the
     * success report and goes straight to showRateOrExit.
     */
    private val singleRequestCode = 1
    private val doubleRequestCode = 2
    private lateinit var mBind: ScratchCardBindingBase

    /**
     * Activity-scoped, so it outlives this fragment. goToGame writes the played model into it
     * before navigating up. It is only set in onCreate.
     */
    private lateinit var mViewModelFromActivity: GameItemScratchViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // activity!! throws if the fragment is not attached; onCreate runs only after attachment.
        this.mViewModelFromActivity = ViewModelProviders.of(activity!!).get(GameItemScratchViewModel::class.java)
        // Every back press is consumed, so the screen can be left only through the close button or
        // the end of the game flow.
        setBackPressHandler(AlwaysTrueSupplier)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment container attaches the returned root itself.
        val binding: ScratchCardBindingBase = DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_game_scratch_layout,
                container,
                false
        )
        this.mBind = binding
        return mBind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Paired with the call in onDestroyView, which repeats it with the same activity after
        // destroying the ad.
        adManager()?.onActivityVisible(activity as BaseActivity)

        // Missing arguments, or a parcelable of another type, make getModel return null, and the
        // screen leaves before any observer or listener is set.
        val model = GameScratchFragment.getModel(arguments)
        if (model == null) {
            findNavController().navigateUp()
            return
        }

        requireView().findViewById<LuckScratchView>(ViewIds.luck_scratch_view)
                ?.setMaskLayerDrawableIdres(R.drawable.img_scratcher_mask)

        // Observers are attached before refresh, so the binding and scratch view show whatever
        // refresh publishes.
        observeViewModel()
        viewModel.refresh(model)
        requireView().findViewById<LuckScratchView>(ViewIds.luck_scratch_view).setOnScratchListener(object : LuckScratchView.OnScratchListener {
            override fun onScratchStart() {
                // The overlay image is hidden while scratching and shown again on reset or
                // completion.
                this@GameScratchFragment.mBind?.imageView?.setVisibility(View.GONE)
            }

            override fun onScratchReset() {
                this@GameScratchFragment.mBind?.imageView?.setVisibility(View.VISIBLE)
            }

            override fun onScratchComplete() {
                this@GameScratchFragment.mBind?.imageView?.setVisibility(View.VISIBLE)
                val activity = this@GameScratchFragment.activity as? MainActivity ?: return
                // When offline, the card is reset so it can be scratched again, and no dialog or
                // report follows.
                if (!NetworkUtils.isNetworkAvailable(activity)) {
                    getView()?.findViewById<LuckScratchView>(ViewIds.luck_scratch_view)
                            ?.resetScratch()
                    NetworkException.showNetworkErrorToast()
                    return
                }

                // Both conditions must hold for the double offer. For example, if viewAdsDouble is
                // true but getAvailableAd returns null, the else branch opens GameFinishedDialog
                // with singleRequestCode.
                val viewAdsDouble = model.scratcheModel.viewAdsDouble
                if (viewAdsDouble
                        && AdManager2.getAvailableAd(activity, true) != null) {
                    DoubleDialog.newInstance(
                        doubleEnable = viewAdsDouble,
                        income = model.scratcheModel.income!!
                    ).show(childFragmentManager, "javaClass")
                } else {
                    // currentModel!! throws if the view model has not set a current model.
                    val model = viewModel.currentModel!!
                    val info = buildUpdateInfo(model, false)
                    val dialog = GameFinishedDialog.newInstance(info, singleRequestCode)
                    dialog.show(this@GameScratchFragment.childFragmentManager, GameFinishedDialog::class.java.name)
                }
            }

        })
        // If scratching has started but is not finished, the click is ignored. An untouched or
        // completed card closes normally.
        requireView().findViewById<ImageView>(ViewIds.close_btn).setOnClickListener {
            // A card that has been started can only be closed once it is fully scratched
            if (this@GameScratchFragment.mBind.scratchView.isScratchStarted()
                    && getView()?.findViewById<LuckScratchView>(ViewIds.luck_scratch_view)?.isScratchFinished() != true) {
                return@setOnClickListener
            }
            findNavController().navigateUp()
        }
        // Shows the banner right away. AdBannerObserver shows it again when adEvents later emits
        // true.
        this.adManager()?.let { adManager ->
            (activity as? BaseActivity)
                    ?.let { activity ->
                        adManager.showBanner(
                                activity,
                                requireView().findViewById(ViewIds.ad_layout),
                                true
                        )
                    }
        }
    }

    /**
     * The ad is destroyed before onActivityVisible is called again with the same activity.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        (activity as? BaseActivity)?.let { activity ->
            adManager()?.destroyAd(activity)
            adManager()?.onActivityVisible(activity)
        }
    }

    /**
     * Pause accepts any BaseActivity and resume requires MainActivity. adManager() is non-null
     * only under MainActivity, so in practice both act only there.
     */
    override fun onPause() {
        super.onPause()
        (activity as? BaseActivity)?.let { activity ->
            adManager()?.pauseAd(activity)
        }
    }

    override fun onResume() {
        super.onResume()
        (activity as? MainActivity)?.let { activity ->
            adManager()?.resumeAd(activity)
        }
    }

    /**
     * Every activity result, whatever its codes, ends the game through goToGame.
     */
    override fun onActivityResultReceived(requestCode: Int, resultCode: Int, data: Intent?) {
        goToGame()
    }

    /**
     * Called when MarkStarDialog (opened by showRateOrExit) is dismissed, and finishes the game
     * the same way.
     */
    override fun onRatingDismissed() {
        goToGame()
    }

    /**
     * Skipping the double still uses doubleRequestCode. The success report in onGameFinished
     * takes the doubled flag from the info, which stays false here.
     */
    override fun onSingleConfirmed() {
        // 点击暂不翻倍 /展示GameFinished
        EventReporter.reportByName(EventNames.clickDoubleSkip("scratch"))
        // The info carries the base income with doubled set to false.
        val model = viewModel.currentModel!!
        val info = buildUpdateInfo(model, false)
        val dialog = GameFinishedDialog.newInstance(info, doubleRequestCode)
        dialog.show(this@GameScratchFragment.childFragmentManager, GameFinishedDialog::class.java.name)
    }

    override fun onDoubleDialogShown() {
        // 展示翻倍弹窗
        EventReporter.reportByName(EventNames.clickDoublePageShow("scratch"))
    }

    override fun onDoubleConfirmed() {
        // 点击观看广告翻倍
        EventReporter.reportByName(EventNames.clickDouble("scratch"))
        // 展示广告
        val activity = this@GameScratchFragment.activity as? MainActivity ?: return
        // If no rewarded ad is available, the method returns and no finished dialog is shown from
        // here.
        val ad = AdManager2.getAvailableAd(activity, false) as? RewardedAdModel ?: return
        try {
            // Observed with this fragment as owner. Exceptions thrown while registering are caught
            // below and only printed.
            ad.observeRewardClose(this, true) { rewardEvent ->
                if (this@GameScratchFragment.activity is MainActivity) {
                    // The block runs only when take() returns a non-null value, so one close event
                    // leads to at most one report and one dialog.
                    rewardEvent.take()?.let { isRewarded ->
                        val model = viewModel.currentModel!!
                        val info = buildUpdateInfo(model, false)
                        var income = info.income
                        if (isRewarded) {
                            // Only the number changes: an income of 50 becomes 100 and keeps its
                            // unit.
                            income = income.copy(number = income.number * 2)
                        }
                        if (!isRewarded) {
                            activity.showToast(activity.getString(R.string.must_watch_video_to_double))
                        }
                        // Sent whether or not the reward was earned, with doubled and incomeNumber
                        // showing the outcome.
                        EventReporter.report(
                            ReportEvent(
                                eventType = EventNames.clickDoubleSuccess("scratch"),
                                name = model.scratcheModel.name,
                                incomeNumber = income.number,
                                incomeUnit = income.unit,
                                costNumber = info.cost.number,
                                costUnit = info.cost.unit,
                                doubled = isRewarded
                            )
                        )
                        // A rewarded close passes the doubled income with doubled set to true.
                        // Otherwise the original info is passed, so the finished dialog still
                        // opens.
                        val dialog = GameFinishedDialog.newInstance(
                                if (isRewarded) info.copy(income = income, doubled = true) else info,
                                doubleRequestCode
                        )
                        dialog.show(this@GameScratchFragment.childFragmentManager, GameFinishedDialog::class.java.name)
                        Logger.logInfo("onRewardedVideoAdClosed->GameFinishedDialog.newInstace.showed" + "\n->mActivity = " + activity, "luckyGold_ad")
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onGameFinished(requestCode: Int, updateGameInfo: UpdateGameValueInfo) {
        if (requestCode == singleRequestCode || requestCode == doubleRequestCode) {
            // modelLiveData.value!! throws if the view model has not published a model yet.
            val group = viewModel.modelLiveData.value!!
            val eventName = EventNames.clickActivitySuccess("scratch")
            // The income fields come from the view-model group and not from updateGameInfo, so a
            // doubled amount is visible here only through the doubled flag.
            EventReporter.reportByName(eventName,
                ReportEvent(
                    eventType = eventName,
                    name = group.name,
                    incomeNumber = group.income?.number,
                    incomeUnit = group.income?.unit,
                    doubled = updateGameInfo.doubled
                )
            )
            // When viewAdsLast holds and a rewarded ad is found, the check-in or exit step waits
            // until that ad closes. Otherwise, including when the host is not MainActivity,
            // control falls through to the immediate path below.
            if (group.viewAdsLast) {
                val activity = this.activity as? MainActivity
                if (activity != null) {
                    val ad = AdManager2.getAd(activity, true) as? RewardedAdModel
                    if (ad != null) {
                        ad.observeRewardClose(this, false) { rewardEvent ->
                            if (DailyPlayTracker.needsCheckIn()) {
                                val dialog = CheckInDialog()
                                dialog.show(childFragmentManager, CheckInDialog::class.java.name)
                            } else {
                                showRateOrExit()
                            }
                        }
                        // The success report has already been sent above.
                        return
                    }
                }
            }
            // A check-in due today comes first. Its onCheckInFinished callback then continues into
            // showRateOrExit.
            if (DailyPlayTracker.needsCheckIn()) {
                val dialog = CheckInDialog()
                dialog.show(childFragmentManager, CheckInDialog::class.java.name)
            } else {
                showRateOrExit()
            }
        } else {
            // Request codes other than the two this fragment uses skip the report and the check-in
            // step.
            showRateOrExit()
        }
    }

    override fun onGameFinishedError(requestCode: Int, error: Exception?) {
        // Every error resets the card, so the player can scratch again.
        getView()?.findViewById<LuckScratchView>(ViewIds.luck_scratch_view)
                ?.resetScratch()
        when (error) {
            is NetworkException -> {
                NetworkException.showNetworkErrorToast()
            }

            else -> {
                if (error is ServerException) {
                    when (error.code) {
                        // For server code 5003, the server's message is shown and the game flow
                        // ends as if it had finished. Other server codes fall through to the
                        // generic toast.
                        5003 -> {
                            this@GameScratchFragment.showToast(error.errorMsg, 1)
                            showRateOrExit()
                            return
                        }
                    }
                }
                // When error is null, the toast receives a null message.
                this@GameScratchFragment.showToast(error?.message)
            }
        }
    }

    override fun onCheckInFinished() {
        showRateOrExit()
    }

    private fun observeViewModel() {
        // Any error published by the view model closes the screen. The error value itself is not
        // used.
        viewModel.errorLiveData.observe(viewLifecycleOwner) { error ->
            findNavController().navigateUp()
        }
        viewModel.modelLiveData.observe(viewLifecycleOwner) { model ->
            this.mBind.setScratchModel(model)
        }
        // The published numbers become the item drawables of the scratch view.
        viewModel.numbersLiveData.observe(viewLifecycleOwner) { numbers ->
            getView()?.findViewById<LuckScratchView>(ViewIds.luck_scratch_view)
                    ?.setItemsDrawIds(numbers)
        }
        // Banner events are observed with the view's lifecycle as owner.
        adManager()?.let { adManager ->
            adManager.adEvents.observe(viewLifecycleOwner, AdBannerObserver(adManager, this))
        }
    }

    /**
     * Writes the model into the shared activity view model before navigating up, so the previous
     * screen can read it. currentModel!! throws if no model is set.
     */
    private fun goToGame() {
        val model = viewModel.currentModel!!
        this@GameScratchFragment.mViewModelFromActivity.setItem(model)
        findNavController().navigateUp()
    }

    /**
     * The play is recorded before the branch on every path. If isAutoClaimed is true, the rating
     * dialog opens, and its dismissal leads back to goToGame through onRatingDismissed.
     */
    private fun showRateOrExit() {
        DailyPlayTracker.recordDailyPlay()
        if (GameFinishedDialog.isAutoClaimed()) {
            MarkStarDialog().show(childFragmentManager, null)
        } else {
            goToGame()
        }
    }

    /**
     * cost is a default NodelInfo, userTimestamp is the device clock at build time, and income!!
     * throws if the model has no income.
     */
    private fun buildUpdateInfo(model: GameItemScratcheModel, doubled: Boolean): UpdateGameValueInfo {
        return UpdateGameValueInfo(
            type = "scratch",
            cost = NodelInfo(),
            income = model.scratcheModel.income!!,
            timestamp = model.timestamp,
            today = model.todayFromHomeData,
            userTimestamp = System.currentTimeMillis(),
            name = model.scratcheText,
            doubled = doubled
        )
    }

    /**
     * Returns null unless the host is MainActivity, which turns every ad call made through it into
     * a no-op.
     */
    private fun adManager(): SmartAdBannerManager? {
        return (this.activity as? MainActivity)?.smartAdBannerManager
    }

    /**
     * Holds a reference to the fragment and looks up its view on each event. If the view is
     * already gone, the event is dropped.
     */
    private class AdBannerObserver(
            private val adManager: SmartAdBannerManager,
            private val fragment: GameScratchFragment,
    ) : Observer<OnceValue<Boolean>> {

        override fun onChanged(show: OnceValue<Boolean>) {
            // Only a fresh true value shows the banner. A consumed value or false does nothing.
            if (show.take() == true) {
                fragment.view?.findViewById<CardView>(ViewIds.ad_layout)?.let { layout ->
                    (fragment.activity as? BaseActivity)?.let { activity ->
                        adManager.showBanner(activity, layout, true)
                    }
                }
            }
        }

    }

    /**
     * Builds and reads the argument bundle under one key. toBundle is the same as createArgs.
     */
    companion object Args {
        private const val KEY_GROUP_MODEL = "KEY_GROUP_MODEL"

        fun getModel(args: Bundle?): GameItemScratcheModel? {
            // The as? cast yields null for any other parcelable type, which onViewCreated treats
            // as missing arguments.
            return args?.getParcelable<Parcelable>(KEY_GROUP_MODEL) as? GameItemScratcheModel
        }

        fun toBundle(scratchGroup: GameItemScratcheModel) = createArgs(scratchGroup)

        fun createArgs(scratchGroup: GameItemScratcheModel): Bundle {
            return Bundle().apply {
                putParcelable(KEY_GROUP_MODEL, scratchGroup)
            }
        }
    }

    // Back-press handler that always consumes the event
    private object AlwaysTrueSupplier : () -> Boolean {

        override fun invoke(): Boolean = true

    }
}
