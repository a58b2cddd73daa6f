/*
 * ObjectBox converter that stores a Gson JsonObject as its JSON text. A null object is stored as
 * an empty string, and blank stored text reads back as null rather than as an empty object.
 */
package com.solbeza.core

import app.network2.ApiProvider

import com.google.gson.JsonObject

import io.objectbox.converter.PropertyConverter

class JsonObjectToString : PropertyConverter<JsonObject?, String> {
    override fun convertToDatabaseValue(entityProperty: JsonObject?): String {
        return entityProperty?.toString() ?: ""
    }

    override fun convertToEntityProperty(databaseValue: String?): JsonObject? {
        if (databaseValue.isNullOrBlank()) {
            return null
        }
        return ApiProvider.lenientGson.fromJson(databaseValue, JsonObject::class.java)
    }
}
