package app.soltavia

/**
 * A board of numbers to pick from: [pool] holds the numbers, and a full board holds as many picks
 * as its mode.
 */
interface LottoBoard {
    val pool: List<Int>
    fun fill(exclude: List<Int>?)
    fun getSelected(): List<Int>
    fun isFull(): Boolean
    fun canSelect(number: Int): Boolean
    fun isSelected(number: Int): Boolean
    fun toggle(number: Int)
    fun deselect(number: Int)
}
