/*
 * Converts a NodelInfo to and from a JSON string with ApiProvider.lenientGson, in the same way as
 * ConvertNodeInfoToString.
 */
package com.solbeza.dao

import com.solbeza.model.NodelInfo

import app.network2.ApiProvider

import io.objectbox.converter.PropertyConverter

class NodeInfoToString : PropertyConverter<NodelInfo?, String> {
    override fun convertToDatabaseValue(entityProperty: NodelInfo?): String {
        // Null is written as an empty string. On read, null or blank text returns null without
        // calling Gson.
        return if (entityProperty == null) {
            ""
        } else {
            ApiProvider.lenientGson.toJson(entityProperty)
        }
    }

    override fun convertToEntityProperty(databaseValue: String?): NodelInfo? {
        if (databaseValue.isNullOrBlank()) {
            return null
        }
        return ApiProvider.lenientGson.fromJson(
            databaseValue,
            NodelInfo::class.java
        )
    }
}
