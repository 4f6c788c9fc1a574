/*
 * Wraps the Method list that Gson maps from the objects key and makes it Parcelable. The list
 * defaults to empty and is never null, so no presence flag is written. The parcel holds the count
 * followed by each Method in list order, and the Parcel constructor reads the count and rebuilds
 * that many entries with Method.CREATOR.
 */
package com.norrevik.appbase.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class RestMethod(
        @SerializedName(value = "objects")
        var mResult: ArrayList<Method> = ArrayList()
) : Parcelable {
        /**
         * The loop runs once per counted entry, so an empty list, written as a single 0, reads
         * back as an empty list.
         */
        constructor(parcel: Parcel) : this(
                ArrayList<Method>().apply {
                        var size = parcel.readInt()
                        while (size != 0) {
                                add(Method.CREATOR.createFromParcel(parcel))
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
                val CREATOR = object : Parcelable.Creator<RestMethod> {
                        override fun createFromParcel(parcel: Parcel): RestMethod {
                                return RestMethod(parcel)
                        }

                        override fun newArray(size: Int): Array<RestMethod?> {
                                return arrayOfNulls(size)
                        }
                }
        }
}
