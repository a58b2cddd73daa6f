/*
 * Runs app launch: a login request stores the returned user info in the session cache, then runs a
 * launch-action chain built from this view model's loading, progress, home-data, error and retry
 * live data, so observers of those fields see the chain's results. The three public login methods
 * differ only in which credential they pass to startLogin. Start and stop events wrap each login
 * attempt. requestHomeData blocks, and is called from asyncOnIo in the shown code; it copies one
 * home-data response into many session caches and returns it.
 */
package app.launch

import androidx.lifecycle.MutableLiveData
import app.animation.EventPublisher
import app.animation.OnceValue
import app.animation.SealedState
import app.animation.SingleLiveEvent
import app.cache.CacheManager
import app.error.ServerException
import app.ext.asyncOnIo
import app.ext.executeOrThrowBaseRes
import app.ext.launchWithTryCatch
import app.network2.ApiProvider
import app.scratch.config.ScratchConfigRepository
import app.ui.base.BaseViewModel
import com.solbeza.SolbezaApplication
import com.solbeza.base.RetryInfo
import com.solbeza.dao.LottoDayModel
import com.solbeza.dao.SpecialRewardsModelFromHomeData
import com.solbeza.dao.TodayModel
import com.solbeza.model.CheckInDbModel
import com.solbeza.model.HomeDateModel
import com.solbeza.model.HomeDateReq
import com.solbeza.model.LoginReq

class LoginViewModel : BaseViewModel() {

    /**
     * Publishes start and stop events to the events stream; startLogin emits one of each around
     * every attempt.
     */
    private val eventPublisher by lazy {
        EventPublisher()
    }
    val events: SingleLiveEvent<SealedState>
        get() = eventPublisher.subject

    val loading by lazy {
        MutableLiveData<Boolean>()
    }

    val homeDateLive by lazy {
        MutableLiveData<HomeDateModel>()
    }


    val progressLive by lazy {
        MutableLiveData<Int>()
    }

    /**
     * Built once on first use and reused both by startLaunchAction and after each successful
     * login, so both paths share the same chain and live data.
     */
    private val viewModel by lazy {
        LoginCheckLaunchAction(
            MockProgressLaunchAction(
                RequestHomeDataLaunchActionViewModel(
                    errorLiveData,
                    retryLiveData,
                    homeDateLive,
                    progressLive
                ), progressLive
            ),
            loading
        )
    }

    fun startLaunchAction() {
        viewModel.execute()
    }

    fun onStart() {
        eventPublisher.postStart()
    }

    fun onStop() {
        eventPublisher.postStop()
    }

    // 清除原有登陆状态
    fun clearLoginState() {
        // Resets app data and clears the loading flag so the screen leaves the loading state.
        SolbezaApplication.instance.resetAppData()
        loading.value = false
    }



    fun startLoginNoArgs( type: Int) {
        startLogin(type)
    }

    fun loginWithAccount(token: String, type: Int) {
        startLogin( type, token)
    }

    fun loginWithToken(token: String, type: Int) {
        startLogin(type, facebookAccessToken = token)
    }

    /**
     * With both credentials left as null, as from startLoginNoArgs, the request is sent as
     * LoginReq(null, null).
     */
    private fun startLogin(
         type: Int,
         token: String? = null,
         facebookAccessToken: String? = null
    ) {
        launchWithTryCatch {
            onStart()
            val def = asyncOnIo {
                ApiProvider.getAppServiceApi()
                    .login(LoginReq(token, facebookAccessToken))
                    .executeOrThrowBaseRes().also {
                        // Saved on the IO side before await returns, so the session cache holds
                        // the new login info before the chain starts.
                        CacheManager.UserSession.loginInfoCache.save(it)
                    }
            }
            try {
                val loginInfo = def.await()

                // Loading is set only after login succeeds, right before the chain runs; a failure
                // sets it false instead.
                loading.value = true
                viewModel.execute()
            } catch (e: Exception) {
                e.printStackTrace()
                loading.value = false
                // Only a ServerException carries a message; any other exception posts a retry with
                // a null message and the original login type.
                val message = (e as? ServerException)?.errorMsg
                retryLiveData.value = OnceValue(
                    RetryInfo(
                        type,
                        message
                    )
                )
            } finally {
                // Runs on success and on failure, so every start event is matched by a stop event.
                onStop()
            }
        }
    }

