/*
 * ObjectBox converter that stores a list of AdItemConfig as a JSON array through
 * ApiProvider.lenientGson and parses it back into a list.
 */
package com.solbeza.dao

import com.solbeza.model.AdItemConfig

import app.network2.ApiProvider

import com.google.gson.reflect.TypeToken

import io.objectbox.converter.PropertyConverter

class ListAdItemConfigToString : PropertyConverter<List<AdItemConfig>?, String> {
    override fun convertToDatabaseValue(entityProperty: List<AdItemConfig>?): String {
        // Only null becomes ""; an empty list is written as "[]".
        return if (entityProperty == null) {
            ""
        } else {
            ApiProvider.lenientGson.toJson(entityProperty)
        }
    }

    override fun convertToEntityProperty(databaseValue: String?): List<AdItemConfig> {
        val intList = mutableListOf<AdItemConfig>()
        // Blank text yields a new empty list, so a stored null comes back as an empty list, not
        // null.
        if (databaseValue.isNullOrBlank()) {
            return intList
        }
        // The anonymous TypeToken subclass keeps the List<AdItemConfig> element type, which
        // erasure would otherwise lose, so items parse as AdItemConfig.
        return ApiProvider.lenientGson.fromJson(
            databaseValue,
            object : TypeToken<List<AdItemConfig>>() {}.type
        )
    }

}
