/*
 * Request body carrying an invite code, with a newly built CommonParam handed to BaseReq.
 */
package com.solbeza.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class BindFriendCodeReq(
    @Expose
    @SerializedName("invitedLuckyCode")
    val invitedLuckyCode: String
) : BaseReq(CommonParam())
