/*
 * Holds a store record of three nullable strings mapped from JSON keys by Gson annotations, made
 * Parcelable for passing between Android components.
 */
package com.norrevik.appbase.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ListStore(
        @SerializedName("store_id") var storeId: String? = null,
        @SerializedName("store_name") var storeName: String? = null,
        @SerializedName("brand_id") var brandId: String? = null
) : Parcelable {

    /**
     * Reads the strings in the order writeToParcel writes them: storeId, storeName, then brandId.
     * If either order changed, values would land in the wrong fields.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(storeId)
        parcel.writeString(storeName)
        parcel.writeString(brandId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ListStore> {
        override fun createFromParcel(parcel: Parcel): ListStore {
            return ListStore(parcel)
        }

        override fun newArray(size: Int): Array<ListStore?> {
            return arrayOfNulls(size)
        }
    }
}
