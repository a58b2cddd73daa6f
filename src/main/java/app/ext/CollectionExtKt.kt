/*
 * Removes the first element the predicate matches; returning right after the removal stops the
 * loop from iterating over the changed list.
 */
package app.ext

/**
 * 删除条件匹配到的第一个元素
 * @return 是否删除了元素
 */
inline fun <T> MutableList<T>.removeFirstMatching(predicate: (T) -> Boolean): Boolean {
    for (item in this) {
        if (predicate(item)) {
            remove(item)
            return true
        }
    }
    return false
}
