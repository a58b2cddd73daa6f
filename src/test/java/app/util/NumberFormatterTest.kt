/*
 * Pins NumberFormatter's display rules: cash amounts are in hundredths with a dollar sign, tokens
 * are grouped by thousands, and formatAmount shortens token amounts to K or M.
 */
package app.util

import com.solbeza.model.NodelInfo
import org.junit.Assert.assertEquals
import org.junit.Test

class NumberFormatterTest {

    @Test
    fun cashIsInHundredthsWithADollarSign() {
        assertEquals("$123.45", NumberFormatter.formatCash(12345))
        // A trailing zero in the hundredths is dropped, so 123450 shows as 1,234.5.
        assertEquals("$1,234.5", NumberFormatter.formatCash(123450))
        assertEquals("$0.05", NumberFormatter.formatCash(5))
        assertEquals("$12,345,678.91", NumberFormatter.formatCash(1234567891))
    }

    @Test
    fun tokensAreGroupedByThousands() {
        assertEquals("1,234,567", NumberFormatter.formatToken(1234567))
        assertEquals("999", NumberFormatter.formatToken(999))
    }

    @Test
    fun amountsShortenTokensToKAndMButNotCash() {
        // The unit also matches in upper case, and cash is never shortened.
        assertEquals("$12,500", NumberFormatter.formatAmount(NodelInfo(unit = "CASH", number = 1250000)))
        assertEquals("1.2M", NumberFormatter.formatAmount(NodelInfo(unit = "token", number = 1250000)))
        assertEquals("2M", NumberFormatter.formatAmount(NodelInfo(unit = "token", number = 2050000)))
        // 1599 shows as 1.5K, so the decimal is cut rather than rounded; a zero decimal, as in 7K,
        // is left out.
        assertEquals("1.5K", NumberFormatter.formatAmount(NodelInfo(unit = "token", number = 1599)))
        assertEquals("7K", NumberFormatter.formatAmount(NodelInfo(unit = "token", number = 7000)))
        assertEquals("999", NumberFormatter.formatAmount(NodelInfo(unit = "token", number = 999)))
    }
}
