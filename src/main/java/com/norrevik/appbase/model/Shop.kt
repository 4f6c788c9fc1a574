package com.norrevik.appbase.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * A shop with its place on the map.
 */
@Parcelize
data class Shop(
    var storeId: String? = null,
    var storeName: String? = null,
    var storeLatitude: Double? = null,
    var storeLongitude: Double? = null
) : Parcelable
