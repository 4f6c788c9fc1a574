/*
 * Holds one point programme's name and amount, read from JSON under the serialized names and
 * passed between components through a Parcel.
 */
package com.norrevik.appbase.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * A shift's money taken for one point programme.
 */
data class ListTopupPoint(
    @SerializedName("point_name")
    var pointName: String? = null,
    @SerializedName("amount")
    var amount: Long? = null
) : Parcelable {
    /**
     * The read order mirrors writeToParcel. The flag read first decides whether a long follows, so
     * it must stay before the amount.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readLong() else null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(pointName)
        // Writes 1 before a present amount and 0 alone for null, so a null amount is not turned
        // into 0 after a trip through a Parcel.
        parcel.writeInt(if (amount != null) 1 else 0)
        amount?.let { parcel.writeLong(it) }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<ListTopupPoint> {
        override fun createFromParcel(parcel: Parcel) = ListTopupPoint(parcel)

        override fun newArray(size: Int): Array<ListTopupPoint?> = arrayOfNulls(size)
    }
}
