/*
 * Holds the home screen state of a game and keeps it in step with two app-wide countdown sources,
 * cached login and reward data, and the backend. Observers registered in init watch both countdown
 * services for the life of the view model. While a countdown runs, its text is mirrored into
 * LiveData; once a service reports completion, the home data is reloaded instead. refreshData is
 * the main entry point: it reads cached login info, attaches the cached lotto result, then asks
 * the server whether the day has changed to choose between offering a special reward and
 * reloading. Network work runs through asyncOnIo, bracketed by beginLoading and endLoading, which
 * drive loadingEvents.
 */
package app.brinefen

import android.os.SystemClock
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import analytics.report.EventReporter
import app.animation.EventPublisher
import app.animation.OnceValue
import app.animation.SealedState
import app.animation.SingleLiveEvent
import app.cache.CacheManager
import app.ext.asyncOnIo
import app.ext.executeOrThrowBaseRes
import app.ext.launchWithTryCatch
import app.ext.removeFirstMatching
import app.launch.LoginViewModel
import app.log.Logger
import app.network2.ApiProvider
import app.ui.base.BaseViewModel
import com.solbeza.SolbezaApplication
import com.solbeza.dao.SpecialRewardsModelAboutLastday
import com.solbeza.main.GameItemLoginByFacebookModel
import com.solbeza.main.WelcomeInfo
import com.solbeza.model.HomeDateModel
import com.solbeza.model.InvitedUserReward
import com.solbeza.model.LinkFacebookReq
import com.solbeza.model.LoginInfo
import com.solbeza.model.NodelInfo
import com.solbeza.model.UpdateGameValueInfo
import com.solbeza.model.WelcomeBackModel
import kotlinx.coroutines.Deferred

class MainGameViewModel : BaseViewModel() {

    /**
     * Its subject is exposed as loadingEvents; beginLoading posts start and endLoading posts stop.
     */
    private val loadTracker = EventPublisher()

    /**
     * Elapsed-realtime of the last accepted refreshData call; starting at 0 lets the first call
     * through once the device has been up at least one second.
     */
    private var lastRefreshTime: Long = 0
    val homeDataLive: MutableLiveData<HomeDateModel> by lazy { MutableLiveData<HomeDateModel>() }
    val loginInfoLive: MutableLiveData<LoginInfo> by lazy { MutableLiveData<LoginInfo>() }
    /**
     * One-shot events, so a dialog is not shown again when an observer resubscribes.
     */
    val welcomeLive: SingleLiveEvent<WelcomeInfo> by lazy { SingleLiveEvent<WelcomeInfo>() }
    val inviteRewardLive: SingleLiveEvent<InvitedUserReward> by lazy { SingleLiveEvent<InvitedUserReward>() }

    val specialRewardLive: SingleLiveEvent<NodelInfo> by lazy { SingleLiveEvent<NodelInfo>() }
    val inviteUpdateLive: SingleLiveEvent<UpdateGameValueInfo> by lazy {
        SingleLiveEvent<UpdateGameValueInfo>()
    }
    val specialRewardUpdateLive: SingleLiveEvent<UpdateGameValueInfo> by lazy {
        SingleLiveEvent<UpdateGameValueInfo>()
    }

    val todayCountdownLive: MutableLiveData<String> by lazy {
        MutableLiveData<String>()
    }

    val lottoCountdownLive: MutableLiveData<String> by lazy {
        MutableLiveData<String>()
    }

    val loadingEvents: SingleLiveEvent<SealedState>
        get() = loadTracker.subject

    val facebookLinkLive: MutableLiveData<OnceValue<GameItemLoginByFacebookModel>> by lazy {
        MutableLiveData<OnceValue<GameItemLoginByFacebookModel>>()
    }

    /**
     * Runs on each primaryService emission and checks the service's own completion flag rather
     * than the string. When the countdown is finished, home data is reloaded and the text is not
     * forwarded.
     */
    val todayObserver: Observer<String> by lazy {
        Observer<String> { s ->
            Logger.logDebug("observeForever->"+s, "luckyGold_today_countdown")
            if(SolbezaApplication.getInstance().primaryService.isCompleted){
                reloadHomeData()
                Logger.logInfo("observeForever,isCompleted->"+s,"luckyGold_today_countdown")
            }else{
                todayCountdownLive.value = s
            }
        }
    }

    val lottoObserver: Observer<String> by lazy {
        Observer<String> { s ->
            Logger.logDebug("observeForever->"+s, "luckyGold_lotto_countdown")
            if(SolbezaApplication.getInstance().secondaryService.isCompleted){
                reloadHomeData()
                Logger.logInfo("observeForever,isCompleted->"+s,"luckyGold_lotto_countdown")
            }else{
                lottoCountdownLive.value = s
            }
        }
    }

    /**
     * observeForever is not tied to a lifecycle, so onCleared must remove both observers or the
     * application-scoped services keep this view model alive.
     */
    init {
        SolbezaApplication.getInstance().primaryService.observeForever(todayObserver)
        SolbezaApplication.getInstance().secondaryService.observeForever(lottoObserver)
    }

