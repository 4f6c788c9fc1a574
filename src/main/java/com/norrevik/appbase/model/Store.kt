/*
 * Holds one store record whose properties Gson fills from the JSON keys named in @SerializedName,
 * and lets Android pass it between components as a Parcelable. writeToParcel writes the ten
 * nullable strings in constructor order, and CREATOR.createFromParcel reads them back by position
 * into that same constructor, so the two sequences must stay aligned.
 */
package com.norrevik.appbase.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Store(

    @SerializedName("_id") var _id: String? = null,
    @SerializedName("store_id") var storeId: String? = null,
    @SerializedName("store_name") var storeName: String? = null,
    @SerializedName("store_address") var storeAddress: String? = null,
    @SerializedName("brand_id") var brandId: String? = null,
    @SerializedName("wallet_id") var walletId: String? = null,
    @SerializedName("wallet_fullname") var walletFullName: String? = null,
    @SerializedName("wallet_phone") var walletPhone: String? = null,
    @SerializedName("image_path") var imagePath: String? = null,
    @SerializedName("image_path_thumb") var imagePathThumb: String? = null

) : Parcelable {

    /**
     * writeString accepts null, so missing values come back as null. Adding, removing or
     * reordering a property here without the same change in createFromParcel shifts every later
     * value into the wrong field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(_id)
        parcel.writeString(storeId)
        parcel.writeString(storeName)
        parcel.writeString(storeAddress)
        parcel.writeString(brandId)
        parcel.writeString(walletId)
        parcel.writeString(walletFullName)
        parcel.writeString(walletPhone)
        parcel.writeString(imagePath)
        parcel.writeString(imagePathThumb)
    }

    /**
     * Returning 0 declares that the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Store> {
        override fun createFromParcel(parcel: Parcel): Store {
            return Store(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Each slot of the array starts as null.
         */
        override fun newArray(size: Int): Array<Store?> {
            return arrayOfNulls(size)
        }
    }
}
