/*
 * Builds the cells of a nine-cell scratch board from a GameItemScratcheModel. refresh stores the
 * model, then inside launchWithTryCatch looks up the group config by the model's name; if none is
 * found it posts an error and stops. Otherwise it adds an income text cell when there are fewer
 * than three targets, then one cell per target, then random item cells until there are nine. It
 * posts that list to numbersLiveData and then the model to modelLiveData.
 */
package scratch.viewmodel

import androidx.lifecycle.MutableLiveData
import app.ext.launchWithTryCatch
import app.scratch.config.ScratchConfigRepository
import app.ui.base.BaseViewModel
import app.wheel.ScratchGroupWrapper
import app.wheel.TextWheelItem
import app.wheel.WheelItemBase
import com.solbeza.main.GameItemScratcheModel
import com.solbeza.model.ScratchGroupConfig
import com.solbeza.model.ScratchItem
import com.solbeza.model.ScratcheModel

class GameScratchViewModel : BaseViewModel() {

    val modelLiveData by lazy {
        MutableLiveData<ScratcheModel>()
    }
    val numbersLiveData by lazy {
        MutableLiveData<List<WheelItemBase>>()
    }

    /**
     * Set before the lookup, so it holds the model even when refresh later posts an error.
     */
    var currentModel: GameItemScratcheModel? = null
        private set

    fun refresh(model: GameItemScratcheModel) {
        currentModel = model
        launchWithTryCatch {
            val scratcheModel = model.scratcheModel
            val groupConfig = ScratchConfigRepository.findGroupById(scratcheModel.name)
            if (groupConfig == null) {
                errorLiveData.postValue(NullPointerException("ScratchGroupConfig不能为空"))
                return@launchWithTryCatch
            }

            val items = ScratchConfigRepository.getItemsModel().items
            val models: MutableList<WheelItemBase> = mutableListOf()
            // With targetCount 2 the board gets the income cell plus two target cells, leaving six
            // random cells; with 3 there is no income cell and six random cells.
            if (scratcheModel.targetCount < 3) {
                val income = scratcheModel.income
                // A null income shows as an empty text cell.
                val incomeFormat = income?.formatAmountWithDelimiter() ?: ""
                models.add(TextWheelItem(incomeFormat))
            }
            repeat(scratcheModel.targetCount) {
                models.add(ScratchGroupWrapper(groupConfig))
            }
            val size = models.size
            // Fill the remaining slots up to 9 with random items, trying up to 5 times for one not used yet
            if (size < 9) {
                val cache = mutableSetOf<ScratchItem>()
                repeat(9 - size) {
                    var byColor: ScratchItem? = null
                    run {
                        // If all five draws hit items already used, the last draw is kept anyway,
                        // so a repeat is possible, and it is not added to the cache.
                        repeat(5) {
                            // random() throws NoSuchElementException when the item list is empty.
                            byColor = items.random()
                            if (byColor !in cache) {
                                cache.add(byColor!!)
                                return@run
                            }
                        }
                    }
                    val wrapper = ScratchGroupWrapper(
                        ScratchGroupConfig("", "", "", byColor!!.id, null)
                    )
                    models.add(wrapper)
                }

            }
            numbersLiveData.postValue(models.toList())
            modelLiveData.postValue(scratcheModel)
        }
    }
}
