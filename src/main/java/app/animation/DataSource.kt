package app.animation

/**
 * 提供给 DiffUpdater 的数据源
 */
interface DataSource<T> {

    /**
     * Setting an empty list clears the items.
     */
    var items: List<T>

}
