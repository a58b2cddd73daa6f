/*
 * Drives the home game list: it fills a RecyclerView with game cards built from the shared home
 * data and sends each card tap to its game screen, a rewarded ad, a login flow or an offer wall.
 * onCreate gets the activity-scoped view models, registers every LiveData observer and picks where
 * the home data comes from, and it must run before the view exists. onViewCreated then wires the
 * list, its scroll listeners and the balance taps. Result dialogs call back into this fragment,
 * and their request code picks the follow-up in onGameFinished. The resume, pause and hidden
 * callbacks start and stop the two scroll listeners together.
 */
package app.brinefen

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import analytics.report.EventContext
import analytics.report.EventNames
import analytics.report.EventReporter
import app.animation.DataSource
import app.animation.DiffItem
import app.animation.DiffUpdater
import app.animation.IdleState
import app.animation.SealedState
import app.ad.AdManager
import app.ad.AdManager2
import app.ad.BaseAdModel
import app.ad.RewardedAdModel
import app.cache.CacheManager
import app.dialog.GameFinishedDialog
import app.dialog.GuideSettings
import app.dialog.InvitedCodeSucceedDialog
import app.dialog.LoadingDialogHandler
import app.dialog.LoadingDialogHandlerImpl
import app.dialog.MarkStarDialog
import app.dialog.OfferWallResultDialog
import app.dialog.SpecialRewardDialog
import app.dialog.TokenGuideDialog
import app.dialog.WatchAdVideoDialog
import app.dialog.WelcomeBackDialog
import app.ext.showToast
import app.log.Logger
import app.login.LoginHelper
import app.login.LoginTokenReq
import app.login.LoginPlatform
import app.login.OtherLoginPlatform
import app.ui.base.BackPressFragment
import app.ui.base.SplashActivity
import app.util.NumberFormatter
import com.solbeza.core.FixLinearLayoutManager
import com.solbeza.event.ReportEvent
import com.solbeza.soltavia.SoltaViaActivity
import com.solbeza.soltavia.SoltaViaRevealActivity
import com.solbeza.soltavia.SoltaViaTimingActivity
import com.solbeza.gamescratch.GameScratchFragment
import com.solbeza.calvobex.GameLuckWheelFragment
import com.solbeza.main.GameItemAdOfferWallModel
import com.solbeza.main.GameItemLoginByFacebookModel
import com.solbeza.main.GameItemScratcheModel
import com.solbeza.main.GameItemWheelModel
import com.solbeza.main.GameItemlottoModel
import com.solbeza.main.MainActivity
import com.solbeza.main.MainFragment
import com.solbeza.model.HomeDateModel
import com.solbeza.model.InvitedUserReward
import com.solbeza.model.NodelInfo
import com.solbeza.model.UpdateGameValueInfo
import com.solbeza.reward.RewardCashActivity
import com.solbeza.reward.RewardTokenActivity
import com.solbeza.widget.GameRecyclerView
import scratch.lotto.raffle.luckygold.R

/**
 * Implements several dialog listener interfaces, so dialogs shown through childFragmentManager can
 * report back here. The shared request codes let onGameFinished tell the dialogs apart.
 */
