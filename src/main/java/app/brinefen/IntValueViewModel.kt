/*
 * Holds one integer counter in LiveData. setCounter uses postValue, so it can be called off the
 * main thread.
 */
package app.brinefen

import androidx.lifecycle.MutableLiveData
import app.ui.base.BaseViewModel

class IntValueViewModel : BaseViewModel() {

    val counterLive: MutableLiveData<Int> by lazy {
        return@lazy MutableLiveData<Int>()
    }

    fun setCounter(counter: Int) {
        counterLive.postValue(counter)
    }
}
