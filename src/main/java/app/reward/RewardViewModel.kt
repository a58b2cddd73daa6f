/*
 * Holds the state for a reward screen: a formatted token string read from the cached login info,
 * and gift card info fetched from the app service API. refresh starts both loads. The gift card
 * request posts start and stop events to the events stream around the network call. It then
 * publishes either the result to giftCardData or the exception to errorLiveData.
 */
package app.reward

import androidx.lifecycle.MutableLiveData
import app.animation.EventPublisher
import app.cache.CacheManager
import app.ext.asyncOnIo
import app.ext.executeOrThrowBaseRes
import app.ext.launchWithTryCatch
import app.network2.ApiProvider
import app.ui.base.BaseViewModel
import app.util.NumberFormatter
import com.solbeza.model.GiftCardsInfo

class RewardViewModel : BaseViewModel() {

    private val eventHub = EventPublisher()

    val tokenData: MutableLiveData<String> by lazy { MutableLiveData<String>() }
    val giftCardData: MutableLiveData<GiftCardsInfo> by lazy { MutableLiveData<GiftCardsInfo>() }

    val events get() = eventHub.subject

    public fun refresh() {
        requestGiftInfo()
        refreshToken()
    }

    public fun refreshToken() {
        launchWithTryCatch {
            // When no login info is cached, the !! throws before the assignment, so tokenData
            // keeps its earlier value.
            val loginInfo = CacheManager.loginInfoCache.get()!!
            tokenData.value = NumberFormatter.formatToken(loginInfo.token)
        }
    }

    open fun showLoading() = eventHub.postStart()
    open fun hideLoading() = eventHub.postStop()

    fun requestGiftInfo() {
        launchWithTryCatch {
            showLoading()
            val deferred = asyncOnIo { ApiProvider.getAppServiceApi().getGiftCardsInfo().executeOrThrowBaseRes() }
            try {
                // The result is read here, inside the try, so a failed request reaches the catch
                // below.
                deferred.await()
                    .apply {
                        giftCardData.value = this
                    }
            } catch (e: Exception) {
                // Report the failure through the base class's error channel
                e.printStackTrace()
                errorLiveData.value = e
            } finally {
                // Runs after both success and failure, so each postStart from showLoading is
                // matched by a postStop.
                hideLoading()
            }
        }
    }
}
