/*
 * ObjectBox entity and Parcelable that Gson maps from the showWelcomeLastDay field. When Gson
 * honours @Expose, the id is left out in both directions.
 */
package com.solbeza.model

import android.os.Parcelable
import app.cache.Identifiable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import io.objectbox.annotation.Entity
import kotlinx.android.parcel.Parcelize

@Entity
@Parcelize
data class WelcomeBackModel(
        @Expose(deserialize = false, serialize = false)
        override var id: Long = 0,

        @Expose
        @SerializedName("showWelcomeLastDay")
        var showWelcomeLastDay: String
) : Parcelable, Identifiable
