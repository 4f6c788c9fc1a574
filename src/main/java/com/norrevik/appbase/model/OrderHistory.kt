/*
 * Holds one order record that Gson fills from the JSON keys named in the annotations, and that
 * Android can flatten into a Parcel and rebuild from one. The secondary constructor reads fields
 * in exactly the order writeToParcel writes them, so the two must always be changed together. A
 * field added, removed or moved on only one side shifts every later read. Strings are written
 * directly, while nullable Ints, the nullable lists and the delivery info each travel behind a 1
 * or 0 presence flag. Nested orders in mOrderConvert are parcelled by recursing through the same
 * CREATOR.
 */
package com.norrevik.appbase.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * mOrderConvert and mTopping have no SerializedName, so Gson matches them by their field names.
 * Unlike the other collections they are non-null and default to empty lists. createdAt,
 * totalAmount and createdTime default to 0 rather than null.
 */
data class OrderHistory(
    @SerializedName(value = "_id")
    var orderId: String? = null,
    @SerializedName(value = "store_name")
    var storeName: String? = null,
    @SerializedName(value = "store_type")
    var storeType: String? = null,
    @SerializedName(value = "doc_type")
    var docType: String? = null,
    @SerializedName(value = "brand_id")
    var brandId: String? = null,
    @SerializedName(value = "store_id")
    var storeId: String? = null,
    @SerializedName(value = "tran_id")
    var tranId: String? = null,
    @SerializedName(value = "tran_date")
    var tranDate: String? = null,
    @SerializedName(value = "created_at")
    var createdAt: Int? = 0,
    @SerializedName(value = "discount_extra")
    var discountExtra: Int? = null,
    @SerializedName(value = "discount_extra_amount")
    var discountExtraAmount: Int? = null,
    @SerializedName(value = "service_charge")
    var serviceCharge: Int? = null,
    @SerializedName(value = "service_charge_amount")
    var serviceChargeAmount: Int? = null,
    @SerializedName(value = "coupon_amount")
    var couponAmount: Int? = null,
    @SerializedName(value = "coupon_code")
    var couponCode: String? = null,
    @SerializedName(value = "ship_fee_amount")
    var shipFeeAmount: Int? = null,
    @SerializedName(value = "discount_amount_on_item")
    var discountAmountOnItem: Int? = null,
    @SerializedName(value = "original_amount")
    var originalAmount: Int? = null,
    @SerializedName(value = "vat_amount")
    var vatAmount: Int? = null,
    @SerializedName(value = "bill_amount")
    var billAmount: Int? = null,
    @SerializedName(value = "total_amount")
    var totalAmount: Int? = 0,
    @SerializedName(value = "membership_name")
    var membershipName: String? = null,
    @SerializedName(value = "membership_id")
    var membershipId: String? = null,
    @SerializedName(value = "sale_note")
    var saleNote: String? = null,
    @SerializedName(value = "tran_no")
    var tranNo: String? = null,
    @SerializedName(value = "sale_type")
    var saleType: String? = null,
    @SerializedName(value = "hour")
    var hour: Int? = null,
    @SerializedName(value = "store_city")
    var storeCity: Int? = null,
    @SerializedName(value = "store_district")
    var storeDistrict: Int? = null,
    @SerializedName(value = "status")
    var status: String = "WAIT_CONFIRM",
    @SerializedName(value = "foodbook_code")
    var foodbookCode: String? = null,
    @SerializedName(value = "table_id")
    var tableId: String? = null,
    @SerializedName(value = "area_id")
    var areaId: String? = null,
    @SerializedName(value = "id")
    var id: String? = null,
    @SerializedName(value = "items")
    var items: ArrayList<SaleDetail>? = null,
    @SerializedName(value = "payment_info")
    var paymentInfo: ArrayList<PaymentInfo>? = null,
    @SerializedName(value = "delivery_info")
    var deliveryInfo: DeliveryInfo? = null,
    @SerializedName(value = "brand_logo_url")
    var brandLogoUrl: String? = null,
    @SerializedName(value = "name")
    var name: String? = null,
    var mOrderConvert: ArrayList<OrderHistory> = arrayListOf(),
    var mTopping: ArrayList<DmItem> = arrayListOf(),
    @SerializedName(value = "created_time")
    var createdTime: Int? = 0
) : Parcelable {
    // Each nullable Int is read as a flag, and the value is read only when the flag is nonzero.
    // For discountExtra = 15 the parcel holds 1, 15 and the read yields 15. For null it holds only
    // 0, which takeIf turns into null, so the next field's read starts straight after that flag.
    // The arguments bind by position to the primary constructor, so their order must match both
    // the property list and the write order.
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
        parcel.readString(),
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().takeIf { it != 0 }?.let {
            // After a nonzero flag the next Int is the element count, and exactly that many
            // SaleDetail records are consumed. A list written as 1, 2 followed by two items comes
            // back with two items. An empty list written as 1, 0 comes back empty rather than
            // null.
            var count = parcel.readInt()
            ArrayList<SaleDetail>(count).apply {
                while (count != 0) {
                    add(SaleDetail.CREATOR.createFromParcel(parcel))
                    count--
                }
            }
        },
        parcel.readInt().takeIf { it != 0 }?.let {
            // Uses the same flag, count, elements layout as items, here decoded as PaymentInfo
            // records.
            var count = parcel.readInt()
            ArrayList<PaymentInfo>(count).apply {
                while (count != 0) {
                    add(PaymentInfo.CREATOR.createFromParcel(parcel))
                    count--
                }
            }
        },
        parcel.readInt().takeIf { it != 0 }?.let { DeliveryInfo.CREATOR.createFromParcel(parcel) },
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let {
            // This list has no presence flag, because writeToParcel always writes the size of this
            // non-null list. The Int read is therefore the count itself, and zero yields an empty
            // list. Each element is a full nested OrderHistory read through this class's own
            // CREATOR, which in turn reads its own mOrderConvert.
            ArrayList<OrderHistory>(it).apply {
                var count = it
                while (count != 0) {
                    add(CREATOR.createFromParcel(parcel))
                    count--
                }
            }
        },
        parcel.readInt().let {
            // Toppings use the same flag-less count-then-elements layout, decoded by DmItem's
            // creator.
            ArrayList<DmItem>(it).apply {
                var count = it
                while (count != 0) {
                    add(DmItem.CREATOR.createFromParcel(parcel))
                    count--
                }
            }
        },
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() }) {

    }

    // Returns 0, which declares no special contents such as file descriptors.
    override fun describeContents(): Int {
        return 0
    }
    // The flag argument is ignored, and every nested record is written with 0.
    override fun writeToParcel(dest: Parcel, flag: Int) {
        dest.writeString(orderId)
        dest.writeString(storeName)
        dest.writeString(storeType)
        dest.writeString(docType)
        dest.writeString(brandId)
        dest.writeString(storeId)
        dest.writeString(tranId)
        dest.writeString(tranDate)
        // Every nullable Int below follows this pattern: 1 then the value, or 0 alone. A stored 0
        // still writes 1, 0 and reads back as 0 rather than null, as happens with the default
        // createdAt.
        if(createdAt != null){
            dest.writeInt(1)
            dest.writeInt(createdAt!!)
        } else {
            dest.writeInt(0)
        }
        if(discountExtra != null){
            dest.writeInt(1)
            dest.writeInt(discountExtra!!)
        } else {
            dest.writeInt(0)
        }
        if(discountExtraAmount != null){
            dest.writeInt(1)
            dest.writeInt(discountExtraAmount!!)
        } else {
            dest.writeInt(0)
        }
        if(serviceCharge != null){
            dest.writeInt(1)
            dest.writeInt(serviceCharge!!)
        } else {
            dest.writeInt(0)
        }
        if(serviceChargeAmount != null){
            dest.writeInt(1)
            dest.writeInt(serviceChargeAmount!!)
        } else {
            dest.writeInt(0)
        }
        if(couponAmount != null){
            dest.writeInt(1)
            dest.writeInt(couponAmount!!)
        } else {
            dest.writeInt(0)
        }
        // couponCode is a plain string between couponAmount and shipFeeAmount, matching the single
        // readString at that position in the reader.
        dest.writeString(couponCode)
        if(shipFeeAmount != null){
            dest.writeInt(1)
            dest.writeInt(shipFeeAmount!!)
        } else {
            dest.writeInt(0)
        }
        if(discountAmountOnItem != null){
            dest.writeInt(1)
            dest.writeInt(discountAmountOnItem!!)
        } else {
            dest.writeInt(0)
        }
        if(originalAmount != null){
            dest.writeInt(1)
            dest.writeInt(originalAmount!!)
        } else {
            dest.writeInt(0)
        }
        if(vatAmount != null){
            dest.writeInt(1)
            dest.writeInt(vatAmount!!)
        } else {
            dest.writeInt(0)
        }
        if(billAmount != null){
            dest.writeInt(1)
            dest.writeInt(billAmount!!)
        } else {
            dest.writeInt(0)
        }
        if(totalAmount != null){
            dest.writeInt(1)
            dest.writeInt(totalAmount!!)
        } else {
            dest.writeInt(0)
        }
        dest.writeString(membershipName)
        dest.writeString(membershipId)
        dest.writeString(saleNote)
        dest.writeString(tranNo)
        dest.writeString(saleType)
        if(hour != null){
            dest.writeInt(1)
            dest.writeInt(hour!!)
        } else {
            dest.writeInt(0)
        }
        if(storeCity != null){
            dest.writeInt(1)
            dest.writeInt(storeCity!!)
        } else {
            dest.writeInt(0)
        }
        if(storeDistrict != null){
            dest.writeInt(1)
            dest.writeInt(storeDistrict!!)
        } else {
            dest.writeInt(0)
        }
        // status is a non-null String, so a real string is always written here. That is what lets
        // the reader use readString()!!; a null at this position would make that read throw.
        dest.writeString(status)
        dest.writeString(foodbookCode)
        dest.writeString(tableId)
        dest.writeString(areaId)
        dest.writeString(id)
        // Writes flag 1, then the size, then each SaleDetail inline with no per-element marker.
        // The reader depends on the count to know where the list ends.
        if(items != null){
            dest.writeInt(1)
            dest.writeInt(items!!.size)
            for(element in items!!){
                element.writeToParcel(dest, 0)
            }
        } else {
            dest.writeInt(0)
        }
        if(paymentInfo != null){
            dest.writeInt(1)
            dest.writeInt(paymentInfo!!.size)
            for(element in paymentInfo!!){
                element.writeToParcel(dest, 0)
            }
        } else {
            dest.writeInt(0)
        }
        // A single object behind a flag, with no count.
        if(deliveryInfo != null){
            dest.writeInt(1)
            deliveryInfo!!.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }
        dest.writeString(brandLogoUrl)
        dest.writeString(name)
        // No null check is needed because this list's type is non-null. Each nested order writes
        // its whole layout, including its own mOrderConvert, and the recursion stops at orders
        // whose list is empty.
        dest.writeInt(mOrderConvert.size)
        for(element in mOrderConvert){
            element.writeToParcel(dest, 0)
        }
        dest.writeInt(mTopping.size)
        for(element in mTopping){
            element.writeToParcel(dest, 0)
        }
        // createdTime is written last, and it must stay last on both the write and read sides.
        if(createdTime != null){
            dest.writeInt(1)
            dest.writeInt(createdTime!!)
        } else {
            dest.writeInt(0)
        }
    }

    // Named CREATOR so that the companion becomes the static CREATOR field Android looks up when
    // unparcelling.
    companion object CREATOR : Parcelable.Creator<OrderHistory> {
        override fun createFromParcel(parcel: Parcel): OrderHistory {
            return OrderHistory(parcel)
        }

        /**
         * The array entries start as null.
         */
        override fun newArray(size: Int): Array<OrderHistory?> {
            return arrayOfNulls(size)
        }
    }
}
