/*
 * Carries one transaction's fields, mapped to JSON keys through Gson's @SerializedName, and lets
 * it pass between Android components as a Parcelable. writeToParcel writes the fields in
 * declaration order, and Creator.createFromParcel reads them back in that same order into the
 * constructor's positional parameters, so the write sequence, the read sequence and the parameter
 * order must change together. Strings are written directly, while each nullable number is preceded
 * by an int flag: 0 means null and 1 means the value follows.
 */
package com.norrevik.appbase.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so an instance can be built with no arguments; amount alone
 * defaults to 0 rather than null, so a fresh instance writes flag 1 and then 0L for it.
 */
data class SendTransactionData(
    @SerializedName("standard") var standard: String? = null,
    @SerializedName("from") var from: String? = null,
    @SerializedName("to") var to: String? = null,
    @SerializedName("value") var value: Long? = null,
    @SerializedName("type") var type: String? = null,
    @SerializedName("message") var message: String? = null,
    @SerializedName("brand_id") var brandId: String? = null,
    @SerializedName("brand_name") var brand_name: String? = null,
    @SerializedName("store_id") var storeId: String? = null,
    @SerializedName("tran_id") var tranId: String? = null,
    @SerializedName("point_name") var pointName: String? = null,
    @SerializedName("tran_no") var tran_no: String? = null,
    @SerializedName("ad") var ad: String? = null,
    @SerializedName("amount") var amount: Long? = 0,
    @SerializedName("pay_type") var pay_type: String? = null,
    @SerializedName("am") var am: Double? = null,
    @SerializedName("cu") var cu: String? = null,
    @SerializedName("da") var da: String? = null,
    @SerializedName("id") var id: String? = null,
    @SerializedName("mi") var mi: String? = null,
    @SerializedName("mn") var mn: String? = null,
    @SerializedName("la") var la: Double? = null,
    @SerializedName("lo") var lo: Double? = null,
    @SerializedName("st") var st: String? = null,
    @SerializedName("ve") var ve: Int? = null,
    @SerializedName("pi") var pi: Int? = null

) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(standard)
        parcel.writeString(from)
        parcel.writeString(to)
        // With value = 250 this writes int 1 and then long 250; with null it writes only int 0, so
        // the reader must check the flag before reading a long.
        if (value==null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeLong(value!!)
        }
        parcel.writeString(type)
        parcel.writeString(message)
        parcel.writeString(brandId)
        parcel.writeString(brand_name)
        parcel.writeString(storeId)
        parcel.writeString(tranId)
        parcel.writeString(pointName)
        parcel.writeString(tran_no)
        parcel.writeString(ad)
        // Same flag scheme as value; amount is written between ad and pay_type, so the reader
        // expects it at that position.
        if (amount==null) parcel.writeInt(0)
        else{
            parcel.writeInt(1)
            parcel.writeLong(amount!!)
        }
        parcel.writeString(pay_type)
        // Doubles use writeDouble and are read back with readDouble, so the width written for each
        // field must match the read for that field.
        if (am==null) parcel.writeInt(0)
        else{
            parcel.writeInt(1)
            parcel.writeDouble(am!!)
        }
        parcel.writeString(cu)
        parcel.writeString(da)
        parcel.writeString(id)
        parcel.writeString(mi)
        parcel.writeString(mn)
        if (la==null) parcel.writeInt(0)
        else{
            parcel.writeInt(1)
            parcel.writeDouble(la!!)
        }
        if (lo==null) parcel.writeInt(0)
        else{
            parcel.writeInt(1)
            parcel.writeDouble(lo!!)
        }
        parcel.writeString(st)
        // ve and pi are the last two entries, each a flag followed by an int when present.
        if (ve==null) parcel.writeInt(0)
        else{
            parcel.writeInt(1)
            parcel.writeInt(ve!!)
        }
        if (pi==null) parcel.writeInt(0)
        else{
            parcel.writeInt(1)
            parcel.writeInt(pi!!)
        }
    }

    /**
     * Returns 0 because the parcel holds only strings and primitives, with no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<SendTransactionData> {
        /**
         * Any read out of step with writeToParcel shifts every later field, so a string read can
         * land on a flag int or a number.
         */
        override fun createFromParcel(parcel: Parcel): SendTransactionData {
            // Nullable numbers are preceded by a presence flag (0 = null)
            return SendTransactionData(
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
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
            if (parcel.readInt() == 0) null else       parcel.readLong(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else       parcel.readDouble(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else       parcel.readDouble(),
                if (parcel.readInt() == 0) null else       parcel.readDouble(),
                parcel.readString(),
            if (parcel.readInt() == 0) null else       parcel.readInt(),
            if (parcel.readInt() == 0) null else       parcel.readInt(),
            )
        }

        /**
         * Returns an array of nulls that the Parcelable machinery fills in.
         */
        override fun newArray(size: Int): Array<SendTransactionData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SendTransactionData> = Creator()
    }
}
