/*
 * Holds a payment method's id and name, read from JSON and sent through a Parcel as two strings in
 * the same order both ways.
 */
package com.norrevik.appbase.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * A top-up payment method of a store (e.g. id COD for cash).
 */
data class Method(
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("name")
    var name: String? = null
) : Parcelable {
    /**
     * Reads the id before the name, as writeToParcel writes them. Swapping either side would swap
     * the two values.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<Method> {
        override fun createFromParcel(parcel: Parcel) = Method(parcel)

        override fun newArray(size: Int): Array<Method?> = arrayOfNulls(size)
    }
}
