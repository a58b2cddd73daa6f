/*
 * Holds the friend-invite codes, share text, game info and token rewards for a screen, fed from
 * cached login data and two server calls. refresh only reads the caches and posts their values.
 * bindFriendCode and onOfferWallAdResult run their server calls on the IO side, then post results
 * wrapped in OnceValue. Both network paths call startAdLoading before the call and stopAdLoading
 * in a finally block, so adState receives a stop even when the call fails. Caught errors go to
 * errorLiveData.
 */
package app.brinefen

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import analytics.report.EventReporter
import app.animation.EventPublisher
import app.animation.OnceValue
import app.animation.SealedState
import app.animation.SingleLiveEvent
import app.cache.CacheManager
import app.error.NotLoggedInException
import app.ext.asyncOnIo
import app.ext.executeOrThrowBaseRes
import app.ext.launchWithTryCatch
import app.network2.ApiProvider
import app.ui.base.BaseViewModel
import com.solbeza.model.BindFriendCodeReq
import com.solbeza.model.NodelInfo
import com.solbeza.model.UpdateGameValueInfo

class FriendViewModel : BaseViewModel() {
    val adController: EventPublisher = EventPublisher()
    val boundFriendCode: MutableLiveData<String> by lazy {
        return@lazy MutableLiveData<String>()
    }
    val ownLuckyCode: MutableLiveData<String> by lazy {
        return@lazy MutableLiveData<String>()
    }
    val shareUrl: MutableLiveData<String> by lazy {
        return@lazy MutableLiveData<String>()
    }

    val gameInfo: MutableLiveData<NodelInfo> by lazy {
        return@lazy MutableLiveData<NodelInfo>()
    }

    val luckyCodeResult: MutableLiveData<OnceValue<String>> by lazy {
        return@lazy MutableLiveData<OnceValue<String>>()
    }

    val offerWallResult: MutableLiveData<OnceValue<UpdateGameValueInfo>> by lazy {
        return@lazy MutableLiveData<OnceValue<UpdateGameValueInfo>>()
    }

    /**
     * Exposes the subject of adController, which receives the start and stop posts from the two
     * network paths.
     */
    val adState: SingleLiveEvent<SealedState>
        get() {
            return adController.subject
        }

    @SuppressLint("WrongConstant")
    fun onOfferWallAdResult() {
        launchWithTryCatch {
            startAdLoading()
            try {
                // Tokens gained since the cached login info
                val getToken = asyncOnIo {
                    // The token gain is the server balance minus the cached one; with no cached
                    // login the cached side counts as 0, so the whole balance counts as gain.
                    // Example: cached 120 and server 150 give 30.
                    val newData = ApiProvider.getAppServiceApi().getUserInfo().executeOrThrowBaseRes()
                    val old = CacheManager.loginInfoCache.get()?.token ?: 0L
                    newData.token - old
                }.await()
                // A zero or negative difference posts nothing and reports no event.
                if (getToken > 0) {
                    EventReporter.reportByName("get_offer_wall_bonus")
                    // Only income and userTimestamp carry data; the other fields are empty or
                    // zero.
                    offerWallResult.postValue(
                        OnceValue(
                            UpdateGameValueInfo(
                                type = "",
                                cost = NodelInfo(),
                                income = NodelInfo(unit = "token", number = getToken),
                                timestamp = 0L,
                                today = "",
                                userTimestamp = System.currentTimeMillis(),
                                name = "",
                                doubled = false
                            )
                        )
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
                errorLiveData.postValue(e)
            } finally {
                stopAdLoading()
            }
        }
    }

    fun refresh() {
        launchWithTryCatch {
            val info = CacheManager.loginInfoCache.get()
            if (info == null) {
                // Without cached login info, only the error is posted and every other field keeps
                // its previous value.
                errorLiveData.postValue(NotLoggedInException())
                return@launchWithTryCatch
            }
            // A missing node cache falls back to a default NodelInfo, so observers still get a
            // value.
            gameInfo.postValue(CacheManager.nodelInfoCache.get() ?: NodelInfo())
            boundFriendCode.postValue(info.invitedLuckyCode)
            ownLuckyCode.postValue(info.luckyCode)
            shareUrl.postValue(CacheManager.confCache.get()?.inviteFriendsRewardMessage)
        }
    }

    fun bindFriendCode(code: String) {
        // This check reads the last value delivered by refresh. Before that delivery the value is
        // null, so any code passes. It runs on the calling thread, before any loading state is
        // posted.
        if (code == ownLuckyCode.value) {
            errorLiveData.postValue(IllegalArgumentException("can not input yourself's lucky code"))
            return
        }
        launchWithTryCatch {
            startAdLoading()
            try {
                val res = asyncOnIo {
                    ApiProvider.getAppServiceApi().bindFriendCode(BindFriendCodeReq(invitedLuckyCode = code))
                        .executeOrThrowBaseRes().also {
                            // The response replaces the cached login info, so a later refresh
                            // shows the new bound code.
                            CacheManager.loginInfoCache.save(it)
                        }
                }.await()
                // A null code in the response throws here, and the catch below routes it to
                // errorLiveData.
                luckyCodeResult.postValue(OnceValue(res.invitedLuckyCode!!))
                EventReporter.reportByName("submit_friend_lucky_code")
            } catch (e: Exception) {
                e.printStackTrace()
                errorLiveData.postValue(e)
            } finally {
                stopAdLoading()
            }
        }
    }

    fun startAdLoading() {
        adController.postStart()
    }

    fun stopAdLoading() {
        adController.postStop()
    }
}
