/*
 * Sale holds one sale or order record: store, table and area, contact and membership details, line
 * items, payments and delivery. Gson maps it from JSON keys through the SerializedName
 * annotations, and Parcelable lets it travel between Android components. writeToParcel writes
 * every field in a fixed order and CREATOR reads them back in that same order, positionally, into
 * the constructor. Nullable lists, the delivery object and the coupon amount are each written
 * after an int flag, 1 for present and 0 for null, so the reader knows whether to read a value.
 */
package com.norrevik.appbase.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so any key missing from the JSON stays null.
 * createFromParcel passes its reads positionally, so the order of these parameters must match the
 * write order.
 */
data class Sale(
    @SerializedName("_id")
    var _id: String? = null,

    @SerializedName("id")
    var id: String? = null,

    @SerializedName("store_id")
    var storeId: String? = null,

    @SerializedName("point_name")
    var pointName: String? = null,

    @SerializedName("brand_id")
    var brandId: String? = null,

    //Thông tin người đặt
    @SerializedName("contact_phone_number")
    var contactPhoneNumber: String? = null,

    @SerializedName("contact_fullname")
    var contactFullName: String? = null,

    @SerializedName("table_id")
    var tableId: String? = null,

    @SerializedName("area_id")
    var areaId: String? = null,

    @SerializedName("table_name")
    var tableName: String? = null,

    @SerializedName("area_name")
    var areaName: String? = null,

    @SerializedName("items")
    var items: ArrayList<SaleDetail>? = null,

    @SerializedName("payment_info")
    var paymentInfo: ArrayList<PaymentInfo>? = null,

    @SerializedName("delivery_info")
    var deliveryInfo: DeliveryInfo? = null,

    @SerializedName("status")
    var status: String? = null,

    @SerializedName("coupon_code")
    var coupon_code: String? = null,

    @SerializedName("coupon_amount")
    var coupon_amount: Double? = null,

    @SerializedName("membership_id")
    var membership_id: String? = null,

    @SerializedName("note")
    var note: String? = null,

    @SerializedName("order_state")
    var orderState: String? = null,

    @SerializedName("membership_wallet_id")
    var membershipWalletId: String? = null,
    @SerializedName("membership_name")
    var membershipName: String? = null,
    @SerializedName("membership_phone_number")
    var membershipPhoneNumber: String? = null,

    @SerializedName("doc_type")
    var docType: String? = null,
    @SerializedName("store_name")
    var storeName: String? = null,
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("table")
    var table: String? = null,
    @SerializedName("foodbook_code")
    var foodbookCode: String? = null
) : Parcelable {
    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where the Android Parcelable
         * machinery looks for it.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<Sale> {
            override fun createFromParcel(source: Parcel): Sale {

                // Reads come in exactly the order writeToParcel wrote them: eleven strings first,
                // then items, paymentInfo and deliveryInfo.
                return Sale(
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    if (source.readInt() != 0) {
                        // The count follows the presence flag. For two items the stream holds 1,
                        // then 2, then each SaleDetail's own fields in turn.
                        val size = source.readInt()
                        val saleDetails = ArrayList<SaleDetail>(size)
                        repeat(size) {
                            // Each element consumes only the fields that its writeToParcel call
                            // below produced, so the nested formats must stay paired.
                            saleDetails.add(SaleDetail.CREATOR.createFromParcel(source))
                        }
                        saleDetails
                    } else {
                        // Flag 0 restores null. An empty list is different: it writes flag 1 and
                        // size 0 and comes back as an empty list.
                        null
                    },
                    if (source.readInt() != 0) {
                        val size = source.readInt()
                        val paymentInfo = ArrayList<PaymentInfo>(size)
                        repeat(size) {
                            paymentInfo.add(PaymentInfo.CREATOR.createFromParcel(source))
                        }
                        paymentInfo
                    } else {
                        null
                    },
                    if (source.readInt() != 0) {
                        // A single object needs no count, only the flag and then its fields.
                        DeliveryInfo.CREATOR.createFromParcel(source)
                    } else {
                        null
                    },
                    source.readString(),
                    source.readString(),
                    if (source.readInt() != 0) {
                        // writeDouble cannot carry null, so a 0 flag restores null here rather
                        // than 0.0.
                        source.readDouble()
                    } else {
                        null
                    },
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString()
                )
            }

            // Used when Android builds arrays of Sale; the slots start null.
            override fun newArray(size: Int): Array<Sale?> {
                return arrayOfNulls(size)
            }
        }
    }

    // Returns 0 because no file descriptors are written.
    override fun describeContents(): Int {
        return 0
    }

    // The write order here must mirror createFromParcel. A new field has to go in at the same
    // position in both places.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(_id)
            writeString(id)
            writeString(storeId)
            writeString(pointName)
            writeString(brandId)
            writeString(contactPhoneNumber)
            writeString(contactFullName)
            writeString(tableId)
            writeString(areaId)
            writeString(tableName)
            writeString(areaName)
            // items is a mutable class property, so Kotlin cannot smart-cast it after the null
            // check; hence the !! calls.
            if (items != null) {
                writeInt(1)
                writeInt(items!!.size)
                items!!.forEach {
                    it.writeToParcel(dest, 0)
                }
            } else {
                writeInt(0)
            }
            if (paymentInfo != null) {
                writeInt(1)
                writeInt(paymentInfo!!.size)
                paymentInfo!!.forEach {
                    it.writeToParcel(dest, 0)
                }
            } else {
                writeInt(0)
            }
            if (deliveryInfo != null) {
                writeInt(1)
                deliveryInfo!!.writeToParcel(dest, 0)
            } else {
                writeInt(0)
            }
            writeString(status)
            writeString(coupon_code)
            // Same flag scheme as the reader. A null amount writes only the 0 flag and no double.
            if (coupon_amount != null) {
                writeInt(1)
                writeDouble(coupon_amount!!)
            } else {
                writeInt(0)
            }
            writeString(membership_id)
            writeString(note)
            writeString(orderState)
            writeString(membershipWalletId)
            writeString(membershipName)
            writeString(membershipPhoneNumber)
            writeString(docType)
            writeString(storeName)
            writeString(type)
            writeString(table)
            // This is the last of eleven strings after the coupon amount, and the reader reads
            // exactly eleven there.
            writeString(foodbookCode)
        }
    }
}
