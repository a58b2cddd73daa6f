/*
 * ViewModel base whose main-dispatcher coroutine scope is cancelled in onCleared, exposing lazily
 * created LiveData for reporting errors and retry information to observers.
 */
package app.ui.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.animation.OnceValue
import app.animation.SingleLiveEvent
import com.solbeza.base.RetryInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

open class BaseViewModel : ViewModel(), CoroutineScope by MainScope() {

    override fun onCleared() {
        super.onCleared()
        cancel()
    }


    val errorLiveData by lazy {
        SingleLiveEvent<Exception>()
    }

    val retryLiveData by lazy {
        MutableLiveData<OnceValue<RetryInfo>>()
    }

}
