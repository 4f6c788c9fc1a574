/*
 * Holds one item type record whose fields are filled from the JSON keys named in the Gson
 * annotations, and lets it pass between Android components as a Parcelable. writeToParcel flattens
 * the object into a Parcel, and CREATOR rebuilds it through the Parcel constructor, which must
 * read the values back in the same order. Each nullable Int is stored as a presence flag followed
 * by the value, so null survives the round trip.
 */
package com.norrevik.appbase.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class DmItemType(@SerializedName("item_type_name") var itemTypeName: String? = null,
                      @SerializedName("item_type_id") var itemTypeId: String? = null,
                      @SerializedName("active") var active: Int? = null,
                      @SerializedName("store_id") var storeId: Int? = null,
                      @SerializedName("is_material") var isMaterial: Int? = null,
                      @SerializedName("max_item_choice") var maxItemChoice: Int? = null,
                      @SerializedName("min_item_choice") var minItemChoice: Int? = null,
                      @SerializedName("sort") var sort: Int? = null

) : Parcelable {
    /**
     * Reads both strings first, then for each Int reads a flag and reads the value only if the
     * flag is non-zero. The flag is read before the value in each condition, so the reads stay in
     * the order they were written.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() != 0) parcel.readInt() else null,
            if (parcel.readInt() != 0) parcel.readInt() else null,
            if (parcel.readInt() != 0) parcel.readInt() else null,
            if (parcel.readInt() != 0) parcel.readInt() else null,
            if (parcel.readInt() != 0) parcel.readInt() else null,
            if (parcel.readInt() != 0) parcel.readInt() else null) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(itemTypeName)
        parcel.writeString(itemTypeId)
        // Writing 1 and then the value, or a lone 0 for null, matches the constructor. For
        // example, active = 5 writes 1, 5 and reads back as 5, while null writes only 0 and the
        // reader moves straight on to storeId's flag.
        if (active != null) {
            parcel.writeInt(1)
            parcel.writeInt(active!!)
        } else {
            parcel.writeInt(0)
        }
        if (storeId != null) {
            parcel.writeInt(1)
            parcel.writeInt(storeId!!)
        } else {
            parcel.writeInt(0)
        }
        if (isMaterial != null) {
            parcel.writeInt(1)
            parcel.writeInt(isMaterial!!)
        } else {
            parcel.writeInt(0)
        }
        if (maxItemChoice != null) {
            parcel.writeInt(1)
            parcel.writeInt(maxItemChoice!!)
        } else {
            parcel.writeInt(0)
        }
        if (minItemChoice != null) {
            parcel.writeInt(1)
            parcel.writeInt(minItemChoice!!)
        } else {
            parcel.writeInt(0)
        }
        if (sort != null) {
            parcel.writeInt(1)
            parcel.writeInt(sort!!)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DmItemType> {
        override fun createFromParcel(parcel: Parcel): DmItemType {
            return DmItemType(parcel)
        }

        override fun newArray(size: Int): Array<DmItemType?> {
            return arrayOfNulls(size)
        }
    }
}
