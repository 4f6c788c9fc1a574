/*
 * Keeps a contact's name, phone and avatar as nullable strings and copies them through an Android
 * Parcel, with CREATOR rebuilding an instance through the Parcel constructor.
 */
package com.norrevik.appbase.model

import android.os.Parcel
import android.os.Parcelable

data class Contact(var name: String? = null,
                   var phone: String? = null,
                   var avatar: String? = null) : Parcelable {
  constructor(parcel: Parcel) : this(
      parcel.readString(),
      parcel.readString(),
      parcel.readString()) {
  }

  /**
   * Order must match the constructor's reads: name, phone, avatar; a null string comes back as
   * null.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(name)
    parcel.writeString(phone)
    parcel.writeString(avatar)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<Contact> {
    override fun createFromParcel(parcel: Parcel): Contact {
      return Contact(parcel)
    }

    override fun newArray(size: Int): Array<Contact?> {
      return arrayOfNulls(size)
    }
  }
}
