/*
 * ObjectBox converter that stores a list of Ints as one comma-joined string and splits it back on
 * read.
 */
package com.solbeza.dao

import android.text.TextUtils

import io.objectbox.converter.PropertyConverter

class ConvertListIntToString : PropertyConverter<List<Int>, String> {
    override fun convertToDatabaseValue(entityProperty: List<Int>?): String {
        // Null and empty lists both become "", which reads back as an empty list. For example, [3,
        // 10, 7] is stored as "3,10,7".
        return if (entityProperty.isNullOrEmpty()) {
            ""
        } else {
            TextUtils.join(",", entityProperty)
        }
    }

    override fun convertToEntityProperty(databaseValue: String?): List<Int> {
        val intList = mutableListOf<Int>()
        if (databaseValue.isNullOrBlank()) {
            return intList
        } else {
            databaseValue.split(",").forEach {
                // Each piece must be a plain integer. A space or an empty piece, as in "1,,2",
                // makes toInt throw NumberFormatException.
                intList.add(it.toInt())
            }
        }
        return intList
    }
}
