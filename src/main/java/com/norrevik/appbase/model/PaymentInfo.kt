/*
 * Holds a sale's payment method id and name from JSON, sent through a Parcel as two strings.
 */
package com.norrevik.appbase.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * How a sale was paid.
 */
data class PaymentInfo(
    @SerializedName("method_id")
    var methodId: String? = null,
    @SerializedName("name")
    var name: String? = null
) : Parcelable {
    /**
     * Reads the method id and then the name, matching writeToParcel, since a Parcel matches fields
     * by position only.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(methodId)
        parcel.writeString(name)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<PaymentInfo> {
        override fun createFromParcel(parcel: Parcel) = PaymentInfo(parcel)

        override fun newArray(size: Int): Array<PaymentInfo?> = arrayOfNulls(size)
    }
}
