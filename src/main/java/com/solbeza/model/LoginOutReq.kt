package com.solbeza.model

import app.animation.ErrorLogPaths
import com.solbeza.SolbezaApplication
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * The default deviceId is read from ErrorLogPaths.getLogPath, so the application instance must
 * already exist.
 */
@Parcelize
data class LoginOutReq(
    @SerializedName("deviceId")
    @Expose
    var deviceId: String? = ErrorLogPaths.getLogPath(SolbezaApplication.getInstance())
):BaseReq(CommonParam()) {

}
