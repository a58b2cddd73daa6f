package com.solbeza.model

import app.animation.DeviceUtil
import com.solbeza.SolbezaApplication
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * The default deviceId is read from DeviceUtil.getUniqueId, so the application instance must
 * already exist.
 */
@Parcelize
data class LoginOutReq(
    @SerializedName("deviceId")
    @Expose
    var deviceId: String? = DeviceUtil.getUniqueId(SolbezaApplication.getInstance())
):BaseReq(CommonParam()) {

}
