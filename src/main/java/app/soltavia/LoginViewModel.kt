/*
 * Relays status messages from the application's secondaryService into messageLive, and raises a
 * login event once that service is completed. The observer is registered forever in init and must
 * be removed in onCleared.
 */
package app.soltavia

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.animation.OnceValue
import app.ui.base.BaseViewModel
import com.solbeza.SolbezaApplication

class LoginViewModel : BaseViewModel() {

    val messageLive by lazy { MutableLiveData<String>() }
    val loginEventLive by lazy { MutableLiveData<OnceValue<Boolean>>() }

    val loginStatusObserver by lazy {
        Observer<String> { msg ->
            messageLive.value = msg
            if (SolbezaApplication.instance.secondaryService.isCompleted) {
                // Posted for every message received while isCompleted is true, not only the first.
                loginEventLive.value = OnceValue(true)
            }
        }
    }
    init {
        SolbezaApplication.instance.secondaryService.observeForever(loginStatusObserver)
    }
    override fun onCleared() {
        super.onCleared()
        SolbezaApplication.instance.secondaryService.removeObserver(loginStatusObserver)
    }
}
