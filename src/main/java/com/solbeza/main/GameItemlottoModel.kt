/*
 * Parcelable lotto item holding home data, display flags, how-to-play entries and LottoBaseInfo;
 * only the flags affect its count and content.
 */
package com.solbeza.main

import android.os.Parcelable
import app.brinefen.CountSource
import com.solbeza.model.LottoBaseInfo
import com.solbeza.model.NodelInfo
import kotlinx.android.parcel.Parcelize

@Parcelize
data class GameItemlottoModel(
    var absGameItem: AbsGameItem,
    var isShowTop: Boolean,
    var isRevealNow: Boolean,
    var isWaitReveal: Boolean,
    var howPlayList: List<NodelInfo>,
    var todayFromHomeData: String,
    var lottoInfo: LottoBaseInfo
) : CountSource, Parcelable {
    override val id: String
        get() = "javaClass"
    /**
     * 3 when isShowTop is true, otherwise 20.
     */
    override val count: Int
        get() = if (isShowTop) 3 else 20
    /**
     * Joins the three flags as text, for example true, false, false gives truefalsefalse.
     */
    override val content: String
        get() = "$isShowTop$isRevealNow$isWaitReveal"

}
