/*
 * Wraps the Merchant list that Gson maps from the objects key and makes it Parcelable. The list
 * may be null, so the parcel starts with a presence int: a lone 0 for null, or 1 followed by the
 * count and then each Merchant written by its own writeToParcel. The Parcel constructor reads the
 * same sequence and builds every entry with Merchant.CREATOR.
 */
package com.norrevik.appbase.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class RestMerchant(
        @SerializedName(value = "objects") @Expose
        var mResult: ArrayList<Merchant>? = null
) : Parcelable {
        /**
         * A 1 flag followed by a count of 0 yields an empty list rather than null, so null and
         * empty stay distinct across the round trip; two merchants arrive as 1, 2 and then their
         * two bodies.
         */
        constructor(parcel: Parcel) : this(
                if (parcel.readInt() != 0) {
                        ArrayList<Merchant>().apply {
                                var size = parcel.readInt()
                                while (size != 0) {
                                        add(Merchant.CREATOR.createFromParcel(parcel))
                                        size--
                                }
                        }
                } else null
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
                if (mResult != null) {
                        parcel.writeInt(1)
                        parcel.writeInt(mResult!!.size)
                        for (p in mResult!!) {
                                p.writeToParcel(parcel, 0)
                        }
                } else {
                        parcel.writeInt(0)
                }
        }

        override fun describeContents(): Int {
                return 0
        }

        companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<RestMerchant> {
                        override fun createFromParcel(parcel: Parcel): RestMerchant {
                                return RestMerchant(parcel)
                        }

                        override fun newArray(size: Int): Array<RestMerchant?> {
                                return arrayOfNulls(size)
                        }
                }
        }
}
