package app.animation

class ItemList<T>: DataSource<T> {

    private val list = mutableListOf<T>()

    override fun setItems(items: List<T>?) {
        list.clear()
        if (!items.isNullOrEmpty()) {
            list.addAll(items)
        }
    }

    /**
     * Returns the live backing list, so it reflects later setItems calls.
     */
    override fun getItems(): List<T> = list

    fun getItem(index: Int): T {
        return list[index]
    }

    fun getCount(): Int = list.size

}
