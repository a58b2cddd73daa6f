/*
 * Parcelable holder for a home-data timestamp and day string.
 */
package com.solbeza.main

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class AbsGameItem(
    var timestampFromHomeData: Long,
    var todayFromHomeData: String
) : Parcelable
