/*
 * Holds the shared ObjectBox store; reading it before assignment throws.
 */
package app.cache

import io.objectbox.BoxStore

object AppBoxStoreHolder {
    lateinit var appBoxStore: BoxStore
}
