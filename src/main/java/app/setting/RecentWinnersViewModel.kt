/*
 * Loads the recent-winners list and exposes it, its loading state and messages as LiveData. On
 * construction it subscribes to the application's primaryService. Each emission either triggers
 * requestWinnerList or sets the message, and onCleared unsubscribes the same observer.
 * requestWinnerList publishes a start event, fetches on IO, and stores the result in winnersData
 * or the exception in errorLiveData. It always publishes a stop event.
 */
package app.setting

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.animation.EventPublisher
import app.animation.SealedState
import app.animation.SingleLiveEvent
import app.ext.asyncOnIo
import app.ext.executeOrThrowBaseRes
import app.ext.launchWithTryCatch
import app.network2.ApiProvider
import app.ui.base.BaseViewModel
import com.solbeza.SolbezaApplication
import com.solbeza.model.RecentWinnersResData

class RecentWinnersViewModel : BaseViewModel() {

    /**
     * Emits paired start and stop events that callers read through getWinnersLoadState.
     */
    private val requestLifecycle = EventPublisher()
    private val winnersData: MutableLiveData<RecentWinnersResData> = MutableLiveData<RecentWinnersResData>()
    private val messageData: MutableLiveData<String> = MutableLiveData<String>()

    // Reloads the winners when logged in, otherwise forwards the message
    private val loginObserver: Observer<String> = run {
        Observer<String> { msg ->
            if (SolbezaApplication.getInstance().primaryService.isCompleted) {
                requestWinnerList()
            } else {
                messageData.setValue(msg)
            }
        }
    }

    init {
        // observeForever has no lifecycle owner, so this registration lasts until onCleared
        // removes it.
        SolbezaApplication.getInstance().primaryService.observeForever(loginObserver)
    }

    override fun onCleared() {
        super.onCleared()
        // Removal needs the same instance that was registered; the property always holds one
        // observer.
        SolbezaApplication.getInstance().primaryService.removeObserver(loginObserver)
    }

    fun getWinnersLoadState(): SingleLiveEvent<SealedState> {
        return requestLifecycle.subject
    }

    fun getLoginObserver(): Observer<String> = loginObserver
    fun getMessageData() = messageData
    fun getWinnersData(): MutableLiveData<RecentWinnersResData> = winnersData

    fun requestWinnerList() {
        launchWithTryCatch {
            try {
                startLoading()
                // Any exception from the call or from executeOrThrowBaseRes surfaces at await
                // below and lands in the catch block.
                val deferred = asyncOnIo {
                        ApiProvider.getAppServiceApi().getLeaderboardRecentWinners()
                    .executeOrThrowBaseRes()
                }
                val res = deferred.await()
                winnersData.setValue(res)
            }catch (e: Exception) {
                e.printStackTrace()
                errorLiveData.value = e
            }finally {
                // Running in finally keeps stop paired with start even when the request throws, so
                // a loading indicator is not left running.
                stopLoading()
            }
        }
    }

    fun startLoading() {
        requestLifecycle.postStart()
    }

    fun stopLoading() {
        requestLifecycle.postStop()
    }
}
