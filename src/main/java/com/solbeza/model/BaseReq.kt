package com.solbeza.model

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * @Description : 请求
 */
@Parcelize
open class BaseReq(
    @Expose
    @SerializedName("commonParam")
    var commonParam: CommonParam,
) : Parcelable
