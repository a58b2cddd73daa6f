/*
 * Turns whole-number amounts into display strings. Cash is held in hundredths and printed with a
 * dollar sign and grouping, while tokens are only grouped. formatAmount chooses between the cash
 * format and a K/M shortening.
 */
package app.util

import com.solbeza.model.NodelInfo
import java.math.BigDecimal
import java.text.DecimalFormat

object NumberFormatter {

    private val cashFormatter = DecimalFormat("$###,###.##")
    private val tokenFormatter = DecimalFormat("###,###.##")

    fun formatCash(cash: Long): String {
        // A scale of 2 divides by 100, so 123456 gives $1,234.56 and 500 gives $5.
        return cashFormatter.format(BigDecimal.valueOf(cash, 2))
    }

    fun formatToken(tokenNumber: Long): String {
        return tokenFormatter.format(tokenNumber)
    }

    /**
     * Cash amounts use the cash format; other amounts are shortened to K/M with one decimal digit.
     */
    fun formatAmount(nodelInfo: NodelInfo): String {
        val number = nodelInfo.number
        if (nodelInfo.isCash()) {
            return formatCash(number)
        } else {
            if (number >= 1000000L) {
                // Keeps the hundred-thousands digit and truncates the rest, so 2,560,000 gives
                // 2.5M and 2,040,000 gives 2M.
                val mod = number % 1000000L / 100000
                return if (mod > 0) "${number / 1000000L}.${mod}M" else "${number / 1000000L}M"
            } else if (number >= 1000L) {
                // For example, 1,999 gives 1.9K.
                val mod = number % 1000L / 100
                return if (mod > 0) "${number / 1000L}.${mod}K" else "${number / 1000L}K"
            }
        }
        // Non-cash values below 1000, including negative ones, are printed as plain digits.
        return number.toString()
    }
}
