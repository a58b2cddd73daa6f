/*
 * Answers DiffUtil's questions from two snapshot lists filled by setLists, which must run before
 * each diff calculation. Items count as the same when their ids are equal, and as unchanged only
 * when both content strings are non-empty and equal.
 */
package app.animation

import androidx.recyclerview.widget.DiffUtil

class ItemDiffCallback : DiffUtil.Callback() {

    private val oldItems = mutableListOf<DiffItem>()
    private val newItems = mutableListOf<DiffItem>()

    override fun getOldListSize() = oldItems.size

    override fun getNewListSize() = newItems.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return try {
            // Two items whose ids are both null count as the same item; any indexing exception
            // yields false.
            oldItems[oldItemPosition].id == newItems[newItemPosition].id
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return try {
            val old = oldItems[oldItemPosition]
            val new = newItems[newItemPosition]
            val oldObserver = old.content
            val newObserver = new.content
            // An empty content on either side always forces a rebind, e.g. "" against "" gives
            // false.
            if (oldObserver.isNotEmpty() && newObserver.isNotEmpty()) {
                oldObserver == newObserver
            } else {
                false
            }
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    fun setLists(oldList: List<DiffItem>?, newList: List<DiffItem>?) {
        oldItems.clear()
        if (!oldList.isNullOrEmpty()) {
            oldItems.addAll(oldList)
        }
        newItems.clear()
        if (!newList.isNullOrEmpty()) {
            newItems.addAll(newList)
        }
    }

}
