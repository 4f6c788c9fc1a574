/*
 * Wraps the Point list that Gson maps from the objects key and makes it Parcelable. The list is
 * non-null and starts empty, so writeToParcel puts down the count and then each Point in order
 * with no null flag. The Parcel constructor reads the count and calls Point.CREATOR once per entry
 * to rebuild the list.
 */
package com.norrevik.appbase.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class RestPoint(
        @SerializedName(value = "objects")
        var mResult: ArrayList<Point> = ArrayList()
) : Parcelable {
        /**
         * Each entry is read straight after the previous one, so the Point layout must match on
         * both sides or later entries shift.
         */
        constructor(parcel: Parcel) : this(
                ArrayList<Point>().apply {
                        var size = parcel.readInt()
                        while (size != 0) {
                                add(Point.CREATOR.createFromParcel(parcel))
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
                val CREATOR = object : Parcelable.Creator<RestPoint> {
                        override fun createFromParcel(parcel: Parcel): RestPoint {
                                return RestPoint(parcel)
                        }

                        override fun newArray(size: Int): Array<RestPoint?> {
                                return arrayOfNulls(size)
                        }
                }
        }
}
