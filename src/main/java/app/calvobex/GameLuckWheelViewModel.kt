/*
 * Drives a luck-wheel screen by loading wheel and login data from CacheManager into LiveData,
 * gating the spin button and running a paid or free spin against the roulette API. A spin goes
 * from spin() to requestResult(). There, a positive cost is first deducted from the cached cash or
 * token balance on IO, and the play request starts only after that deduction finishes. If the
 * request fails, the cost is added back in the cache. Results, the new balance and the reduced
 * free-spin count reach the UI through the LiveData fields, and failures go to errorLiveData.
 */
package app.calvobex

import androidx.lifecycle.MutableLiveData
import app.animation.NetworkUtils
import app.cache.CacheManager
import app.error.ForcedExitException
import app.error.InsufficientBalanceException
import app.error.NetworkException
import app.ext.asyncOnIo
import app.ext.executeOrThrowBaseRes
import app.ext.launchWithTryCatch
import app.network2.ApiProvider
import app.ui.base.BaseViewModel
import analytics.report.EventReporter
import com.solbeza.SolbezaApplication
import com.solbeza.event.ReportEvent
import com.solbeza.main.GameItemWheelModel
import com.solbeza.model.LoginInfo
import com.solbeza.model.NodelInfo
import com.solbeza.model.WheelInfo
import com.solbeza.model.WheelPlayReq
import com.solbeza.model.WheelPlayResultInfo

class GameLuckWheelViewModel : BaseViewModel() {

    private var model: GameItemWheelModel? = null

    val wheelInfoLive by lazy { MutableLiveData<WheelInfo>() }

    val loginInfoLive by lazy { MutableLiveData<LoginInfo>() }

    val playResultLive by lazy { MutableLiveData<WheelPlayResultModel>() }

    val spinVisible by lazy { MutableLiveData<Boolean>() }

    val spinEnabled by lazy { MutableLiveData<Boolean>() }

    fun hasPlayResultSuccess(): Boolean {
        // Returns false when no result has arrived yet or its resultDouble is null.
        return playResultLive.value?.info?.resultDouble ?: return false
    }

    /**
     * A missing wheel info or count counts as zero, so a count of 2 gives true and null gives
     * false.
     */
    fun hasFreeSpins() = (wheelInfoLive.value?.freeTimesLeft ?: 0) > 0

    fun setModel(model: GameItemWheelModel) {
        this.model = model
        refresh()
    }

    fun refresh() {
        enableSpin()
        launchWithTryCatch {
            val wheelInfo = CacheManager.wheelInfoCache.get() as WheelInfo?
            val loginInfo = CacheManager.loginInfoCache.get() as LoginInfo?
            if (wheelInfo != null && loginInfo != null) {
                wheelInfoLive.value = wheelInfo
                loginInfoLive.value = loginInfo
            } else {
                // Both caches must be filled; if either is missing the screen gets a
                // ForcedExitException instead of partial data.
                errorLiveData.value = ForcedExitException("not found data")
            }
        }
    }

    fun requestResult(costInfo: NodelInfo) {
        launchWithTryCatch {
            val number = costInfo.number
            // Deduct the spin cost from the cached balance before the server request
            val handleCostDeferred = if (number > 0L) {
                asyncOnIo {
                    val loginInfo = CacheManager.loginInfoCache.get() as LoginInfo?
                    if (loginInfo != null) {
                        if(costInfo.isCash()){
                            val cash = loginInfo.cash
                            // With cash 50 and a cost of 80 this throws, so the balance never goes
                            // negative and no play request is sent.
                            if (cash < number) {
                                throw InsufficientBalanceException()
                            }
                            loginInfo.cash = cash - number
                        }else{
                            val token = loginInfo.token
                            if (token < number) {
                                throw InsufficientBalanceException()
                            }
                            loginInfo.token = token - number
                        }

                        // The same LoginInfo object is cached and returned, so the refund path and
                        // loginInfoLive both see the reduced balance.
                        CacheManager.loginInfoCache.put(loginInfo)
                        loginInfo
                    } else {
                        null
                    }
                }
            } else null
            val playResultDeferred = asyncOnIo {
                // Awaiting the deduction first orders the work: a failed deduction rethrows here
                // before any request is made.
                val deducted = handleCostDeferred?.await()
                val playReq = WheelPlayReq(costInfo)
                val baseRes = try {
                    ApiProvider.getAppServiceApi().playRoulette(playReq).executeOrThrowBaseRes()
                } catch (e: Exception) {
                    if (deducted != null) {
                        // Adds the cost back to whichever balance was charged, so cash 20 after a
                        // cost of 80 returns to 100.
                        if (costInfo.isCash()) deducted.cash = deducted.cash + number else deducted.token = deducted.token + number
                        CacheManager.loginInfoCache.put(deducted)
                    }
                    throw e
                }
                baseRes
            }
            try {
                // A Deferred keeps its result, so awaiting again only reads the deducted LoginInfo
                // and does not deduct twice.
                val new = handleCostDeferred?.await()
                val result = playResultDeferred.await()
                if (new != null) {
                    loginInfoLive.value = new
                }
                playResultLive.value = WheelPlayResultModel(result, costInfo)
                if (costInfo.number == 0L) {
                    //重置剩余免费次数
                    val wheelInfo = wheelInfoLive.value
                    // A null count becomes 0, and a count of 1 drops to 0, which triggers the
                    // report below.
                    wheelInfo?.freeTimesLeft =  wheelInfo?.freeTimesLeft?.minus(1) ?: 0
                    wheelInfoLive.value = wheelInfo
                    CacheManager.wheelInfoCache.put(wheelInfo)

                    if (wheelInfo?.freeTimesLeft == 0) {
                        EventReporter.report(ReportEvent(eventType = "roulette_free_useup"))
                    }
                }

            } catch (e: Exception) {
                e.printStackTrace()
                errorLiveData.value = e
            }
        }
    }

    fun enableSpin() {
        spinEnabled.value = true
        spinVisible.value = true
    }

    fun disableSpin() {
        spinEnabled.value = false
        spinVisible.value = false
    }

    fun spin() {
        if (spinEnabled.value != true) return
        if (!NetworkUtils.isNetworkAvailable(SolbezaApplication.instance)) {
            errorLiveData.value = NetworkException()
            return
        }
        // Both flags drop before the request, so a second tap cannot start another spin.
        spinEnabled.value = false
        spinVisible.value = false
        // Throws unless refresh has already loaded wheel info that has a cost.
        val cost = wheelInfoLive.value!!.cost!!
        requestResult(cost)
    }
}
