/*
 * Wraps one ObjectBox box as a single-row Repository. save runs in a transaction on the shared
 * store. A null item empties the box. Otherwise the item is inserted with id 0, or it takes the id
 * of the first stored row so that put overwrites that row.
 */
package app.cache

import io.objectbox.Box

class BoxRepository<T : Identifiable>(
    private val box: Box<T>
) : Repository<T> {

    override fun save(item: T?) {
        if (item == null) {
            clear()
            return
        }

        // Only one row is kept: the item takes over the stored row's id.
        AppBoxStoreHolder.appBoxStore.runInTx {
            if (getBox().isEmpty) {
                item.id = 0
                getBox().put(item)
            } else {
                getBox().all.firstOrNull()?.let { existing ->
                    item.id = existing.id
                    getBox().put(item)
                }
            }
        }
    }

    /**
     * Loads every row only to return the first one.
     */
    override fun findFirst(): T? = box.all.firstOrNull()

    fun getAll(): List<T> = box.all

    override fun clear() {
        box.removeAll()
    }

    fun getBox(): Box<T> = box

    fun getBoxHandle(): Box<T> = box
}
