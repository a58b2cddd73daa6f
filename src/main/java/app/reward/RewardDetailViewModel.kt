/*
 * Holds a chosen gift card and submits a token-based redemption for it, publishing the card,
 * address, view state and loading events as LiveData. onCardSelected stores the card and address
 * and picks a ViewState from them and the cached token balance. startRedeemRequestByToken reads
 * the stored card, so it must follow onCardSelected. Loading is wrapped in showLoading and
 * hideLoading through the EventPublisher, and exceptions go to errorLiveData.
 */
package app.reward

import androidx.lifecycle.MutableLiveData
import app.animation.EventPublisher
import app.animation.SealedState
import app.animation.SingleLiveEvent
import app.cache.CacheManager
import app.ext.asyncOnIo
import app.ext.executeOrThrowBaseRes
import app.ext.launchWithTryCatch
import app.network2.ApiProvider
import app.ui.base.BaseViewModel
import com.solbeza.model.CommonParam
import com.solbeza.model.GiftCard
import com.solbeza.model.RedeemRequestReq

class RewardDetailViewModel : BaseViewModel() {

    val loader = EventPublisher()

    val statusLive by lazy {
        MutableLiveData<ViewState>()
    }

    val cardInfoLive by lazy {
        MutableLiveData<GiftCard>()
    }

    val addressLive by lazy {
        MutableLiveData<String>()
    }

    val redeemSuccessLive by lazy {
        SingleLiveEvent<Boolean>()
    }

    val loadingState: SingleLiveEvent<SealedState> get() {
        return loader.subject
    }

    fun onCardSelected(cardInfo: GiftCard, address: String?) {
        cardInfoLive.value = cardInfo
        addressLive.value = address
        // A non-blank address selects ErrorState first, and otherwise tokens are checked before
        // stock. With 30 cached tokens a 50-token card gives EmptyState. With 50 tokens, leftCount
        // 0 gives SuccessState and leftCount 3 gives LoadingState.
        if (address.isNullOrBlank()) {
            val myToken = CacheManager.loginInfoCache.value?.token ?: 0
            if (myToken < cardInfo.priceToken) {
                statusLive.value = EmptyState
            } else {
                if (cardInfo.leftCount <= 0) {
                    statusLive.value = SuccessState
                } else {
                    statusLive.value = LoadingState
                }
            }
        } else {
            statusLive.value = ErrorState
        }
    }

    fun startRedeemRequestByToken(addressGson: String,email:String) {
        // Returns without any event when no card has been selected.
        val cardInfo = cardInfoLive.value ?: return
        launchWithTryCatch {
            showLoading()
            try {
                val remoteCall = asyncOnIo {
                    val req = RedeemRequestReq(
                        redeemType = "gift_card",
                        cardName = cardInfo.name,
                        targetedId = cardInfo.id,
                        receiverName = email,
                        receiverAddress = addressGson,
                        wayName = null,
                        commonParam = CommonParam()
                    )
                    // The result is discarded, so success is signalled only when this call returns
                    // without throwing. Any failure must arrive as an exception caught below.
                    ApiProvider.getAppServiceApi().addRedeemRequest(req).executeOrThrowBaseRes(true)
                }
                remoteCall.await()
                redeemSuccessLive.value = true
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
