/*
 * Carries a wallet balance plus its point labels and image URLs, filled by Gson from the keys in
 * @SerializedName and passed on as a Parcelable. The nullable balance is written behind a presence
 * flag, and the six strings follow in constructor order. createFromParcel reads them back in
 * exactly that order.
 */
package com.norrevik.appbase.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Wallet(
    @SerializedName("balance") var walletBalance: Long? = 0,
    @SerializedName("description") var description: String? = null,
    @SerializedName("symbol") var symbol: String? = null,
    @SerializedName("point_logo_url") var pointLogoUrl: String? = null,
    @SerializedName("point_display_name") var name: String? = null,
    @SerializedName("point_name") var walletPoint: String? = null,
    @SerializedName("point_background_url") var pointBackgroundUrl: String? = null

) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A presence flag precedes the nullable balance
        walletBalance?.let {
            // A balance of 500 writes 1 and then 500.
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: kotlin.run {
            // A null balance writes only the 0 flag and no Long, so the next value in the parcel
            // is description.
            parcel.writeInt(0)
        }
        // These strings must keep the same order as the reads that follow the balance in
        // createFromParcel.
        parcel.writeString(description)
        parcel.writeString(symbol)
        parcel.writeString(pointLogoUrl)
        parcel.writeString(name)
        parcel.writeString(walletPoint)
        parcel.writeString(pointBackgroundUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Wallet> {
        override fun createFromParcel(parcel: Parcel): Wallet {
            // The flag decides whether readLong runs. If the reader skipped this check, a 0 flag
            // would make it read description's slot as a Long.
            return Wallet(
                if (parcel.readInt() != 0) parcel.readLong() else null,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Wallet?> {
            return arrayOfNulls(size)
        }
    }
}
