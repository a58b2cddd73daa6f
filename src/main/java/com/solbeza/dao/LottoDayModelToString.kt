/*
 * ObjectBox converter that keeps a LottoDayModel as its Gson JSON string, writing null as an empty
 * string and reading blank text back as null.
 */
package com.solbeza.dao

import app.network2.ApiProvider

import io.objectbox.converter.PropertyConverter

class LottoDayModelToString : PropertyConverter<LottoDayModel?, String> {
    override fun convertToDatabaseValue(entityProperty: LottoDayModel?): String {
        return if (entityProperty == null) {
            ""
        } else {
            ApiProvider.lenientGson.toJson(entityProperty)
        }
    }

    override fun convertToEntityProperty(databaseValue: String?): LottoDayModel? {
        if (databaseValue.isNullOrBlank()) {
            return null
        }
        // The three fields are filled from the JSON keys given by LottoDayModel's SerializedName
        // annotations.
        return ApiProvider.lenientGson.fromJson(
            databaseValue,
            LottoDayModel::class.java
        )
    }
}
