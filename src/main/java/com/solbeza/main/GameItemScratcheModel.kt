/*
 * Parcelable scratch-card item that combines a ScratcheModel with home data; both its CountSource
 * id and its displayed text come from the model's name, and its count is fixed at 10.
 */
package com.solbeza.main

import android.os.Parcelable
import app.brinefen.CountSource
import com.solbeza.model.ScratcheModel
import kotlinx.android.parcel.Parcelize

@Parcelize
data class GameItemScratcheModel(
    var scratcheModel: ScratcheModel,
    var absGameItem: AbsGameItem
) : CountSource, Parcelable {
    override val id: String
        get() = scratcheModel.name
    override val count: Int
        get() = 10
    /**
     * A null image URL becomes an empty content string.
     */
    override val content: String
        get() = scratcheModel.imageUrl ?: ""

    val scratcheText: String
        get() = scratcheModel.name

    val timestamp: Long
        get() = absGameItem.timestampFromHomeData

    val todayFromHomeData: String
        get() = absGameItem.todayFromHomeData

}
