/*
 * Holds optional contact details and social links that Gson maps from JSON through the serialized
 * names. It flattens them into an Android Parcel so the object can travel between components. A
 * Parcel carries no field names, so the parcel constructor must read the six strings in exactly
 * the order that writeToParcel writes them.
 */
package com.norrevik.appbase.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class AppConfigInfo(
    @SerializedName("email") val email: String? = null,
    @SerializedName("phone_number") val phoneNumber: String? = null,
    @SerializedName("link_contact") val linkContact: String? = null,
    @SerializedName("link_facebook") val linkFacebook: String? = null,
    @SerializedName("link_instagram") val linkInstagram: String? = null,
    @SerializedName("link_zalo") val linkZalo: String? = null
) : Parcelable {
    /**
     * Reads the fields by position. A null written by writeString reads back as null, so absent
     * values survive the round trip.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    /**
     * Writes email first and linkZalo last. Adding or reordering a field needs the same change in
     * the parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(email)
        parcel.writeString(phoneNumber)
        parcel.writeString(linkContact)
        parcel.writeString(linkFacebook)
        parcel.writeString(linkInstagram)
        parcel.writeString(linkZalo)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR so the platform finds it as the required static Creator field
     * when it unparcels the class.
     */
    companion object CREATOR : Parcelable.Creator<AppConfigInfo> {
        override fun createFromParcel(parcel: Parcel): AppConfigInfo {
            return AppConfigInfo(parcel)
        }

        override fun newArray(size: Int): Array<AppConfigInfo?> {
            return arrayOfNulls(size)
        }
    }
}
