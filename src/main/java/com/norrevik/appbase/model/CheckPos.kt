/*
 * Carries a store id, store parent, wallet id, wallet name and store name, which Gson reads from
 * JSON, and passes them between Android components as a Parcelable. Writing and reading are
 * positional. The nullable Int store id goes first behind a presence flag, and four nullable
 * strings follow it. The fields are mutable vars, so a parceled copy holds only the values present
 * at write time.
 */
package com.norrevik.appbase.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CheckPos(
    @SerializedName("store_id")
    var store_id: Int? = null,

    @SerializedName("store_parent")
    var store_parent: String? = null,

    @SerializedName("wallet_id")
    var wallet_id: String? = null,

    @SerializedName("wallet_name")
    var wallet_name: String? = null,

    @SerializedName("store_name")
    var store_name: String? = null
) : Parcelable {
    /**
     * Reads the presence flag first. A 0 yields null without reading another int, which matches
     * the write side skipping the value. For example, a null store_id is written as [0], and 7 is
     * written as [1, 7].
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A presence flag precedes the nullable store id
        val storeId = store_id
        // The local copy is checked because store_id is a var, and Kotlin will not smart cast it
        // to Int for writeInt.
        if (storeId != null) {
            parcel.writeInt(1)
            parcel.writeInt(storeId)
        } else {
            parcel.writeInt(0)
        }
        // The four strings need no flag, since writeString and readString already round-trip null.
        parcel.writeString(store_parent)
        parcel.writeString(wallet_id)
        parcel.writeString(wallet_name)
        parcel.writeString(store_name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CheckPos> {
        override fun createFromParcel(parcel: Parcel): CheckPos {
            return CheckPos(parcel)
        }

        override fun newArray(size: Int): Array<CheckPos?> {
            return arrayOfNulls(size)
        }
    }
}
