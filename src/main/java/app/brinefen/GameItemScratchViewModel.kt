/*
 * Passes a scratch game item to observers, wrapped in OnceValue. MainActivityViewModel is only
 * another name for this class.
 */
package app.brinefen

import androidx.lifecycle.MutableLiveData
import app.animation.OnceValue
import app.ui.base.BaseViewModel
import com.solbeza.main.GameItemScratcheModel

class GameItemScratchViewModel : BaseViewModel() {
    val itemLive: MutableLiveData<OnceValue<GameItemScratcheModel>> by lazy {
        return@lazy MutableLiveData<OnceValue<GameItemScratcheModel>>()
    }

    fun setItem(item: GameItemScratcheModel) {
        // postValue may be called from any thread; observers receive the value on the main thread.
        itemLive.postValue(OnceValue(item))
    }
}

typealias MainActivityViewModel = GameItemScratchViewModel
