/*
 * ObjectBox converter that joins a list of Strings with commas for storage and splits on commas
 * when reading.
 */
package com.solbeza.dao

import android.text.TextUtils

import io.objectbox.converter.PropertyConverter

class ConvertListStringToString : PropertyConverter<List<String>, String> {
    override fun convertToDatabaseValue(entityProperty: List<String>?): String {
        return if (entityProperty.isNullOrEmpty()) {
            ""
        } else {
            TextUtils.join(",", entityProperty)
        }
    }

    override fun convertToEntityProperty(databaseValue: String?): List<String> {
        val strList = mutableListOf<String>()
        // Null, empty and blank values all read back as an empty mutable list.
        if (databaseValue.isNullOrBlank()) {
            return strList
        } else {
            // Elements must not contain commas: ["a,b", "c"] is stored as "a,b,c" and reads back
            // as three elements.
            databaseValue.split(",").forEach {
                strList.add(it)
            }
        }
        return strList
    }
}
