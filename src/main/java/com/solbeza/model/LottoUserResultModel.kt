/*
 * Records one user's lotto result for a day, with number lists and an income amount. It is stored
 * with ObjectBox, read from JSON by Gson, and parcelable.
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
data class LottoUserResultModel(
    @Expose(serialize = false, deserialize = false) override var id: Long = 0,
    @SerializedName("day") @Expose var day: String = "",
    @SerializedName("formatDay") @Expose var formatDay: String = "",
    @SerializedName("numbers") @Expose var numbers: List<Int>? = null,
    @SerializedName("resultTimestamp") @Expose var resultTimestamp: Long = 0,
    @SerializedName("resultIncome") @Expose var resultIncome: NodelInfo? = null,
    @SerializedName("resultNumber") @Expose var resultNumber: List<Int>? = null
) : Parcelable, Identifiable
