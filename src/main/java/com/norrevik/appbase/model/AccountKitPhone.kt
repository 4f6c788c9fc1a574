/*
 * Holds a phone number read from JSON and lets it travel in a Parcel; writeToParcel and
 * createFromParcel must keep the same order: number, country prefix, national number.
 */
package com.norrevik.appbase.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AccountKitPhone(
        @field:SerializedName("number")
        var number: String? = null,

        @field:SerializedName("country_prefix")
        var country_prefix: Int = 0,

        @field:SerializedName("national_number")
        var national_number: Int = 0): Parcelable {

    override fun describeContents() = 0
    /**
     * Accountkit calls this directly to write the phone inline, so adding a field here changes its
     * parcel layout too.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(number)
        dest.writeInt(country_prefix)
        dest.writeInt(national_number)
    }

    companion object CREATOR : Parcelable.Creator<AccountKitPhone> {
        override fun createFromParcel(parcel: Parcel) =
                AccountKitPhone(
                        parcel.readString(),
                        parcel.readInt(),
                        parcel.readInt())

        override fun newArray(size: Int) = arrayOfNulls<AccountKitPhone>(size)
    }
}
