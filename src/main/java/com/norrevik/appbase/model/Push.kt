/*
 * Holds one push message as Gson maps it from JSON through the SerializedName keys, and lets it
 * pass between Android components as a Parcelable. writeToParcel and the Parcel constructor must
 * stay in step: both handle the eight strings in declaration order, then rate, then value. Each of
 * those two numbers is an int presence flag, followed by the number only when the flag is 1. The
 * companion's CREATOR is what Android uses to rebuild an instance, and it just calls the Parcel
 * constructor.
 */
package com.norrevik.appbase.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable with a null default, so a field whose key is absent stays null.
 */
data class Push(
        @SerializedName(value = "order_id") @Expose
        var id: String? = null
        , @SerializedName(value = "push_type") @Expose
        var pushType: String? = null
        , @SerializedName(value = "store_id") @Expose
        var storeId: String? = null
        , @SerializedName(value = "tran_id") @Expose
        var tranId: String? = null
        , @SerializedName(value = "status") @Expose
        var status: String? = null
        , @SerializedName(value = "brand_id") @Expose
        var brandId: String? = null
        , @SerializedName(value = "title") @Expose
        var title: String? = null
        , @SerializedName(value = "content") @Expose
        var content: String? = null
        , @SerializedName(value = "rate") @Expose
        var rate: Int? = null
        , @SerializedName(value = "value") @Expose
        var value: Double? = null
) : Parcelable {
        /**
         * Reads in exactly the order writeToParcel writes, and for rate and value the leading int
         * decides whether the next slot is read at all: rate 4 with value null is written as 1, 4,
         * 0 and comes back as 4 and null.
         */
        constructor(parcel: Parcel) : this(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) parcel.readDouble() else null) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(id)
                parcel.writeString(pushType)
                parcel.writeString(storeId)
                parcel.writeString(tranId)
                parcel.writeString(status)
                parcel.writeString(brandId)
                parcel.writeString(title)
                parcel.writeString(content)
                // Parcel has no null form for a primitive int, so a 1 flag comes before the number
                // and a lone 0 stands for null; the !! is there because rate is a mutable var and
                // the compiler will not smart-cast it after the check.
                if (rate != null) {
                        parcel.writeInt(1)
                        parcel.writeInt(rate!!)
                } else {
                        parcel.writeInt(0)
                }
                // Same flag scheme as rate, with the double following a 1.
                if (value != null) {
                        parcel.writeInt(1)
                        parcel.writeDouble(value!!)
                } else {
                        parcel.writeInt(0)
                }
        }

        override fun describeContents(): Int {
                return 0
        }

        companion object {
                const val ORDER_CHANGE = "ORDER_CHANGE"
                const val DELIVERY_ORDER_CHANGE = "DELIVERY_ORDER_CHANGE"
                const val BALANCE_CHANGE = "BALANCE_CHANGE"
                const val WAIT_CONFIRM = "WAIT_CONFIRM"
                const val NORMAL = "NORMAL"
                const val RATE_ORDER = "RATE_ORDER"
                const val WAIT_PICKUP = "WAIT_PICKUP"

                /**
                 * JvmField exposes CREATOR as a static field, which is where Android looks for a
                 * Parcelable's creator.
                 */
                @JvmField
                val CREATOR = object : Parcelable.Creator<Push> {
                        override fun createFromParcel(parcel: Parcel): Push {
                                return Push(parcel)
                        }

                        override fun newArray(size: Int): Array<Push?> {
                                return arrayOfNulls(size)
                        }
                }
        }
}
