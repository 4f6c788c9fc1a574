/*
 * Holds a point programme's id and name from JSON, passed through a Parcel as two strings in a
 * fixed order.
 */
package com.norrevik.appbase.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * A loyalty point programme that a top-up credits.
 */
data class Point(
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("name")
    var name: String? = null
) : Parcelable {
    /**
     * Reads the id before the name, the order writeToParcel uses. Both may come back null.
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

    companion object CREATOR : Parcelable.Creator<Point> {
        override fun createFromParcel(parcel: Parcel) = Point(parcel)

        override fun newArray(size: Int): Array<Point?> = arrayOfNulls(size)
    }
}