    /**
     * "Empty" refers only to invite rewards. It returns false while no home data is loaded and
     * true when the loaded model has a null or empty invitedUserRewards list.
     */
    fun isHomeDataEmpty(): Boolean {
        val homeDataModel = homeDataLive.value ?: return false
        val invitedUserRewards =
            homeDataModel.invitedUserRewards ?: return true
        return invitedUserRewards.isEmpty()
    }

    /**
     * Failures are printed and swallowed, leaving the old home data in place. endLoading sits in
     * finally so every beginLoading is matched even when the request throws.
     */
    fun reloadHomeData() {
        launchWithTryCatch {
            beginLoading()
            val defer = asyncOnIo {

                LoginViewModel.requestHomeData()
            }
            try {
                val model = defer.await()
                setHomeData(model)
            } catch (e: Exception) {
                e.printStackTrace()
            }finally {
                endLoading()
            }
        }
    }


    fun setHomeData(homeDateModel: HomeDateModel) {
        homeDataLive.value = homeDateModel
    }

    /**
     * The setter needs a different JVM name because its default name, setHomeData taking a
     * HomeDateModel, would clash with the setHomeData function above.
     */
    var homeData: HomeDateModel?
        get() = homeDataLive.value
        @JvmName("assignHomeData") set(value) { homeDataLive.value = value }

