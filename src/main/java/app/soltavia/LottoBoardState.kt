/*
 * Keeps the selection state for a 0..59 lottery board with at most `mode` picks. Only selected
 * numbers are stored, each mapped to true, so the map's size is the pick count used by isFull and
 * canSelect. toggle and deselect remove an entry rather than setting it to false, and fill adds
 * random numbers until the count reaches `mode`.
 */
package app.soltavia

class LottoBoardState(private val mode: Int) : LottoBoard {

    private val selected = mutableMapOf<Int, Boolean>()
    override val pool = (0..59).toList()
    /**
     * The map is insertion-ordered, so numbers come back in the order they were picked.
     */
    override fun getSelected(): List<Int> {
        val selected0 = mutableMapOf<Int, Boolean>()
        selected.forEach {
            if (selected[it.key] == true) {
                selected0[it.key] = it.value
            }
        }
        return selected0.keys.toList()
    }

    // Picks random numbers from the pool until `mode` numbers are selected, skipping excluded ones
    override fun fill(exclude: List<Int>?) {
        // Example with mode 5 and 2 numbers already picked: random draws go on until 3 new
        // distinct numbers are added. A repeated number leaves the size unchanged and simply leads
        // to another draw.
        while (selected.size < mode) {
            val number = pool.random()
            if (exclude?.isNotEmpty() == true) {
                if (exclude.indexOf(number) >= 0) {
                    continue
                }
            }
            if (selected[number] != true) {
                selected[number] = true
            }

        }
    }

    override fun isFull() = (selected.size >= mode)

    /**
     * Below `mode` any number may be picked. At `mode`, only a number already selected may be
     * toggled, which lets it be unselected.
     */
    override fun canSelect(number: Int) = if (selected.size < mode) true else selected[number] == true

    override fun isSelected(number: Int) = selected[number] == true

    override fun toggle(number: Int) {
        if (selected[number] != true) {
            selected[number] = true
        } else {
            selected.remove(number)
        }
    }

    override fun deselect(number: Int) {
        selected.remove(number)
    }
}
