package app.cache

/**
 * Each implementation keeps one row per type, and a null save clears it.
 */
interface Repository<T : Identifiable> {
    fun save(item: T?)
    fun findFirst(): T?
    fun clear()
}
