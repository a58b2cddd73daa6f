/*
 * A numeric amount tagged with a unit, stored with ObjectBox, read from JSON, and shown as text
 * through NumberFormatter. The unit decides whether the number is formatted as cash or as tokens.
 */
package com.solbeza.model

import android.os.Parcelable
import app.cache.Identifiable
import app.util.NumberFormatter
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import io.objectbox.annotation.Entity
import kotlinx.android.parcel.Parcelize

@Entity
@Parcelize
data class NodelInfo(
    @Expose(
        serialize = false,
        deserialize = false
    ) override var id: Long = 0,
    @SerializedName("unit") @Expose var unit: String = "token",
    @SerializedName("number") @Expose var number: Long = 0
) : Parcelable, Identifiable {

    /**
     * A unit of "cash" gives cash formatting; any other unit, including the default "token", gives
     * token formatting.
     */
    fun formatAmount(): String {
        return if (isCash()) {
            NumberFormatter.formatCash(number.toLong())
        } else {
            NumberFormatter.formatToken(number.toLong())
        }
    }

    /**
     * Only the token branch adds a label: with the default delimiter, the token-formatted number,
     * a newline and "tokens"; a cash amount gets neither the delimiter nor the label.
     */
    fun formatAmountWithDelimiter(delimiter: String = "\n"): String {
        return if (isCash()) {
            NumberFormatter.formatCash(number.toLong())
        } else {
            NumberFormatter.formatToken(number.toLong()) + delimiter + "tokens"
        }
    }

    fun formatAmountText(): String {
        return if (isCash()) {
            NumberFormatter.formatCash(number.toLong())
        } else {
            NumberFormatter.formatToken(number.toLong())
        }
    }

    /**
     * The match ignores case, so "Cash" or "CASH" also count as cash.
     */
    fun isCash() = "cash".equals(unit, true)
}
