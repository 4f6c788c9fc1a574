/*
 * Pairs a nullable name and phone under the same JSON key names for Gson, and round-trips them
 * through a Parcel via CREATOR and the Parcel constructor.
 */
package com.norrevik.appbase.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Demo(@SerializedName("name") var name: String? = null,
                @SerializedName("phone") var phone: String? = null) : Parcelable {
  constructor(parcel: Parcel) : this(
      parcel.readString(),
      parcel.readString()) {
  }

  /**
   * Fields go in the order the constructor reads them, and null strings come back as null.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(name)
    parcel.writeString(phone)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<Demo> {
    override fun createFromParcel(parcel: Parcel): Demo {
      return Demo(parcel)
    }

    override fun newArray(size: Int): Array<Demo?> {
      return arrayOfNulls(size)
    }
  }
}
