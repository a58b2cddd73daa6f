/*
 * Holds items in a private mutable list. The setter copies the incoming list before clearing, so
 * assigning this object's own live items view back to it does not empty it.
 */
package app.animation

class ItemList<T>: DataSource<T> {

    private val list = mutableListOf<T>()

    /**
     * Returns the live backing list, so it reflects later assignments.
     */
    override var items: List<T>
        get() = list
        set(items) {
            val copy = items.toList()
            list.clear()
            if (copy.isNotEmpty()) {
                list.addAll(copy)
            }
        }

    fun getItem(index: Int): T {
        return list[index]
    }

    operator fun get(index: Int): T = getItem(index)

    val count: Int get() = list.size

}
