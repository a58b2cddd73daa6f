/*
 * Marks an item that can be diffed and also exposes an integer count.
 */
package app.brinefen

import app.animation.DiffItem

interface CountSource : DiffItem {
    val count: Int
}
