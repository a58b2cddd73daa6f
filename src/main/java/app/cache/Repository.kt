package app.cache

/**
 * Each implementation keeps one row per type, and a null save clears it.
 */
interface Repository<T : Identifiable> {
    fun save(item: T?)
    fun findFirst(): T?
    fun clear()

    // Other names callers read and write the cache under.
    fun get(): T? = findFirst()
    val value: T? get() = findFirst()
    fun load(): T? = findFirst()
    fun getCached(): T? = findFirst()
    fun set(item: T?) = save(item)
    fun put(item: T?) = save(item)
}
