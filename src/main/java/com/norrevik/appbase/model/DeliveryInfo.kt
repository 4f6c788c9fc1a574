/*
 * Carries an order code, an address and a lng/lat pair mapped from snake-case JSON keys by Gson,
 * and writes them to a Parcel that CREATOR turns back into an instance through the secondary
 * constructor.
 */
package com.norrevik.appbase.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class DeliveryInfo(@SerializedName("order_code") var orderCode: String? = null,
                        @SerializedName("address") var address: String? = null,
                        @SerializedName("lng") var lng: Double? = null,
                        @SerializedName("lat") var lat: Double? = null) : Parcelable {
  /**
   * Reads in write order: two strings, then for lng and lat a presence int, followed by the double
   * only when that int is nonzero.
   */
  constructor(parcel: Parcel) : this(
      parcel.readString(),
      parcel.readString(),
      if (parcel.readInt() != 0) parcel.readDouble() else null,
      if (parcel.readInt() != 0) parcel.readDouble() else null)

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(orderCode)
    parcel.writeString(address)
    // A null coordinate writes only a 0 flag, so lng=null and lat=1.5 give 0, 1, 1.5.
    if (lng != null) {
      parcel.writeInt(1)
      parcel.writeDouble(lng!!)
    } else {
      parcel.writeInt(0)
    }
    if (lat != null) {
      parcel.writeInt(1)
      parcel.writeDouble(lat!!)
    } else {
      parcel.writeInt(0)
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<DeliveryInfo> {
    override fun createFromParcel(parcel: Parcel): DeliveryInfo {
      return DeliveryInfo(parcel)
    }

    override fun newArray(size: Int): Array<DeliveryInfo?> {
      return arrayOfNulls(size)
    }
  }
}
