/*
 * Holds the game resource configuration, which is a list of scratch group configs read from JSON.
 */
package com.solbeza.model

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * The list is non-null in Kotlin, but nothing here supplies a default if the key is missing.
 */
@Parcelize
data class GameResConfigModel(
    @Expose
    @SerializedName("scratchGroupConfigs")
    var scratchGroupConfigs: List<ScratchGroupConfig>
) : Parcelable
