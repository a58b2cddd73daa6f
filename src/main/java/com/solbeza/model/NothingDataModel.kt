/*
 * A parcelable singleton that carries no data.
 */
package com.solbeza.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
object NothingDataModel : Parcelable
