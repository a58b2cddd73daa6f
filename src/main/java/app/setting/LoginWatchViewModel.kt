/*
 * Watches the application's primaryService LiveData for as long as the view model lives and
 * forwards status messages to the screen. The observer is registered with observeForever in init
 * and removed in onCleared. Each change either calls onLoggedIn, when the service reports
 * completion, or republishes the message through messageLiveData.
 */
package app.setting

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.animation.EventPublisher
import app.animation.SealedState
import app.animation.SingleLiveEvent
import app.ui.base.BaseViewModel
import com.solbeza.SolbezaApplication

class LoginWatchViewModel : BaseViewModel() {

    private val loadingState = EventPublisher()

    private val messageLiveData = MutableLiveData<String>()

    /**
     * A single lazily created instance, so the observer given to observeForever is the same one
     * removeObserver is given later.
     */
    private val loginObserver by lazy {
        object : Observer<String> {

            override fun onChanged(statusMessage: String) {
                if (SolbezaApplication.getInstance().primaryService.isCompleted) {
                    onLoggedIn()
                } else {
                    messageLiveData.value = statusMessage
                }
            }

        }
    }

    init {
        SolbezaApplication.getInstance().primaryService.observeForever(getLoginObserver())
    }

    override fun onCleared() {
        super.onCleared()
        SolbezaApplication.getInstance().primaryService.removeObserver(getLoginObserver())
    }

    fun onLoggedIn() {}

    fun getLoadingState(): SingleLiveEvent<SealedState> {
        return loadingState.subject
    }

    fun getLoginObserver(): Observer<String> {
        return loginObserver
    }

    fun getMessageLiveData(): MutableLiveData<String> {
        return messageLiveData
    }

}
