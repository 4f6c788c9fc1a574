/*
 * Wraps the OrderHistory list that Gson maps from the objects key and makes it Parcelable. Because
 * the list is non-null with an empty default, the parcel carries only the count and then each
 * OrderHistory written by its own writeToParcel. The Parcel constructor must read that same
 * layout, rebuilding entries with OrderHistory.CREATOR in the order they were written.
 */
package com.norrevik.appbase.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class RestOrderHistory(
        @SerializedName(value = "objects")
        var mResult: ArrayList<OrderHistory> = ArrayList()
) : Parcelable {
        /**
         * A count of 3 makes the loop call OrderHistory.CREATOR three times, each call consuming
         * the next entry's bytes.
         */
        constructor(parcel: Parcel) : this(
                ArrayList<OrderHistory>().apply {
                        var size = parcel.readInt()
                        while (size != 0) {
                                add(OrderHistory.CREATOR.createFromParcel(parcel))
                                size--
                        }
                }
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(mResult.size)
                for (p in mResult) {
                        p.writeToParcel(parcel, 0)
                }
        }

        override fun describeContents(): Int {
                return 0
        }

        companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<RestOrderHistory> {
                        override fun createFromParcel(parcel: Parcel): RestOrderHistory {
                                return RestOrderHistory(parcel)
                        }

                        override fun newArray(size: Int): Array<RestOrderHistory?> {
                                return arrayOfNulls(size)
                        }
                }
        }
}