    companion object {

        fun requestHomeData(): HomeDateModel {
            // The last cached lotto result supplies numbers and day for the request; on a first
            // run with nothing cached, both are null.
            var lastLottoUserResult = CacheManager.UserSession.lottoUserResultCache.findFirst()
            val resp = ApiProvider.getAppServiceApi().getHomeDate(
                HomeDateReq(
                    numbers = lastLottoUserResult?.numbers,
                    day = lastLottoUserResult?.day,
                    scratchItems = ScratchConfigRepository.getGroupIds()
                )
            ).executeOrThrowBaseRes()
            resp.lottoUserResult?.also {
                // 保存问题？
                CacheManager.UserSession.lottoUserResultCache.save(it)
                // A fresh result from the server replaces the cached one, so the offer-wall check
                // below uses the newer value.
                lastLottoUserResult = it
            }
            SolbezaApplication.instance.primaryService.setTodayLeftTime(
                resp.todayLeftTime
            )
            resp.rouletteInfo.also {
                CacheManager.UserSession.wheelInfoCache.save(it)
            }


            if (HomeDateModel.shouldShowOfferWall(lastLottoUserResult)) {
                // Example: with resultTimestamp 5000 and response timestamp 3000, the remaining
                // time is 2000, in the units of those timestamps.
                val useTime: Long =
                    lastLottoUserResult!!.resultTimestamp - resp.timestamp

                SolbezaApplication.instance.secondaryService.setLottoRemainingTime(
                    useTime
                )
            }
            // Replaces the login info saved by startLogin whenever the response includes user
            // info.
            resp.userBaseInfo?.also {
                CacheManager.UserSession.loginInfoCache.save(it)
            }
            val lotteBaseInfo = resp.lottoBaseInfo
            lotteBaseInfo?.also {
                CacheManager.UserSession.lottoBaseCache.save(it)
            }

            CacheManager.UserSession.checkInDbCache.also {
                // Without user info, the check-in record is saved with 0 consecutive days and a
                // null last check-in day.
                val continueCheckInDays = resp.userBaseInfo?.continueCheckInDays ?: 0
                val lastCheckIn = resp.userBaseInfo?.lastCheckInDay
                it.save(
                    CheckInDbModel(
                        checkInRewardRules = resp.checkInRewardRules,
                        continueCheckInDays = continueCheckInDays,
                        lastCheckInDay = lastCheckIn
                    )
                )
            }
            CacheManager.UserSession.adsConfigCache.also {
                it.save(resp.adsConfig)
            }

            CacheManager.UserSession.specialRewardsFromHomeCache.also {
                it.save(SpecialRewardsModelFromHomeData(specialRewardsInfo = resp.specialRewards))
            }
            CacheManager.UserSession.confCache.also {
                it.save(resp.conf)
            }
            CacheManager.UserSession.nodelInfoCache.also {
                it.save(resp.inputLuckyCodeReward)
            }
            // If the response has no lotto base info, the day info gets empty strings and a reveal
            // timestamp of 0.
            CacheManager.UserSession.todayCache.also {
                it.save(
                    TodayModel(
                        today = resp.today,
                        timestamp = resp.timestamp,
                        todayLeftTime = resp.todayLeftTime,
                        lottoDayInfo = LottoDayModel(
                            nextRevealDay = lotteBaseInfo?.nextRevealDay ?: "",
                            nextRevealFormatDay = lotteBaseInfo?.nextRevealFormatDay ?: "",
                            nextRevealTimestamp = lotteBaseInfo?.nextRevealTimestamp ?: 0
                        )
                    )
                )
            }





            return resp
        }
    }

}
