package app.animation

/**
 * 提供给 DiffUpdater 的数据源
 */
interface DataSource<T> {

    /**
     * A null or empty list clears the items.
     */
    fun setItems(items: List<T>?)

    fun getItems(): List<T>

}
