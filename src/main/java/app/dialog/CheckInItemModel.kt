/*
 * Holds one check-in grid row, with value equality over all three fields, so rows that are equal
 * hash alike.
 */
package app.dialog

import com.solbeza.model.NodelInfo

class CheckInItemModel(
    val dayNumber: Int,
    val info: NodelInfo,
    val checkEnable: Boolean
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CheckInItemModel) return false

        if (dayNumber != other.dayNumber) return false
        if (info != other.info) return false
        if (checkEnable != other.checkEnable) return false

        return true
    }

    /**
     * Example: dayNumber 2, checkEnable true and an info hash of h give 31*(62+h)+1.
     */
    override fun hashCode(): Int {
        var result = dayNumber
        result = 31 * result + info.hashCode()
        result = 31 * result + (if (checkEnable) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "CheckInItemModel(dayNumber=$dayNumber, info=$info, checkEnable=$checkEnable)"
    }
}
