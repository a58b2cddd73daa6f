/*
 * Exposes a writable id so repositories can choose between insert and overwrite.
 */
package app.cache

interface Identifiable {
    var id: Long
}
