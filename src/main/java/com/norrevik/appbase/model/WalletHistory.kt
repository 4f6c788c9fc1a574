/*
 * Holds one wallet transaction record, filled from JSON by Gson through the SerializedName keys,
 * and passes it between Android components as a Parcelable. Writing goes through writeToParcel and
 * reading through the secondary constructor, which CREATOR calls. Both walk the fields in the same
 * fixed order. The nested data object is written inline and read back through
 * SendTransactionData's own CREATOR, so its format must stay in step with this one.
 */
package com.norrevik.appbase.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * The parcel constructor passes its values to this primary constructor by position, so adding or
 * reordering a field means changing the parcel constructor and writeToParcel to match.
 */
data class WalletHistory(
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("value_convert_tostring")
    var valueConvert: String? = null,
    @SerializedName("content_convert")
    var contentConvert: String? = null,
    @SerializedName("fromdate")
    var fromdate: Long? = 0,
    @SerializedName("todate")
    var todate: Long? = 0,
    @SerializedName("point_name")
    var point_name: String? = null,
    @SerializedName("to_phone")
    var toPhone: String? = null,
    @SerializedName("state")
    var state: String? = null,
    @SerializedName("from_name")
    var fromName: String? = null,
    @SerializedName("data")
    var data: SendTransactionData? = null,
    @SerializedName("block_hash")
    var blockHash: String? = null,
    @SerializedName("tran_shortid")
    var tranShortid: String? = null,
    @SerializedName("to_id")
    var toUid: String? = null,
    @SerializedName("validated_at")
    var validatedAt: Int? = null,
    @SerializedName("transaction_fee")
    var transactionFee: String? = null,
    @SerializedName("created_at")
    var createdAt: Int? = null,
    @SerializedName("from_id")
    var fromUid: String? = null,
    @SerializedName("to_name")
    var toName: String? = null,
    @SerializedName("from_phone")
    var fromPhone: String? = null,
    @SerializedName("transaction_type")
    var transactionType: String? = null,
    @SerializedName("transaction_value")
    var transactionValue: Double? = 0.0,
    @SerializedName("value")
    var value: Double? = 0.0,
    @SerializedName("tran_id")
    var tran_id: String? = null
) : Parcelable {
    // Nullable values are preceded by an int flag: 1 when present, 0 when null.
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readLong() else null,
        if (parcel.readInt() != 0) parcel.readLong() else null,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) SendTransactionData.CREATOR.createFromParcel(parcel) else null,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readDouble() else null,
        if (parcel.readInt() != 0) parcel.readDouble() else null,
        parcel.readString()
    ) {
    }

    // Writes must follow exactly the order the parcel constructor reads; one field out of place
    // shifts every read after it. For example, fromdate = 5 writes int 1 then long 5, while a null
    // fromdate writes only int 0.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(valueConvert)
        parcel.writeString(contentConvert)
        // A local copy lets the null check smart-cast, which a mutable property would not allow.
        val fromdate = this.fromdate
        if (fromdate != null) {
            parcel.writeInt(1)
            parcel.writeLong(fromdate)
        } else {
            parcel.writeInt(0)
        }
        val todate = this.todate
        if (todate != null) {
            parcel.writeInt(1)
            parcel.writeLong(todate)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(point_name)
        parcel.writeString(toPhone)
        parcel.writeString(state)
        parcel.writeString(fromName)
        // The nested object is written straight into this parcel with flags 0, so the bytes that
        // follow depend on how much SendTransactionData writes.
        val data = this.data
        if (data != null) {
            parcel.writeInt(1)
            data.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(blockHash)
        parcel.writeString(tranShortid)
        parcel.writeString(toUid)
        // Int fields are stored as two ints, the presence flag followed by the value.
        val validatedAt = this.validatedAt
        if (validatedAt != null) {
            parcel.writeInt(1)
            parcel.writeInt(validatedAt)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(transactionFee)
        val createdAt = this.createdAt
        if (createdAt != null) {
            parcel.writeInt(1)
            parcel.writeInt(createdAt)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(fromUid)
        parcel.writeString(toName)
        parcel.writeString(fromPhone)
        parcel.writeString(transactionType)
        // transactionValue and value default to 0.0, but a null written here comes back as null,
        // not 0.0, because the parcel constructor passes null explicitly.
        val transactionValue = this.transactionValue
        if (transactionValue != null) {
            parcel.writeInt(1)
            parcel.writeDouble(transactionValue)
        } else {
            parcel.writeInt(0)
        }
        val value = this.value
        if (value != null) {
            parcel.writeInt(1)
            parcel.writeDouble(value)
        } else {
            parcel.writeInt(0)
        }
        // This is the last field written, matching the last readString in the parcel constructor.
        parcel.writeString(tran_id)
    }

    // Returning 0 marks no special contents, such as file descriptors, in the parcel.
    override fun describeContents(): Int {
        return 0
    }

    // The companion is named CREATOR because the Android framework looks up that field to rebuild
    // instances from a parcel.
    companion object CREATOR : Parcelable.Creator<WalletHistory> {
        override fun createFromParcel(parcel: Parcel): WalletHistory {
            return WalletHistory(parcel)
        }

        /**
         * Returns an all-null array of the requested size for the framework to fill.
         */
        override fun newArray(size: Int): Array<WalletHistory?> {
            return arrayOfNulls(size)
        }
    }
}
