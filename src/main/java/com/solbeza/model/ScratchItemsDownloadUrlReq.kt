package com.solbeza.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * The scratch group ids the app already has locally.
 */
@Parcelize
data class ScratchItemsDownloadUrlReq(
    @Expose @SerializedName("groupIds") var groupIds: Set<Int>
) : BaseReq(CommonParam())
