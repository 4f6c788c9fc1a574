/*
 * Describes one shift record that Gson fills from JSON through the key names given in each
 * SerializedName annotation, and that Android can pass between components as a Parcelable.
 * writeToParcel and Creator.createFromParcel form a pair: the reader must take fields in exactly
 * the order the writer put them, because a Parcel holds no field names. Nullable strings are
 * written directly, nullable longs are written with a presence flag, and both lists are written as
 * a count followed by their elements. The nested element types serialize themselves through their
 * own writeToParcel and CREATOR.
 */
package com.norrevik.appbase.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Every field is mutable and nullable, except the two lists, which default to empty lists so a
 * Shift built with no arguments has no null collections.
 */
data class Shift constructor(
    @SerializedName("_id")
    var _id: String? = null,

    @SerializedName("store_id")
    var storeId: String? = null,

    @SerializedName("brand_id")
    var brandId: String? = null,

    @SerializedName("start_date")
    var startDate: Long? = null,

    @SerializedName("status")
    var status: String? = null,

    @SerializedName("total_amount")
    var totalAmount: Long? = null,

    @SerializedName("ending_balance")
    var endingBalance: Long? = null,

    @SerializedName("opening_balance")
    var openingBalance: Long? = null,

    @SerializedName("cashier_wallet_fullname")
    var cashierWalletFullName: String? = null,

    @SerializedName("cashier_wallet_id")
    var cashierWalletId: String? = null,

    @SerializedName("cashier_wallet_phone")
    var cashierWalletPhone: String? = null,

    @SerializedName("shift_id")
    var shiftId: String? = null,

    @SerializedName("end_date")
    var endDate: Long? = null,

    @SerializedName("doc_type")
    var docType: String? = null,

    @SerializedName("merchant_id")
    var merchantId: String? = null,

    @SerializedName("pos_id")
    var posId: String? = null,

    @SerializedName("pos_name")
    var posName: String? = null,

    @SerializedName("company_id")
    var companyId: String? = null,

    @SerializedName("list_topup_method_payment")
    var listTopupMethodPayment: ArrayList<ListTopupMethodPayment> = arrayListOf(),

    @SerializedName("list_topup_point")
    var listTopupPoint: ArrayList<ListTopupPoint> = arrayListOf()
) : Parcelable {

    // Returns 0 because no field holds a file descriptor.
    override fun describeContents() = 0

    // The order of writes here is the wire format, so any field that is added or moved must change
    // at the same place in createFromParcel.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(_id)
            writeString(storeId)
            writeString(brandId)
            // Nullable longs are written as a presence flag followed by the value
            writeInt(startDate?.let { 1 } ?: 0)
            startDate?.run(this::writeLong)
            writeString(status)
            writeInt(totalAmount?.let { 1 } ?: 0)
            totalAmount?.run(this::writeLong)
            writeInt(endingBalance?.let { 1 } ?: 0)
            endingBalance?.run(this::writeLong)
            writeInt(openingBalance?.let { 1 } ?: 0)
            openingBalance?.run(this::writeLong)
            writeString(cashierWalletFullName)
            writeString(cashierWalletId)
            writeString(cashierWalletPhone)
            writeString(shiftId)
            writeInt(endDate?.let { 1 } ?: 0)
            endDate?.run(this::writeLong)
            writeString(docType)
            writeString(merchantId)
            writeString(posId)
            writeString(posName)
            writeString(companyId)
            // Each list is written as its size and then each element, with flags 0, so the reader
            // knows how many element records follow.
            writeInt(listTopupMethodPayment.size)
            listTopupMethodPayment.forEach {
                it.writeToParcel(this, 0)
            }
            writeInt(listTopupPoint.size)
            listTopupPoint.forEach {
                it.writeToParcel(this, 0)
            }
        }
    }

    // Rebuilds a Shift by reading values in the same order writeToParcel wrote them, then passing
    // them to the constructor in declaration order.
    class Creator : Parcelable.Creator<Shift> {
        override fun createFromParcel(parcel: Parcel): Shift {
            val id = parcel.readString()
            val storeId = parcel.readString()
            val brandId = parcel.readString()
            // When startDate was null, only a 0 was written, so no long is read and the value
            // stays null. When it was 500, a 1 and then 500 were written, and 500 is read back.
            val startDate = if (parcel.readInt() != 0) parcel.readLong() else null
            val status = parcel.readString()
            val totalAmount = if (parcel.readInt() != 0) parcel.readLong() else null
            val endingBalance = if (parcel.readInt() != 0) parcel.readLong() else null
            val openingBalance = if (parcel.readInt() != 0) parcel.readLong() else null
            val cashierWalletFullName = parcel.readString()
            val cashierWalletId = parcel.readString()
            val cashierWalletPhone = parcel.readString()
            val shiftId = parcel.readString()
            val endDate = if (parcel.readInt() != 0) parcel.readLong() else null
            val docType = parcel.readString()
            val merchantId = parcel.readString()
            val posId = parcel.readString()
            val posName = parcel.readString()
            val companyId = parcel.readString()
            // The size sets the list's initial capacity, and the same variable counts down the
            // loop. For a size of 2, the loop runs while it goes 2→1 and 1→0, then stops at 0
            // after reading two elements.
            var listSize = parcel.readInt()
            val listTopupMethodPayment: ArrayList<ListTopupMethodPayment> = ArrayList(listSize)
            while (listSize-- != 0) {
                listTopupMethodPayment.add(ListTopupMethodPayment.CREATOR.createFromParcel(parcel))
            }
            // The same counter is reused for the second list's size, which follows directly after
            // the last payment-method element.
            listSize = parcel.readInt()
            val listTopupPoint: ArrayList<ListTopupPoint> = ArrayList(listSize)
            while (listSize-- != 0) {
                listTopupPoint.add(ListTopupPoint.CREATOR.createFromParcel(parcel))
            }
            return Shift(
                id,
                storeId,
                brandId,
                startDate,
                status,
                totalAmount,
                endingBalance,
                openingBalance,
                cashierWalletFullName,
                cashierWalletId,
                cashierWalletPhone,
                shiftId,
                endDate,
                docType,
                merchantId,
                posId,
                posName,
                companyId,
                listTopupMethodPayment,
                listTopupPoint
            )
        }

        /**
         * Returns an array of nulls of the requested length for Parcelable array unmarshalling.
         */
        override fun newArray(size: Int) = arrayOfNulls<Shift>(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field on Shift, which is where Android's Parcelable
         * machinery looks for it.
         */
        @JvmField
        val CREATOR = Creator()
    }
}
