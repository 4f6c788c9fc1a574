/*
 * Models an account with an id, an optional phone and a token, parsed from JSON and passed between
 * Android components as a Parcel. Writing and reading follow one fixed order of id, phone, token,
 * so both sides must change together.
 */
package com.norrevik.appbase.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Accountkit(
        @field:SerializedName("id")
        var id: Long = 0,

        @field:SerializedName("phone")
        var dmAccountKitPhone: AccountKitPhone? = null,

        @field:SerializedName("token")
        var token: String? = null) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        // Presence flag, then the nested phone written inline
        val phone = dmAccountKitPhone
        if (phone != null) {
            parcel.writeInt(1)
            phone.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(token)
    }

    companion object CREATOR : Parcelable.Creator<Accountkit> {
        override fun createFromParcel(parcel: Parcel): Accountkit {
            return Accountkit(
                    parcel.readLong(),
                    if (parcel.readInt() != 0) AccountKitPhone.CREATOR.createFromParcel(parcel) else null,
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<Accountkit?> {
            return arrayOfNulls(size)
        }
    }
}