    fun refreshData() {
        val currentTimeMillis = SystemClock.elapsedRealtime()
        // Ignore refresh requests that come within one second of the last one
        if (currentTimeMillis - lastRefreshTime >= 1000) {
            lastRefreshTime = currentTimeMillis
            // loadLoginInfo throws when no login info is cached, which ends this coroutine before
            // the lotto result is attached or the server is asked.
            launchWithTryCatch {
                loadLoginInfo()
                attachLottoResult()
                // The result is true only when the server's today and next reveal day both match
                // the cache. An unchanged day leads to the special-reward check; a changed day or
                // a failed request leads to a full reload.
                val deferred = checkRemoteTime()
                try {
                    if (deferred.await()) {
                        handleSpecialRewards()
                    } else {
                        reloadHomeData()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Throws NullPointerException when the login cache is empty instead of publishing null.
     */
    fun loadLoginInfo() {
        val loadCache = CacheManager.loginInfoCache.get()
        loadCache ?: throw NullPointerException("登陆信息不能为null")
        loginInfoLive.value = loadCache
    }

    /**
     * The model is mutated in place and assigned back so observers are notified. With no home data
     * loaded, null is reassigned and observers still fire.
     */
    fun attachLottoResult() {
        val loadCache = CacheManager.lottoUserResultCache.get()
        val model = homeDataLive.value
        model?.lottoUserResult = loadCache
        homeDataLive.value = model
    }

    /**
     * The reward is offered only when there are no lotto plays and no scratches, and at most once
     * per day. For example, if the cached last day equals today, nothing is emitted. today!!
     * throws when the today cache is missing.
     */
    fun handleSpecialRewards() {
        val hasLottoPlays = HomeDateModel.hasLottoPlays()
        val model = homeDataLive.value
        val scratches = model?.scratches
        val scratchesSize=scratches?.size?:0
        if (!hasLottoPlays && scratchesSize==0) {
            val loadCache1 =
                CacheManager.specialRewardsAboutLastdayCache.get()
            val loadCache2 =
                CacheManager.specialRewardsFromHomeCache.get()
            loadCache2 ?: return
            val specialRewardsInfo = loadCache2.specialRewardsInfo
            specialRewardsInfo ?: return
            val todayModel = CacheManager.todayCache.get()
            val today = todayModel?.today!!
            if (loadCache1 == null || loadCache1.day != today) {
                specialRewardLive.value = specialRewardsInfo
                CacheManager.specialRewardsAboutLastdayCache
                    .set(SpecialRewardsModelAboutLastday(specialRewardsInfo = specialRewardsInfo, day = today))
            }
        }
    }

    /**
     * Only the first scratch with a matching name is removed. The list is copied because the
     * stored one may be read-only, and the result is assigned back to trigger observers.
     */
    fun removeScratche(scratcheName: String) {
        val model = homeDataLive.value
        val scratches = model?.scratches
        if(model==null||scratches.isNullOrEmpty()){
            return
        }
        val mutableList = scratches!!.toMutableList()
        mutableList.removeFirstMatching {
            it.name == scratcheName
        }
        model.scratches = mutableList
        setHomeData(model)
    }

    /**
     * The server call and the login cache write happen on IO. On success, the login info is
     * published, the data is emitted once, and connectFacebookCard is cleared. On failure, the
     * exception goes to errorLiveData and a failure event is reported.
     */
    fun linkFacebook(
        token: String,
        data: GameItemLoginByFacebookModel
    ) {
        launchWithTryCatch {
            try {
                beginLoading()
                val deferred = asyncOnIo {
                    val executeOrThrowBaseRes =
                        ApiProvider.getAppServiceApi().connectFacebook(
                            LinkFacebookReq(token)
                        ).executeOrThrowBaseRes()
                    CacheManager.loginInfoCache.set(executeOrThrowBaseRes)
                    executeOrThrowBaseRes
                }
                val result = deferred.await()
                loginInfoLive.value = result
                facebookLinkLive.value = OnceValue(data)
                val homeDataModel = homeDataLive.value
                homeDataModel?.connectFacebookCard = null
                homeDataLive.value = homeDataModel
            } catch (e: Exception) {
                e.printStackTrace()
                errorLiveData.value = e
                EventReporter.reportByName("connect_facebook_fail")
            }finally {
                endLoading()
            }
        }
    }

    /**
     * Requires home data to be loaded and throws otherwise. The update carries an empty NodelInfo
     * alongside the given reward and the home model's timestamp and day.
     */
    fun postSpecialReward(info: NodelInfo) {
        val homeDate = homeDataLive.value!!
        val updateInfo = UpdateGameValueInfo(
            "specialReward",
            NodelInfo(),
            info,
            homeDate.timestamp,
            homeDate.today,
            System.currentTimeMillis(),
            "specialReward",
            false
        )
        specialRewardUpdateLive.value = updateInfo
    }

    /**
     * Requires income and userBaseInfo to be non-null. It always drops the head of
     * invitedUserRewards whichever reward was passed, matching showInviteReward, which shows the
     * first entry.
     */
    fun postInviteReward(info: InvitedUserReward) {
        val model = homeDataLive.value!!
        val updateInfo = UpdateGameValueInfo(
            "inviteFriend",
            NodelInfo(),
            info.income!!,
            model.timestamp,
            model.today,
            System.currentTimeMillis(),
            info.userBaseInfo!!.uid.toString(), false
        )
        inviteUpdateLive.value = updateInfo
        val invitedUserRewards = model.invitedUserRewards
        if (!invitedUserRewards.isNullOrEmpty()) {
            val mutableList = invitedUserRewards.toMutableList()
            mutableList.removeAt(0)
            model.invitedUserRewards = mutableList
            setHomeData(model)
        }
    }

    override fun onCleared() {
        super.onCleared()
        val instance = SolbezaApplication.getInstance()
        instance.primaryService.removeObserver(todayObserver)
        instance.secondaryService.removeObserver(lottoObserver)
    }

    /**
     * On the first call, with no recorded day, today is stored and false is returned. Afterwards
     * it returns true whenever the recorded day differs from today. The stored day is not updated
     * here, and a missing today cache throws.
     */
    private fun isNewDaySinceWelcome(): Boolean {
        val todayModel =
            CacheManager.todayCache.get()!!
        val welcomeBackModel =
            CacheManager.welcomeBackCache.get()
        val showWelcomeLastDay = welcomeBackModel?.showWelcomeLastDay
        val today = todayModel.today

        if (showWelcomeLastDay.isNullOrBlank()) {
            CacheManager.welcomeBackCache.set(WelcomeBackModel(showWelcomeLastDay = today))
            return false
        }
        return showWelcomeLastDay != today
    }

    /**
     * Any exception, including a missing today cache, is turned into false, which makes
     * refreshData reload home data.
     */
    private fun checkRemoteTime(): Deferred<Boolean> {

        return asyncOnIo {
            try {
                val appServiceApi = ApiProvider.getAppServiceApi()
                val todayModelRemote = appServiceApi.getHomeDateTime()
                    .executeOrThrowBaseRes()
                val todayModelCache = CacheManager.todayCache.get()!!
                todayModelRemote.today == todayModelCache.today && todayModelRemote.lottoDayInfo?.nextRevealDay == todayModelCache.lottoDayInfo?.nextRevealDay
            } catch (e: Exception) {

                e.printStackTrace()
                false
            }
        }
    }

    /**
     * takeIf guards first(), which would throw on an empty list. With no home data or no invites,
     * nothing is emitted.
     */
    fun showInviteReward() {
        val firstInvite =
            homeDataLive.value?.invitedUserRewards?.takeIf {
                !it.isNullOrEmpty()
            }?.first()
        firstInvite?.apply {
            inviteRewardLive.value = this
        }
    }

    /**
     * On a new day, the welcome is shown only if something is playable. lottoPlays is a 0 or 1
     * flag, not a count. On the same day, the first invite reward is offered instead.
     */
    fun handleWelcomeDialog(){
        launchWithTryCatch {
            if (isNewDaySinceWelcome()) {
                val welcomeInfo =
                    CacheManager.loginInfoCache.get()
                val lottoPlays = if (HomeDateModel.hasLottoPlays()) 1 else 0
                val freeScratchesSize =homeDataLive.value?.scratches?.size?:0
                if(lottoPlays>0||freeScratchesSize>0){
                    welcomeLive.value = WelcomeInfo(
                        userName = welcomeInfo!!.name,
                        lottoPlayCount = lottoPlays,
                        scratchersPlayCount = freeScratchesSize
                    )
                }
            } else {
                showInviteReward()
            }
        }
    }


    /**
     * Must be paired with endLoading, as reloadHomeData and linkFacebook do in finally blocks.
     */
    fun beginLoading() {
        loadTracker.postStart()
    }

    fun endLoading() {
        loadTracker.postStop()
    }
}
