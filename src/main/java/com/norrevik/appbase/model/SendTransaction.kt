/*
 * Carries the customer, amount, store and token fields of a wallet transaction, mapped to JSON
 * keys through Gson annotations and passable between Android components as a Parcelable.
 * writeToParcel and createFromParcel must read and write the fields in the same order, because a
 * Parcel stores values by position only.
 */
package com.norrevik.appbase.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class SendTransaction(
    @SerializedName("customer_wallet_id")
    var customer_wallet_id: String? = null,
    @SerializedName("customer_wallet_fullname")
    var customer_wallet_fullname: String? = null,
    @SerializedName("customer_wallet_phone")
    var customer_wallet_phone: String? = null,
    @SerializedName("amount")
    var amount: Long? = null,
    @SerializedName("point_name")
    var point_name: String? = null,
    @SerializedName("brand_id")
    var brand_id: String? = null,
    @SerializedName("store_id")
    var store_id: String? = null,
    @SerializedName("store_name")
    var store_name: String? = null,
    @SerializedName("topup_method_id")
    var topup_method_id: String? = null,
    @SerializedName("transaction_token")
    var transaction_token: String? = null,
    @SerializedName("company_id")
    var companyId: String? = null
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(customer_wallet_id)
        dest.writeString(customer_wallet_fullname)
        dest.writeString(customer_wallet_phone)
        // A null amount is written as a single 0 flag. A present amount is written as 1 followed
        // by the long, so null survives the round trip instead of becoming 0.
        if (amount != null) {
            dest.writeInt(1)
            dest.writeLong(amount ?: 0);
        } else {
            dest.writeInt(0);
        }
        dest.writeString(point_name)
        dest.writeString(brand_id)
        dest.writeString(store_id)
        dest.writeString(store_name)
        dest.writeString(topup_method_id)
        dest.writeString(transaction_token)
        dest.writeString(companyId)
    }

    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SendTransaction> {
        override fun createFromParcel(parcel: Parcel): SendTransaction {
            return SendTransaction(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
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
         * Returns an empty array of nulls that the framework fills as it unparcels elements.
         */
        override fun newArray(size: Int): Array<SendTransaction?> {
            return arrayOfNulls(size)
        }
    }

}
