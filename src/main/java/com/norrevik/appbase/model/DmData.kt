/*
 * Holds a data string and an error message, read by Gson from the "data" and "error_message" keys
 * and carried across a Parcel.
 */
package com.norrevik.appbase.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class DmData(
    @SerializedName("data") var data: String? = null,
    @SerializedName("error_message") var error_message: String? = null
) : Parcelable {

    /**
     * Reads both strings in the order writeToParcel writes them, so swapping either side swaps the
     * two fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(data)
        dest.writeString(error_message)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DmData> {
        override fun createFromParcel(parcel: Parcel): DmData = DmData(parcel)
        override fun newArray(size: Int): Array<DmData?> = arrayOfNulls(size)
    }
}
