/*
 * Removes start and end marker strings from text and passes each marked segment's position in the
 * cleaned text to block, which applies the spans. Null or blank input returns null.
 */
package app.util

import android.text.SpannableString
import java.util.regex.Pattern

object PlaceholderSpanner {

    fun spanPlaceholders(
        rawText: String?,
        startPlaceholderStr: String,
        endPlaceholderStr: String,
        block: (SpannableString, startIndex: Int, end: Int) -> Unit
    ): SpannableString? {
        if (rawText.isNullOrBlank()) {
            return null
        }

        val cleanText = Regex("$startPlaceholderStr|$endPlaceholderStr").replace(rawText, "")
        val spannableString = SpannableString(cleanText)
        val pattern = Pattern.compile("(?<=$startPlaceholderStr).+?(?=$endPlaceholderStr)")
        val matcher = pattern.matcher(rawText)
        var offset = 0
        while (matcher.find()) {
            // Raw indices are mapped to cleaned indices by subtracting the markers before them:
            // with "<<" and ">>", d in "a<<b>>c<<d>>" is at raw index 9, which gives 9-2-4=3 in
            // "abcd".
            val start = matcher.start() - startPlaceholderStr.length - offset
            val end = matcher.end() - startPlaceholderStr.length - offset
            block.invoke(spannableString, start, end)
            offset += startPlaceholderStr.length + endPlaceholderStr.length
        }

        return spannableString
    }
}
