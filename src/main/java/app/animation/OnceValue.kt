/*
 * Hands out its value through take once, and returns null on every later call.
 */
package app.animation

/**
 * 只能取出一次的值
 */

class OnceValue<T:Any>(val value:T) {
    private var consumed = false
    fun take():T?{
        if (consumed) return null
        consumed = true
        return value
    }

}
