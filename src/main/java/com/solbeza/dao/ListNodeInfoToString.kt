/*
 * ObjectBox converter that keeps a list of NodelInfo as a Gson JSON array string and rebuilds the
 * list when reading.
 */
package com.solbeza.dao

import com.solbeza.model.NodelInfo

import app.network2.ApiProvider

import com.google.gson.reflect.TypeToken

import io.objectbox.converter.PropertyConverter

class ListNodeInfoToString : PropertyConverter<List<NodelInfo>, String> {
    override fun convertToDatabaseValue(entityProperty: List<NodelInfo>?): String {
        // Null maps to "", while an empty list maps to "[]" and reads back as an empty list.
        return if (entityProperty == null) {
            ""
        } else {
            ApiProvider.lenientGson.toJson(entityProperty)
        }
    }

    override fun convertToEntityProperty(databaseValue: String?): List<NodelInfo> {
        val intList = mutableListOf<NodelInfo>()
        // Blank text skips Gson and returns an empty mutable list, so the declared non-null return
        // type holds.
        if (databaseValue.isNullOrBlank()) {
            return intList
        }
        // The TypeToken carries the element type, so Gson builds NodelInfo items instead of
        // generic maps.
        return ApiProvider.lenientGson.fromJson(
            databaseValue,
            object : TypeToken<List<NodelInfo>>() {}.type
        )
    }
}
