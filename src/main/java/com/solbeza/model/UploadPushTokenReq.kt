package com.solbeza.model

import android.os.Parcelable

import com.solbeza.SolbezaApplication

import app.animation.DeviceUtil
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

/**
 * The deviceId default is computed when the request is built, so SolbezaApplication.instance
 * must already be set.
 */
@Parcelize
data class UploadPushTokenReq(
    @SerializedName("token")
    @field:Expose
    var token: String,
    @SerializedName("deviceId")
    @field:Expose
    var deviceId: String = DeviceUtil.getUniqueId(SolbezaApplication.instance)
) : BaseReq(CommonParam()), Parcelable
