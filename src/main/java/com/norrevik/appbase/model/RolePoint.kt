/*
 * Carries a name, role and role name, filled by Gson from the JSON keys in the annotations, and
 * passes between Android components as a Parcelable.
 */
package com.norrevik.appbase.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class RolePoint(
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("role")
    var role: String? = null,
    @SerializedName("role_name")
    var roleName: String? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(role)
        parcel.writeString(roleName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RolePoint> {
        override fun createFromParcel(parcel: Parcel): RolePoint {
            // Reads the strings positionally, so this order must match writeToParcel exactly;
            // reordering one side silently swaps field values.
            return RolePoint(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<RolePoint?> {
            return arrayOfNulls(size)
        }
    }
}
