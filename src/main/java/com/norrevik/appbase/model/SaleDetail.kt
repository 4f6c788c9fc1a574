/*
 * Describes one sale line, with item, quantity, price, amount, discount and flag fields, mapped
 * from JSON by Gson and sent between Android components as a Parcelable. writeToParcel emits the
 * fields in constructor order, and CREATOR rebuilds them by reading the same sequence. Any field
 * that is added, removed or moved needs the same change in both places. Nullable numbers go
 * through a presence-flag scheme that keeps null distinct from zero.
 */
package com.norrevik.appbase.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class SaleDetail(
    @SerializedName("item_name")
    var itemName: String? = null,

    @SerializedName("item_id")
    var itemId: String? = null,

    @SerializedName("quantity")
    var quantity: Int? = 0,

    @SerializedName("note")
    var note: String? = null,

    @SerializedName("item_type_id")
    var itemTypeId: String? = null,

    @SerializedName("price")
    var price: Int? = 0,

    @SerializedName("package_id")
    var packageId: String? = null,

    @SerializedName("row_state")
    var rowState: Int? = 0,

    @SerializedName("amount")
    var amount: Double? = null,

    @SerializedName("discount")
    var discount: Double? = null,

    @SerializedName("foc")
    var foc: Int? = 0,

    @SerializedName("is_eat_with")
    var isEatWith: Int? = 0,

    @SerializedName("itemOrdered")
    var itemOrdered: Int? = 0
    ) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(itemName)
        parcel.writeString(itemId)
        // Each nullable number is written as a flag int: 1 followed by the value when present, or
        // a lone 0 when null. For example, quantity 3 writes 1, 3, and a null quantity writes 0.
        quantity?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: kotlin.run {
            parcel.writeInt(0)
        }
        parcel.writeString(note)
        parcel.writeString(itemTypeId)
        price?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: kotlin.run {
            parcel.writeInt(0)
        }
        parcel.writeString(packageId)
        rowState?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: kotlin.run {
            parcel.writeInt(0)
        }
        // Doubles use the same flag but write the value with writeDouble, so the matching read
        // must call readDouble here, not readInt.
        amount?.let {
            parcel.writeInt(1)
            parcel.writeDouble(it)
        } ?: kotlin.run {
            parcel.writeInt(0)
        }
        discount?.let {
            parcel.writeInt(1)
            parcel.writeDouble(it)
        } ?: kotlin.run {
            parcel.writeInt(0)
        }
        foc?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: kotlin.run {
            parcel.writeInt(0)
        }
        isEatWith?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: kotlin.run {
            parcel.writeInt(0)
        }
        itemOrdered?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: kotlin.run {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SaleDetail> {
        override fun createFromParcel(parcel: Parcel): SaleDetail {
            // Arguments follow constructor order. Each flagged field reads its flag first and only
            // then the value, which keeps the read position aligned with what writeToParcel wrote.
            // A null produced here overrides the constructor default of 0.
            return SaleDetail(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() !=0) parcel.readInt() else null,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() !=0) parcel.readInt() else null,
                parcel.readString(),
                if (parcel.readInt() !=0) parcel.readInt() else null,
                if (parcel.readInt() !=0) parcel.readDouble() else null,
                if (parcel.readInt() !=0) parcel.readDouble() else null,
                if (parcel.readInt() !=0) parcel.readInt() else null,
                if (parcel.readInt() !=0) parcel.readInt() else null,
                if (parcel.readInt() !=0) parcel.readInt() else null
            )
        }

        override fun newArray(size: Int): Array<SaleDetail?> {
            return arrayOfNulls(size)
        }
    }
}
