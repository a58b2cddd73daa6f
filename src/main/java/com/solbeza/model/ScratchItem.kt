package com.solbeza.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A filler symbol of the scratch grid; id names its drawable.
 */
data class ScratchItem(
    @Expose @SerializedName("id") var id: String = ""
)
