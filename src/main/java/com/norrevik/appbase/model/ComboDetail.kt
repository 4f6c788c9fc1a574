/*
 * Models one combo entry with prices, discounts, quantity and integer flags, which Gson
 * deserializes and Android passes between components as a Parcelable. Each field carries Expose
 * along with its JSON name. A nullable number is written as an int presence flag, followed by the
 * value only when it is present. Non-null Doubles and strings are written directly. The parcel
 * constructor reads the same thirteen values in the same order, so a change to one side must be
 * mirrored exactly on the other, or later fields are read from the wrong offsets.
 */
package com.norrevik.appbase.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ComboDetail(
    @Expose @SerializedName("id_value")
    val idValue: Double? = null,

    @Expose @SerializedName("order")
    val order: Int? = null,

    @Expose @SerializedName("item_id_list")
    val itemIdList: String? = null,

    @Expose @SerializedName("ta_price")
    val taPrice: Double = 0.0,

    @Expose @SerializedName("ots_price")
    val otsPrice: Double = 0.0,

    @Expose @SerializedName("quantity")
    val quantity: Double = 0.0,

    @Expose @SerializedName("ta_discount")
    val taDiscount: Double = 0.0,

    @Expose @SerializedName("ots_discount")
    val otsDiscount: Double = 0.0,

    @Expose @SerializedName("fix")
    val fix : Int? = null,

    @Expose @SerializedName("is_main")
    val isMain: Int? = null,

    @Expose @SerializedName("price_by_menu")
    val priceByMenu: Int? = null,

    @Expose @SerializedName("sub_id")
    val subId: String? = null,

    @Expose @SerializedName("add_price")
    val addPrice: Double? = null

) : Parcelable {
    /**
     * Each conditional reads its flag and then reads the value only if the flag is nonzero. For
     * example, idValue null and order 3 give the stream 0, 1, 3 before itemIdList.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) parcel.readDouble() else null,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readString(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble(),
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readDouble() else null
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // idValue is a val, so this null check smart casts it to Double for writeDouble.
        if (idValue != null) {
            parcel.writeInt(1)
            parcel.writeDouble(idValue)
        } else {
            parcel.writeInt(0)
        }

        if (order != null) {
            parcel.writeInt(1)
            parcel.writeInt(order)
        } else {
            parcel.writeInt(0)
        }

        // The five non-null Doubles are written without a flag, and their 0.0 defaults are written
        // as they are.
        parcel.writeString(itemIdList)
        parcel.writeDouble(taPrice)
        parcel.writeDouble(otsPrice)
        parcel.writeDouble(quantity)
        parcel.writeDouble(taDiscount)
        parcel.writeDouble(otsDiscount)

        // fix, isMain and priceByMenu each use the flag-then-value layout. The three consecutive
        // conditionals in the constructor read them in this order.
        if (fix != null) {
            parcel.writeInt(1)
            parcel.writeInt(fix)
        } else {
            parcel.writeInt(0)
        }

        if (isMain != null) {
            parcel.writeInt(1)
            parcel.writeInt(isMain)
        } else {
            parcel.writeInt(0)
        }

        if (priceByMenu != null) {
            parcel.writeInt(1)
            parcel.writeInt(priceByMenu)
        } else {
            parcel.writeInt(0)
        }

        parcel.writeString(subId)

        // addPrice is the final value. When it is absent, the stream ends with the single 0 flag.
        if (addPrice != null) {
            parcel.writeInt(1)
            parcel.writeDouble(addPrice)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }


    /**
     * The companion is named CREATOR, the static field name the platform looks up to rebuild
     * ComboDetail instances and arrays.
     */
    companion object CREATOR : Parcelable.Creator<ComboDetail> {
        override fun createFromParcel(parcel: Parcel): ComboDetail {
            return ComboDetail(parcel)
        }

        override fun newArray(size: Int): Array<ComboDetail?> {
            return arrayOfNulls(size)
        }
    }
}
