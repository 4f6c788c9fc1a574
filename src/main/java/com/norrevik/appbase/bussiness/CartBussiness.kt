/*
 * Keeps one shopping cart in memory and turns it into a Sale to send: a pending sale, a payment
 * record, and a list of items with their toppings. Items enter through addTopping, and
 * getAllAmount totals them. Quantities are edited through newQuantity, which setNewQuantity fills
 * and updateQuantityCart commits. orderSale reads all three pieces of state, so setSale and
 * setPaymentInfo should come before it, and clearAll resets the cart for the next order.
 */
package com.norrevik.appbase.bussiness

import android.content.Context
import android.text.TextUtils
import android.util.Log
import com.google.gson.Gson
import com.norrevik.appbase.model.DmItem
import com.norrevik.appbase.model.Member
import com.norrevik.appbase.model.PaymentInfo
import com.norrevik.appbase.model.Sale
import com.norrevik.appbase.model.SaleDetail

/**
 * As a data class with only mContext in its constructor, equals and hashCode compare the context
 * alone, so carts with different contents but the same context are equal.
 */
data class CartBussiness(val mContext: Context) {

    private var mSale: Sale? = null
    private var mPaymentInfo: PaymentInfo? = null

    fun setSale(sale: Sale): Sale {
        mSale = sale;
        return mSale!!;
    }

    fun getSale(): Sale? {
        return mSale;
    }

    fun setPaymentInfo(data: PaymentInfo): PaymentInfo {
        mPaymentInfo = data;
        return mPaymentInfo!!;
    }

    fun getPaymentInfo(): PaymentInfo? {
        return mPaymentInfo;
    }

    /**
     * Starts empty and is only cleared, never reassigned, here.
     */
    private var mResultItem: ArrayList<DmItem>? = ArrayList()

    fun clearAll() {
        mSale = null;
        mPaymentInfo = null;

        mResultItem?.clear();
    }

    /**
     * An item without parents is added itself. Otherwise only its parents flagged parentSelected
     * are added, and the item is not. Nothing checks for duplicates, so adding the same entry
     * twice lists it twice.
     */
    fun addTopping(item: DmItem) {
        if (item.mParent.size == 0) {
            mResultItem?.add(item);
        } else {
            item.mParent.forEach {
                if (it.parentSelected) {
                    mResultItem?.add(it);
                }
            }
        }
    }

    fun getResultItem(): ArrayList<DmItem>? {
        return mResultItem
    }

    fun cartHaveItem(): Boolean {
        return mResultItem != null && !(mResultItem != null && mResultItem!!.size == 0)
    }

    /**
     * Each line is the item's discounted price plus its toppings, times the item quantity, and
     * toppings with quantity zero or less are skipped. For example, an item at 30000 with quantity
     * 2 and a topping at 5000 with quantity 3 gives (3 × 5000 + 30000) × 2 = 90000. An empty cart
     * yields 0.0, and a null quantity throws.
     */
    fun getAllAmount(): Double {
        var thanhTien = 0.0;
        if (mResultItem != null && !(mResultItem != null && mResultItem!!.size == 0)) {
            mResultItem!!.forEach { item ->
                //tổng khi có topping.
                var toppingPrice = 0.0;
                item.mTopping.forEach {
                    if (it.quantity!! > 0) {
                        toppingPrice += it.taDiscount() * (it.quantity?.toDouble()!!)
                    }
                }

                thanhTien += (toppingPrice + item.taDiscount()) * item.quantity!!.toDouble();
            };

            return thanhTien;
        } else {
            return thanhTien;
        }
    }

    /**
     * Commits the edited newQuantity of each item; setNewQuantity must have run first.
     */
    fun updateQuantityCart() {
        if (mResultItem != null && !(mResultItem != null && mResultItem!!.size == 0)) {
            mResultItem!!.forEach { item ->
                item.quantity = item.newQuantity;
            }
        }
    }

    /**
     * Copies each quantity into newQuantity so edits can happen there before being committed.
     */
    fun setNewQuantity() {
        if (mResultItem != null && !(mResultItem != null && mResultItem!!.size == 0)) {
            mResultItem!!.forEach { item ->
                item.newQuantity = item.quantity;
            }
        }
    }

    fun orderSale(mMember: Member?): Sale {
        val paymentInfoArr = ArrayList<PaymentInfo>();
        if (getPaymentInfo() != null) {
            paymentInfoArr.add(getPaymentInfo()!!);
        }

        val saleDetailArr = ArrayList<SaleDetail>()
        // Each item becomes one detail line, followed by one line per topping with positive
        // quantity. amount applies mDiscountTaPrice as a fraction: 2 × 50000 × (1 − 0.1) = 90000.
        // price keeps the undiscounted taPrice, truncated to Int.
        if (!(mResultItem != null && mResultItem!!.size == 0)) {
            // An empty packageId becomes the current Unix time in seconds, so lines built within
            // the same second share it.
            mResultItem!!.forEach { item ->
                saleDetailArr.add(SaleDetail(
                    itemName = item.itemName,
                    itemId = item.itemId,
                    quantity = item.quantity,
                    itemTypeId = item.itemTypeId,
                    price = item.taPrice.toInt(),
                    packageId = if (TextUtils.isEmpty(item.packageId)) "" + (System.currentTimeMillis() / 1000) else item.packageId,
                    rowState = item.rowState,
                    amount = (item.quantity?.toDouble()!! * item.taPrice * (1 - item.mDiscountTaPrice)),
                    discount = item.mDiscountTaPrice,
                    isEatWith = item.isEatWith
                ))

                //topping
                item.mTopping.forEach {
                    // Topping quantity is per item, so it is multiplied by the item quantity: 3
                    // toppings on an item ordered twice become 6.
                    if (it.quantity!! > 0) {
                        saleDetailArr.add(SaleDetail(
                            itemName = it.itemName,
                            itemId = it.itemId,
                            quantity = it.quantity!! * item.quantity!!,
                            itemTypeId = it.itemTypeId,
                            price = it.taPrice.toInt(),
                            packageId = if (TextUtils.isEmpty(it.packageId)) "" + (System.currentTimeMillis() / 1000) else it.packageId,
                            rowState = it.rowState,
                            amount = (it.quantity?.toDouble()!! * item.quantity!! * it.taPrice * (1 - it.mDiscountTaPrice)),
                            discount = it.mDiscountTaPrice,
                            isEatWith = it.isEatWith
                        ))
                    }
                }
            };
        }

        // Fields come from the stored sale, the payment method, and the member's phone and name,
        // plus the fixed values "open" and "table_order". A null sale, payment or member leaves
        // those fields null.
        var sale = Sale(mSale?._id, mSale?.id, mSale?.storeId, getPaymentInfo()?.methodId, mSale?.brandId,
                mMember?.phoneNumber, mMember?.fullname, mSale?.tableId,
                mSale?.areaId, mSale?.tableName, mSale?.areaName,
                saleDetailArr, paymentInfoArr, null, null, null, null, mMember?.phoneNumber, null, "open",
                null, mMember?.fullname, mMember?.phoneNumber, "table_order", mSale?.storeName, null,
                null, mSale?.foodbookCode);

        Log.i("object", "convertOrderToJson: " + Gson().toJson(sale));
        return sale;
    }
}