class MainGameFragment : BackPressFragment(), View.OnClickListener, LoadingDialogHandler,
    GameFinishedDialog.OnGameFinishedListener, InvitedCodeSucceedDialog.InvitedCodeSucceedListener,
    WelcomeBackDialog.OnWelcomeDialogListener, SpecialRewardDialog.OnSpecialRewardDialogListener,
    WatchAdVideoDialog.WatchAdVideoDialogListener, TokenGuideDialog.OnTokenGuideDialogListener,
    UnlockGate, OfferWallResultDialog.OfferWallResultListener {

    /**
     * Comes from the activity scope in onCreate, so other fragments of the same activity share
     * this state.
     */
    private lateinit var mViewModel: MainGameViewModel
    private lateinit var mAdapter: GameItemAdapter
    /**
     * Holds the diffing state that bindItems uses for incremental list updates.
     */
    private val adapterHolder = DiffUpdater()
    private lateinit var mViewModelFromActivity: MainActivityViewModel
    /**
     * These request codes are all different, and onGameFinished relies on that to route each
     * GameFinishedDialog result to its own follow-up.
     */
    private val requestCodeLotto = 11
    private val requestCodeDialog = 21
    private val requestCodeRewardGate = 22
    private val requestCodeFacebook = 23
    private val fragmentHelper = LoadingDialogHandlerImpl()

    /**
     * Scoped to this fragment rather than the activity, unlike mViewModel. It carries the offer
     * wall results and progress.
     */
    private val gameViewModel by lazy { ViewModelProviders.of(this).get(OfferwallViewModel::class.java) }
    private val loginManager = LoginHelper()

    /**
     * Attached to the list in onViewCreated and detached in onDestroyView. The lifecycle callbacks
     * start and stop it along with pagingListener.
     */
    private val scrollListener by lazy { LuckyGoldScrollAnimator() }
    private val pagingListener by lazy { ScrollAnimator() }

    /**
     * Registers every observer with the fragment as lifecycle owner, so it has to run once, from
     * onCreate, after mViewModel, mViewModelFromActivity and mAdapter are set.
     */
    fun observeData() {
        // One listener serves both mViewModel.loadingEvents and the offer wall progress. IdleState
        // shows the text loading dialog, and any other state hides it.
        val loadingListener = Observer<SealedState> { state ->
            when (state) {
                is IdleState -> showLoadingWithTxtDialog(this)
                else -> hideLoading(this)
            }
        }
        // Rebuilds the card list on each home data change and chooses between a full refresh and a
        // diff.
        mViewModel.homeDataLive.observe(this, Observer {
            val oldItem = mAdapter.items
            val newItem = it.buildGameItems()
            // the lotto card changed its position: replace the whole list instead of diffing
            val shouldDiffer = oldItem.isNotEmpty()
                    && oldItem.indexOfFirst { it is GameItemlottoModel } != newItem.indexOfLast { it is GameItemlottoModel }
            if (shouldDiffer) {
                mAdapter.items = newItem
                mAdapter.notifyDataSetChanged()
                // The show event for the GameItemLoginByFacebookModel card is only reported on the
                // full-replace path.
                val includeFb = newItem.firstOrNull { it is GameItemLoginByFacebookModel } != null
                if (includeFb)
                    EventReporter.reportByName("connect_facebook_show")
            } else
                bindItems(mAdapter, newItem)
        })

        // The two header balances are looked up on each update through the nullable view, so an
        // update that arrives while no view exists is skipped.
        mViewModel.loginInfoLive.observe(this, Observer {
            view?.findViewById<AppCompatTextView>(R.id.cash_main_tv)
                ?.run { text = NumberFormatter.formatCash(it.cash) }
            view?.findViewById<AppCompatTextView>(R.id.token_main_tv)
                ?.run { text = NumberFormatter.formatToken(it.token) }
        })
        mViewModel.loadingEvents.observe(this, loadingListener)

        // The welcome, invite and special reward events each open their own dialog. Their answers
        // come back through onWelcomeConfirmed and the two onRewardConfirmed overloads.
        mViewModel.welcomeLive.observe(this) {
            WelcomeBackDialog.newInstance(it).show(childFragmentManager, "javaClass")
        }

        mViewModel.inviteRewardLive.observe(this) {
            InvitedCodeSucceedDialog.newInstance(it).show(childFragmentManager, "javaClass")
        }

        mViewModel.specialRewardLive.observe(this) {
            SpecialRewardDialog.newInstance(it).show(childFragmentManager, "javaClass")
        }

        // The two update streams open GameFinishedDialog with different request codes, so
        // onGameFinished can pick different follow-ups for them.
        mViewModel.specialRewardUpdateLive.observe(this) {
            GameFinishedDialog.newInstance(it, requestCodeDialog).show(childFragmentManager, "javaClass")
        }

        mViewModel.inviteUpdateLive.observe(this) {
            GameFinishedDialog.newInstance(it, requestCodeRewardGate).show(childFragmentManager, "javaClass")
        }


        mViewModel.todayCountdownLive.observe(this) {
            Logger.logVerbose("MainGameFragment->$it", "luckyGold_today_countdown")
            // Sends the countdown value as a payload to position 0, so the adapter can update that
            // row without rebinding the whole list.
            mAdapter.notifyItemChanged(0, it)
        }

        mViewModel.lottoCountdownLive.observe(this) {
            Logger.logVerbose("MainGameFragment->$it", "luckyGold_lotto_countdown")
            // The lotto row is found again on every tick, because list replacement can move it.
            val index = mAdapter.items.indexOfFirst { it is GameItemlottoModel }
            mAdapter.notifyItemChanged(index)
        }

        // take() yields the content at most once, so the result dialog does not reappear when the
        // observer redelivers the same value.
        mViewModel.facebookLinkLive.observe(this) { out ->
            out.take()?.run {
                // Builds a reward info object for the link result from the card's income and the
                // current time, and shows it with requestCodeFacebook.
                val incoming = UpdateGameValueInfo(
                    actionType,
                    NodelInfo(),
                    facebookCardInfo.income,
                    timestamp,
                    today,
                    System.currentTimeMillis(),
                    actionName,
                    false
                )
                GameFinishedDialog.newInstance(incoming, requestCodeFacebook).show(childFragmentManager, "javaClass")
            }
        }

        mViewModel.errorLiveData.observe(this) {
            showToast(it.localizedMessage, Toast.LENGTH_LONG)
        }

        // Only reacts while the host activity is a SplashActivity. It removes the scratch card by
        // id and may then show the token guide.
        mViewModelFromActivity.itemLive.observe(this) {
            when (activity) {
                is SplashActivity -> it.take()?.let {
                    mViewModel.removeScratche(it.scratcheModel.scratchId())
                    // The guide only shows for a non-cash reward while GuideSettings allows it. It
                    // is posted to the list so it runs after the pending layout, and it is skipped
                    // if the fragment is no longer visible by then.
                    it.scratcheModel.reward()?.takeIf { !it.isCash() && GuideSettings.isGuideEnabled() }
                        ?.run {
                            view
                                ?.findViewById<View>(R.id.main_recycleview)
                                ?.post {
                                    if (isVisible) {
                                        TokenGuideDialog.newInstance(R.id.token_main_tv)
                                            .show(childFragmentManager, null)
                                    }
                                }
                        }
                }
            }
        }

        gameViewModel.gameValueLiveData.observe(this) {
            it.take()?.run {
                OfferWallResultDialog.newInstance(this).show(childFragmentManager, null)
            }
        }

        gameViewModel.observeProgress().observe(this, loadingListener)
    }


    /**
     * Dispatches a tapped card by its concrete model type. Each branch reports its own click
     * event.
     */
    fun onItemClicked(item: CountSource) {
        when (item) {
            is GameItemScratcheModel -> {
                val event = EventNames.clickActivity("scratch")
                val reEntity = ReportEvent(eventType = event)
                reEntity.today = CacheManager.todayCache.get()?.today
                reEntity.name = item.scratcheModel.scratchId()
                EventReporter.reportByName(event, reEntity)

                (activity as? MainActivity)?.let { context ->
                    val canShowAd =
                        if (item.scratcheModel.isLocked() == true || item.scratcheModel.isAdRequired())
                            // Ad availability is only checked for locked cards or cards that
                            // require an ad. For any other card canShowAd stays false.
                            AdManager2.canShowAd(context, true)
                        else false
                    // A locked card shows a rewarded ad when one is ready, and otherwise a loading
                    // toast. Each outcome reports its own event.
                    when (item.scratcheModel.isLocked()) {
                        true -> {
                            if (canShowAd) {
                                showScratchRewardAd(item)
                                val reListEntity = ReportEvent(eventType = "scratch_lock_ad_aviable")
                                reListEntity.today = CacheManager.todayCache.get()?.today
                                reListEntity.name = item.scratcheModel.scratchId()
                                EventReporter.report(reListEntity)
                            } else {
                                context.showToast(context.getString(R.string.video_is_being_loaded), Toast.LENGTH_LONG)
                                val reListEventEntity = ReportEvent(eventType = "scratch_lock_ad_disaviable")
                                reListEventEntity.today = CacheManager.todayCache.get()?.today
                                reListEventEntity.name = item.scratcheModel.scratchId()
                                EventReporter.report(reListEventEntity)
                            }
                        }
                        else -> {
                            // An unlocked card that requires an ad only opens the watch-ad dialog
                            // when an ad is ready. Without an ad it goes straight to the scratch
                            // screen.
                            if (item.scratcheModel.isAdRequired() && canShowAd)
                                WatchAdVideoDialog.newInstance(model = item).show(childFragmentManager, "javaClass")
                            else
                                findNavController()
                                        .navigate(
                                                R.id.gameScratchFragment,
                                                GameScratchFragment.toBundle(item),
                                                navOptions {
                                                    // launchSingleTop keeps repeated taps from stacking
                                                    // duplicate scratch destinations.
                                                    launchSingleTop = true
                                                }
                                        )
                        }
                    }
                }
            }
            is GameItemlottoModel -> {
                // Assumes home data is already loaded, and throws if it is not. The three checks
                // run in order, so a waiting result opens the timing screen before reveal or start
                // are considered.
                val current = mViewModel.homeDataLive.value!!
                if (HomeDateModel.isWaitingReveal(current.lottoUserResult)) {
                    SoltaViaTimingActivity.start(this, current.lottoUserResult!!)
                } else if (HomeDateModel.isRevealReady(current.lottoUserResult)) {
                    startActivity(SoltaViaRevealActivity.createIntent(view!!.context, current.lottoUserResult!!).apply {
                        addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    })
                } else if (HomeDateModel.canStartLotto()) {
                    // Started for a result with requestCodeLotto. If no branch matches, nothing
                    // opens, but the click event below is still reported.
                    startActivityForResult(SoltaViaActivity.buildIntent(view!!.context, current.lottoBaseInfo!!).apply {
                        addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    }, requestCodeLotto)
                }
                val events = EventNames.clickActivity("lotto")
                EventReporter.reportByName(events, ReportEvent(eventType = events))
            }
            is GameItemWheelModel -> {
                findNavController().navigate(
                    R.id.gameLuckWheelFragment,
                    GameLuckWheelFragment.toBundle(item), navOptions {
                        launchSingleTop = true
                    })
                val events = EventNames.clickActivity("roulette")
                EventReporter.reportByName(events, ReportEvent(eventType = events))
            }
            is GameItemLoginByFacebookModel -> {
                EventReporter.reportByName("click_connect_facebook")
                // The callback ignores results from other login platforms. A null or blank token
                // counts as failure and shows the error message, if there is one.
                requestLoginToken(LoginTokenReq(OtherLoginPlatform)) { loginPlatform, token: String?, err: Exception? ->
                    if (loginPlatform is OtherLoginPlatform) {
                        if (token.isNullOrBlank()) {
                            showToast(err?.message)
                            EventReporter.reportByName("connect_facebook_fail")
                        } else
                            mViewModel.linkFacebook(token, item)
                    }
                }
            }
            is GameItemAdOfferWallModel -> {
                (activity as? SplashActivity)?.let { context ->
                    val events = EventNames.clickActivity("offerWall")
                    val reEntity = ReportEvent(eventType = events)
                    reEntity.today = CacheManager.todayCache.get()?.today
                    EventReporter.reportByName(events, reEntity)

                    val adMd: BaseAdModel? =
                        AdManager
                            .getAvailableAd(context, true)
                    val rewardedAdModel: RewardedAdModel? =
                        adMd as? RewardedAdModel
                    if (rewardedAdModel == null) {
                        showToast(getString(R.string.offer_wall_is_being_loaded), Toast.LENGTH_LONG)
                    } else
                        try {
                            // The close callback fires at most once per event through take() and
                            // hands the result to gameViewModel. Exceptions thrown while
                            // registering become a long toast.
                            rewardedAdModel
                                .observeRewardClose(this, true) {
                                    it.take()?.let {
                                        gameViewModel.onOfferWallAdResult()
                                    }
                                }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            showToast(e.localizedMessage, Toast.LENGTH_LONG)
                        }
                }
            }
        }
    }

    /**
     * These three callbacks come from WatchAdVideoDialog. Continue plays the rewarded ad, while
     * shown and skip only report events.
     */
    override fun onDialogShown() {
        EventReporter.reportByName(EventNames.clickNotMissoutPageShow("scratch"))
    }

    override fun onContinueClicked(requestCode: Int, model: GameItemScratcheModel) {
        EventReporter.reportByName(EventNames.clickNotMissout("scratch"))
        showScratchRewardAd(model)
    }

    /**
     * Runs after a rewarded ad closes. Only a finished ad navigates to the scratch game, and an
     * unfinished one is just logged.
     */
    fun navigateToScratch(rewarded: Boolean, callbackData: GameItemScratcheModel) {
        (activity as? MainActivity)?.apply {
            if (rewarded) {
                this@MainGameFragment.findNavController().navigate(
                    R.id.gameScratchFragment, GameScratchFragment.toBundle(callbackData)
                )
            } else {
                Logger.logError("未看完广告", "luckyGold_ad")
            }
        }
    }

    override fun onNotNowClicked(requestCode: Int, model: GameItemScratcheModel) {
        EventReporter.reportByName(EventNames.clickNotMissoutSkip("scratch"))
    }


    /**
     * Does nothing when the host is not a MainActivity or the ad that is returned is not rewarded.
     */
    fun showScratchRewardAd(item: GameItemScratcheModel) {
        (activity as? MainActivity)?.apply {
            AdManager2.getAvailableAd(this, false)
                .let {
                    if (it !is RewardedAdModel) return@let
                    //展示视屏广告
                    it.observeRewardClose(
                        this@MainGameFragment,
                        false
                    ) { rewarded ->
                        rewarded.take()?.apply {
                            // The close result is a Boolean: true opens the game. For locked cards
                            // it also picks the completed or cancel event.
                            navigateToScratch(this, item)
                            if (item.scratcheModel.isLocked() == true) {
                                val events =
                                    if (this == true) "scratch_lock_ad_rewarded_completed" else "scratch_lock_ad_rewarded_cancel"
                                val reEntity = ReportEvent(eventType = events)
                                reEntity.today = CacheManager.todayCache.get()?.today
                                reEntity.name = item.scratcheModel.scratchId()
                                EventReporter.report(reEntity)
                            }
                        }
                    }
                }
        }
    }

    override fun onRewardConfirmed(specialRewardInfo: NodelInfo) {
        mViewModel.postSpecialReward(specialRewardInfo)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // mViewModel, HomeViewModel and mViewModelFromActivity are all scoped to the activity, so
        // their data lives on when this fragment is recreated.
        mViewModel = ViewModelProviders.of(activity!!).get(MainGameViewModel::class.java)
        // makes sure the activity-scoped HomeViewModel exists
        ViewModelProviders.of(activity!!).get(HomeViewModel::class.java)
        mViewModelFromActivity = ViewModelProviders.of(activity!!).get(MainActivityViewModel::class.java)
        attachLoginManager(this)
        // The adapter is built before observeData, because the home data observer reads
        // mAdapter.items right away.
        mAdapter = GameItemAdapter(EventContext(MainActivity::class.java))
        observeData()
        // The home data comes from the saved state first, is kept if the shared view model already
        // holds it, and is otherwise parsed from the activity intent.
        when {
            savedInstanceState != null -> mViewModel.homeData =
                (savedInstanceState.getParcelable<Parcelable>("save") as? HomeDateModel)!!
            mViewModel.homeDataLive.value != null -> {
            }
            else ->
                mViewModel.homeData =
                        MainActivity.parseHomeData(activity?.intent!!)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_main_game_layout, container, false)

    /**
     * Routes each GameFinishedDialog result by its request code, and every result then refreshes
     * the data.
     */
    override fun onGameFinished(gameKey: Int, info: UpdateGameValueInfo) {
        when (gameKey) {
            requestCodeRewardGate -> {
                mViewModel.reloadHomeData()
                mViewModel.showInviteReward()
                // The rating dialog only appears after an invite reward when the home data is
                // empty and the reward was auto-claimed.
                if (mViewModel.isHomeDataEmpty() && GameFinishedDialog.isAutoClaimed())
                    MarkStarDialog().show(childFragmentManager, null)
            }
            requestCodeDialog -> {
                if (GameFinishedDialog.isAutoClaimed())
                    MarkStarDialog().show(childFragmentManager, null)
            }
            requestCodeFacebook ->
                EventReporter.reportByName("connect_facebook_success")
        }
        mViewModel.refreshData()
    }

    override fun onOfferWallBonusClaimed(info: UpdateGameValueInfo) {
        // 1001 matches none of the branches in onGameFinished. A result reported back with it
        // would only trigger refreshData.
        GameFinishedDialog.newInstance(info, 1001, true)
            .show(childFragmentManager, null)
    }

    override fun onWelcomeConfirmed() {
        mViewModel.showInviteReward()
    }

    /**
     * Tells the two balance views apart by comparing them with freshly looked-up views. Missing
     * login info counts as a balance of 0, and the redeem screen only opens when the balance
     * passes its check.
     */
    override fun onClick(view: View?) {
        if (view == this.view?.findViewById<AppCompatTextView>(R.id.cash_main_tv)) {
            val info = mViewModel.loginInfoLive.value
            if (canRedeemCash(info?.cash ?: 0L)) {
                startActivity(Intent(view?.context, RewardCashActivity::class.java))
                EventReporter.reportByName("click_home_redeem_cash")
            }
        } else if (view == this.view?.findViewById<AppCompatTextView>(R.id.token_main_tv)) {
            val info = mViewModel.loginInfoLive.value
            if (canRedeemTokens(info?.token ?: 0L)) {
                startActivity(Intent(view?.context, RewardTokenActivity::class.java))
                EventReporter.reportByName("click_home_redeem_tokens")
            }
        }
    }

    override fun onDestroy() {
        // The ads on the host are destroyed with this fragment, but only when the host is a
        // MainActivity.
        super.onDestroy()
        (activity as? MainActivity)?.let {
            // The ads shown on the host are destroyed with this fragment, but only under a
            // MainActivity host.
            AdManager2.destroyAds(it)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The listeners and their scheduling are torn down with the view, because onViewCreated
        // adds new ones to the new RecyclerView.
        scrollListener.detach()
        pagingListener.clearTickAction()
        view?.findViewById<GameRecyclerView>(R.id.main_recycleview)
            ?.clearOnScrollListeners()
    }

    override fun onGameFinishedError(gameKey: Int, err: Exception?) {
        if (gameKey == requestCodeFacebook)
            EventReporter.reportByName("connect_facebook_fail")
        showToast(err?.message)
    }

    /**
     * Being hidden mirrors pause and resume, since a hidden fragment does not get those callbacks.
     * Showing the fragment again also refreshes the data.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        when (hidden) {
            false -> {
                mViewModel.refreshData()
                scrollListener.start()
                pagingListener.startScheduling()
            }
            else -> {
                scrollListener.stop()
                pagingListener.stopScheduling()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        scrollListener.stop()
        pagingListener.stopScheduling()
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the data on every resume, so balances and cards are current after returning
        // from a game activity.
        mViewModel.refreshData()
        scrollListener.start()
        pagingListener.startScheduling()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the current home data under the key that onCreate reads back. Nothing is saved
        // while the data is still null.
        mViewModel.homeDataLive.value?.run { outState.putParcelable("save", this) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<GameRecyclerView>(R.id.main_recycleview)
            ?.apply {
                val manager = FixLinearLayoutManager(context)
                manager
                    .setInitialPrefetchItemCount(4)
                layoutManager = manager
                scrollListener.attachTo(this)
                addOnScrollListener(scrollListener)
                // pagingListener is only set up when the configured delay is positive. For
                // example, 0 or a missing config leaves it off the list. Its tick asks the parent
                // MainFragment to show the invite dialog.
                CacheManager.confCache.get()
                    ?.inviteFriendsDialogDelayMillionSeconds
                    ?.takeIf {
                        it > 0
                    }?.run {
                        pagingListener.delayMs = this
                        pagingListener.tickAction = {
                            (parentFragment as? MainFragment)
                                ?.showInviteDialog()
                        }
                        addOnScrollListener(pagingListener)
                    }
                // The adapter is set after both scroll listeners are attached.
                adapter = mAdapter
            }
        view.findViewById<AppCompatTextView>(R.id.cash_main_tv)
            ?.setOnClickListener(this)
        view.findViewById<AppCompatTextView>(R.id.token_main_tv)
            ?.setOnClickListener(this)
        // Resolves the tapped row by its current adapter position, so the model stays correct
        // after diffs move rows.
        mAdapter.setItemClickListener { holder ->
            onItemClicked(mAdapter.getItemAt(holder.adapterPosition))
        }
        // Asks the view model to decide on the welcome dialog once the view exists. The dialog
        // itself arrives through welcomeLive.
        mViewModel.handleWelcomeDialog()
    }

    override fun onRewardConfirmed(info: InvitedUserReward) {
        mViewModel.postInviteReward(info)
    }

    /**
     * Hands the new list to DiffUpdater, which computes and dispatches the item changes to the
     * adapter.
     */
    fun <T : DataSource<out DiffItem>> bindItems(adapter: T, sameItems: List<DiffItem>?) {
        adapterHolder.submitList(adapter, sameItems)
    }

    /**
     * Ties the login helper to the given lifecycle. onCreate calls this before any token request.
     */
    fun attachLoginManager(lifeOwer: LifecycleOwner) {
        loginManager.attachTo(lifeOwer)
    }

    /**
     * The callback gets the platform, a token that may be null, and any error, and callers check
     * the platform before using the token.
     */
    fun requestLoginToken(
        loginTokenReq: LoginTokenReq,
        loginTokenResult: (
            loginPlatform: LoginPlatform,
            token: String?,
            err: Exception?) -> Unit
    ) {
        loginManager.requestToken(loginTokenReq, loginTokenResult)
    }

    /**
     * Both loading methods delegate to LoadingDialogHandlerImpl, and it tracks the dialog for each
     * lifecycle owner.
     */
    override fun showLoadingWithTxtDialog(activityOrFragment: LifecycleOwner, txt: String, cancelable: Boolean) {
        fragmentHelper.showLoadingWithTxtDialog(activityOrFragment, txt, cancelable)
    }

    fun hideLoading(activityOrFragment: LifecycleOwner) {
        fragmentHelper.dismissLoadingDialog(activityOrFragment)
    }

    /**
     * Forwards a tap on the guide anchor to the token balance view, which runs the token branch of
     * onClick.
     */
    override fun onAnchorClicked(v: View) {
        view?.findViewById<AppCompatTextView>(R.id.token_main_tv)
            ?.performClick()
    }

}
