/*
 * Holds one payment method record mapped from JSON keys by Gson annotations, and makes it
 * Parcelable so it can be passed between Android components. writeToParcel and the Parcel
 * constructor must handle all twelve fields in the same order, since a Parcel carries no field
 * names.
 */
package com.norrevik.appbase.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ListPaymentMethods(
        @SerializedName("id") var id: String? = null,
        @SerializedName("name") var name: String? = null,
        @SerializedName("active") var active: Int = 0,
        @SerializedName("description") var description: String? = null,
        @SerializedName("is_trace_no") var isTraceNo: Int = 0,
        @SerializedName("image") var image: String? = null,
        @SerializedName("sort") var sort: Int = 0,
        @SerializedName("foodbook_id") var foodbookId: String? = null,
        @SerializedName("point_name") var pointName: String? = null,
        @SerializedName("is_return_money") var isReturnMoney: Int = 0,
        @SerializedName("payment_type") var paymentType: Int = 0,
        @SerializedName("") var selected: Boolean = false
) : Parcelable {

    /**
     * The Int fields are non-null, so each is read as a single int with no presence flag. The last
     * int becomes selected, which is true for any non-zero value.
     */
    constructor(parcel: Parcel) : this(parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt() != 0)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeInt(active)
        parcel.writeString(description)
        parcel.writeInt(isTraceNo)
        parcel.writeString(image)
        parcel.writeInt(sort)
        parcel.writeString(foodbookId)
        parcel.writeString(pointName)
        parcel.writeInt(isReturnMoney)
        parcel.writeInt(paymentType)
        // The Boolean is written as an int, 1 for true and 0 for false, and the constructor reads
        // any non-zero value back as true.
        parcel.writeInt(if (selected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ListPaymentMethods> {
        override fun createFromParcel(parcel: Parcel): ListPaymentMethods {
            return ListPaymentMethods(parcel)
        }

        override fun newArray(size: Int): Array<ListPaymentMethods?> {
            return arrayOfNulls(size)
        }
    }
}
