/*
 * Keeps one app-level flag, which travels through a Parcel as an Int.
 */
package com.norrevik.appbase.model

import android.os.Parcel
import android.os.Parcelable

data class SystemApp(
    var openShiftFirstTime: Boolean = true
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Parcel has no Boolean write here, so true is written as 1 and false as 0. On reading,
        // any nonzero value becomes true.
        parcel.writeInt(if (openShiftFirstTime) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SystemApp> {
        override fun createFromParcel(parcel: Parcel): SystemApp {
            return SystemApp(
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<SystemApp?> {
            return arrayOfNulls(size)
        }
    }
}
