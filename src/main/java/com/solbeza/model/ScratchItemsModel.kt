package com.solbeza.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ScratchItemsModel(
    @Expose @SerializedName("items") var items: List<ScratchItem> = emptyList()
)
