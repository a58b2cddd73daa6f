/*
 * Generic response envelope that Gson fills with data, code and message; callers check isSuccess
 * before using data.
 */
package com.solbeza.model

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * @Description : 返回信息
 */

@Parcelize
open class BaseRes<T : Parcelable>() : Parcelable {
    @Expose
    @SerializedName("data")
    var data: T? = null

    @Expose
    @SerializedName("code")
    var code: Int = -1

    @Expose
    @SerializedName("message")
    var message: String = ""

    /**
     * Only code 0 counts as success, so the default -1 reads as failure.
     */
    val isSuccess: Boolean
        get() = code == 0
}
