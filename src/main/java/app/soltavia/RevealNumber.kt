/*
 * Holds one shown number, whether it is highlighted, and a slot index defaulting to -1.
 */
package app.soltavia

data class RevealNumber(
    var number: Int,
    var isSelected: Boolean = false,
    val selectedIndex: Int = -1
)
