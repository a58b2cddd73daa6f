/*
 * Parcelable result of a retry: a code (default -1), an optional message and an optional Bundle of
 * extra data.
 */
package com.solbeza.base

import android.os.Bundle
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class RetryInfo(
    var code: Int = -1,
    var msg: String? = null,
    var data: Bundle? = null
) : Parcelable {

    override fun toString(): String = "RetryInfo(" +
            "code=$code, " +
            "msg=$msg, " +
            "data=$data)"

}
