/*
 * Mutable wheel entry holding text, an Int icon, an id, a selection flag and a white background by
 * default.
 */
package app.wheel

import android.graphics.Color

data class LuckWheelElement(
    var txt: String = "",
    var icon: Int = 0,
    var id: String = "",
    var selected : Boolean = false,
    var backColor : Int = Color.WHITE
)
