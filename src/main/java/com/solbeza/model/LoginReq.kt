/*
 * Login request that sends an optional token or Facebook access token plus a device id, built on
 * BaseReq with a new CommonParam and parcelable.
 */
package com.solbeza.model

import android.os.Parcelable
import app.animation.DeviceUtil
import com.solbeza.SolbezaApplication
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class LoginReq(
    @SerializedName("token") @Expose var token: String? = null,
    @SerializedName("facebookAccessToken") @Expose var facebookAccessToken: String? = null,
    @SerializedName("deviceId") @Expose var deviceId: String = DeviceUtil.getUniqueId(
        SolbezaApplication.instance
    )
) : BaseReq(CommonParam()), Parcelable
