/*
 * Loads the cash reward offer and submits a cash redemption for it, publishing results as LiveData
 * for a view to observe. refresh fetches the offer on an IO coroutine, stores it in cashInfoLive
 * and picks a ViewState from it and the cached cash balance. startRedeemRequestByCash reads that
 * stored offer, so it does nothing until refresh has succeeded once. Both calls wrap their work in
 * showLoading and hideLoading on the shared EventPublisher, and they send exceptions to
 * errorLiveData.
 */
package app.reward

import androidx.lifecycle.MutableLiveData
import app.animation.EventPublisher
import app.animation.SealedState
import app.animation.SingleLiveEvent
import app.cache.CacheManager
import app.ext.asyncOnIo
import app.ext.executeOrThrow
import app.ext.executeOrThrowBaseRes
import app.ext.launchWithTryCatch
import app.network2.ApiProvider
import app.ui.base.BaseViewModel
import com.solbeza.model.CommonParam
import com.solbeza.model.GiftCashInfo
import com.solbeza.model.RedeemRequestReq

class RewardCashViewModel : BaseViewModel() {

    val loader = EventPublisher()

    val cashInfoLive by lazy {
        MutableLiveData<GiftCashInfo>()
    }

    val statusLive by lazy {
        MutableLiveData<ViewState>()
    }

    val redeemSuccessLive by lazy {
        SingleLiveEvent<Boolean>()
    }

    /**
     * Exposes the publisher's subject so the view can observe the start and stop events posted by
     * showLoading and hideLoading.
     */
    val loadingState: SingleLiveEvent<SealedState> get() {
        return loader.subject
    }

    fun refresh() {
        launchWithTryCatch {
            showLoading()
            try {
                val remoteCall = asyncOnIo {
                    ApiProvider.getAppServiceApi().getCashInfo().executeOrThrowBaseRes()
                }
                val cashInfo = remoteCall.await()
                cashInfoLive.value = cashInfo
                // A non-blank activeRedeemCash selects ErrorState whatever the balance. Otherwise
                // the cached cash decides, defaulting to 0 when no login info is cached: cash 50
                // against amount 100 gives EmptyState, and cash 100 gives LoadingState because
                // equality passes.
                if (cashInfo.activeRedeemCash.isNullOrBlank()) {
                    val myCash = CacheManager.loginInfoCache.value?.cash?:0
                    if (myCash < cashInfo.amount) {
                        statusLive.value = EmptyState
                    } else {
                        statusLive.value = LoadingState
                    }
                } else {
                    statusLive.value = ErrorState
                }
            } catch (exception: Exception) {
                exception.printStackTrace()
                errorLiveData.value = exception
            } finally {
                // Runs on success and on failure, so every showLoading here is paired with a stop
                // event.
                hideLoading()
            }
        }
    }

    fun startRedeemRequestByCash(locationStr: String,email:String,paypalAccountEmail:String) {
        // Returns without any loading or error event when refresh has not stored an offer yet.
        val cashInfo = cashInfoLive.value ?: return
        launchWithTryCatch {
            showLoading()
            try {
                val remoteCall = asyncOnIo {
                    val req = RedeemRequestReq(
                        redeemType = "cash",
                        cardName = cashInfo.name,
                        targetedId = cashInfo.id,
                        receiverName = email,
                        receiverAddress = locationStr,
                        wayName = paypalAccountEmail,
                        commonParam = CommonParam()
                    )
                    ApiProvider.getAppServiceApi().addRedeemRequest(req).executeOrThrow()
                }
                val baseRes = remoteCall.await()
                // The body returned by executeOrThrow carries its own isSuccess flag. A false flag
                // becomes an IllegalArgumentException with the body's message, sent to
                // errorLiveData.
                if (baseRes.isSuccess) {
                    redeemSuccessLive.value = true
                } else {
                    errorLiveData.value = IllegalArgumentException(baseRes.message)
                }
            } catch (exception: Exception) {
                exception.printStackTrace()
                errorLiveData.value = exception
            } finally {
                hideLoading()
            }
        }
    }

    fun showLoading() {
        return loader.postStart()
    }

    fun hideLoading() {
        return loader.postStop()
    }
}
