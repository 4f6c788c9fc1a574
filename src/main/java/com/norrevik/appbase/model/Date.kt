/*
 * Holds a nullable start and end Long under the DateStart and DateEnd JSON keys for Gson, and
 * moves them through a Parcel, with CREATOR calling the Parcel constructor.
 */
package com.norrevik.appbase.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Date(@SerializedName("DateStart") var DateStart: Long? = null,
                @SerializedName("DateEnd") var DateEnd: Long? = null) : Parcelable {
  constructor(parcel: Parcel) : this(
      if (parcel.readInt() != 0) parcel.readLong() else null,
      if (parcel.readInt() != 0) parcel.readLong() else null) {
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    // Each Long is preceded by an int flag, 1 when present and 0 when null, because a bare long
    // cannot carry null; for example, DateStart=null and DateEnd=5 write 0, 1, 5.
    if (DateStart != null) {
      parcel.writeInt(1)
      parcel.writeLong(DateStart!!)
    } else {
      parcel.writeInt(0)
    }

    if (DateEnd != null) {
      parcel.writeInt(1)
      parcel.writeLong(DateEnd!!)
    } else {
      parcel.writeInt(0)
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<Date> {
    override fun createFromParcel(parcel: Parcel): Date {
      return Date(parcel)
    }

    override fun newArray(size: Int): Array<Date?> {
      return arrayOfNulls(size)
    }
  }
}
