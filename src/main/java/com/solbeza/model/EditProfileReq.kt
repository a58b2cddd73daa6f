/*
 * Builds a profile-edit request whose four optional fields go to JSON under their serialized
 * names, along with a common parameter set.
 */
package com.solbeza.model

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Every field starts null, and Gson skips null fields unless it is set to serialize nulls, so only
 * the fields that were assigned are sent.
 */
@Parcelize
data class EditProfileReq(
    @Expose
    @SerializedName("name")
    var name: String? = null,
    @Expose
    @SerializedName("avatar")
    var avatar: String? = null,
    @Expose
    @SerializedName("phoneNumber")
    var phoneNumber: String? = null,
    @Expose
    @SerializedName("email")
    var email: String? = null
) : BaseReq(CommonParam()), Parcelable
