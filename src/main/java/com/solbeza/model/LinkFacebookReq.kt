package com.solbeza.model

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * @Description: Facebook 登录凭证
 */
@Parcelize
data class LinkFacebookReq(
    @Expose
    @SerializedName("facebookAccessToken")
    var token:String?=null
):BaseReq(CommonParam()),Parcelable
