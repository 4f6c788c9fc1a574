/*
 * Holds a merchant's id, name and logo URL, read from JSON under the serialized names and sent
 * between components as a Parcel of three strings.
 */
package com.norrevik.appbase.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * A merchant a member is connected to.
 */
data class Merchant(
    @SerializedName("merchant_id")
    var merchantId: String? = null,
    @SerializedName("merchant_name")
    var merchantName: String? = null,
    @SerializedName("merchant_logo_url")
    var merchantLogoUrl: String? = null
) : Parcelable {
    /**
     * The three strings are read in write order: id, then name, then logo URL. A Parcel keeps no
     * field names, so the order alone matches them up.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    /**
     * writeString accepts null, so a missing field survives the round trip as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(merchantId)
        parcel.writeString(merchantName)
        parcel.writeString(merchantLogoUrl)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<Merchant> {
        override fun createFromParcel(parcel: Parcel) = Merchant(parcel)

        override fun newArray(size: Int): Array<Merchant?> = arrayOfNulls(size)
    }
}
