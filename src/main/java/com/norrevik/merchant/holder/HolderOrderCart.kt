/*
 * Binds one cart row of a RecyclerView to a DmItem, showing its name, quantity, the names of its
 * toppings and a line total, and lets the user step a separate newQuantity up or down.
 * initData(DmItem) must run before any tap, because it sets mItem, which both click handlers read.
 * Each step stores the new count in the item, sends order and cart broadcasts through
 * Utilities.sendBoard, and makes the adapter rebind every row. Stepping down to zero opens a
 * confirm dialog instead, and its confirm button removes the item through the adapter.
 */
package com.norrevik.merchant.holder

import android.app.Activity
import android.app.Dialog
import android.text.TextUtils
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.norrevik.appbase.model.DmItem
import com.norrevik.merchant.Constants
import com.norrevik.merchant.R
import com.norrevik.merchant.adapter.AdapterOrderCart
import com.norrevik.merchant.util.FormatNumberUtil
import com.norrevik.merchant.util.Utilities

import kotlinx.android.extensions.LayoutContainer

class HolderOrderCart(itemView: View, private val activity: Activity?, mAdapterOrderCart: AdapterOrderCart) :
    RecyclerView.ViewHolder(itemView), LayoutContainer {

    override val containerView: View
        get() = itemView

    private val mAdapter = mAdapterOrderCart

    private lateinit var mItem: DmItem

    /**
     * Recomputed on every bind from item and topping prices times the item's quantity, and reset
     * first so a reused holder does not carry over another row's sum.
     */
    private var lineTotal: Double = 0.0
    /**
     * Comma-joined names of the toppings that have a quantity of at least one, rebuilt from empty
     * on each bind.
     */
    private var topping = ""

    /**
     * Stores the item before wiring clicks and filling views, since both of those read mItem.
     */
    fun initData(data: DmItem) {
        mItem = data
        initClick()
        initData()
    }

    private fun initClick() {
        containerView.findViewById<ImageView>(R.id.mDown).setOnClickListener {
            refreshQuantity(false)
        }
        containerView.findViewById<ImageView>(R.id.mUp).setOnClickListener {
            refreshQuantity(true)
        }
    }

    private fun initData() {
        mItem.quantity?.let {
            containerView.findViewById<TextView>(R.id.mQuantity).text = FormatNumberUtil.formatfmtNormal(it)
        }
        containerView.findViewById<TextView>(R.id.mTitle).text = mItem.itemName
        lineTotal = 0.0

        topping = ""
        mItem.mTopping.forEach {
            // Only toppings with quantity one or more count, and each topping price is multiplied
            // by the parent item's quantity, not by its own.
            if(it.quantity!! >= 1) {
                topping +=
                    if(topping=="")
                        it.itemName
                    else
                        ", " + it.itemName
                lineTotal += it.taDiscount() *
                        mItem.quantity!!
            }
        }
            // Example: item taDiscount 30000, quantity 2, one counted topping at 5000 gives 5000*2
            // + 30000*2 = 70000.
            lineTotal += mItem.taDiscount() *
                    mItem.quantity!!

        /** nếu có topping*/

        if(!TextUtils.isEmpty(topping)) {
            containerView.findViewById<TextView>(R.id.mTopping).visibility = View.VISIBLE
            containerView.findViewById<TextView>(R.id.mTopping).text = topping
        } else {
            containerView.findViewById<TextView>(R.id.mTopping).visibility = View.GONE
        }

        // The total is cut to Int before formatting, so any fraction is dropped.
        containerView.findViewById<TextView>(R.id.mAmount).text = FormatNumberUtil.formatfmtNormal(lineTotal.toInt()) + " VND"
        containerView.findViewById<TextView>(R.id.mNewQuantity).text = "${mItem.newQuantity}"
        // mChange is set INVISIBLE rather than GONE when the item is not edited, so the row keeps
        // its layout space.
        if(mItem.edited)
            containerView.findViewById<LinearLayout>(R.id.mChange).visibility = View.VISIBLE
        else
            containerView.findViewById<LinearLayout>(R.id.mChange).visibility = View.INVISIBLE
    }

    /**
     * Works on newQuantity, not quantity, and asserts it is non-null. Going down from 1 stores
     * nothing; the dialog decides, so the item keeps 1 unless the user confirms.
     */
    private fun refreshQuantity(increase : Boolean) {
        var quantity = mItem.newQuantity!!
        if(increase)  quantity += 1
        else {
            quantity -= 1
            if(quantity == 0) {
                dialog()
                return
            }
        }
        mItem.newQuantity = quantity
        containerView.findViewById<TextView>(R.id.mNewQuantity).text = "$quantity"

        // The broadcasts go out only after the new count is stored, and the adapter then rebinds
        // all rows.
        Utilities.sendBoard(activity!!, Constants.BROAD_ORDER, Constants.REFRESH)
        Utilities.sendBoard(activity, Constants.BROAD_CART, Constants.UPDATE_QUANTITY)
        mAdapter.notifyDataSetChanged()
    }

    private fun dialog() {
        val alertDialog: Dialog
        alertDialog = Dialog(activity)
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Not cancelable, so only the two buttons close the dialog.
        alertDialog.setCancelable(false)
        alertDialog.setContentView(R.layout.dialog_alert)
        val btnYes = alertDialog.findViewById<TextView>(R.id.btnConfirm)
        val btnClose = alertDialog.findViewById<TextView>(R.id.btnCancel)
        val txtTitle =
            alertDialog.findViewById<TextView>(R.id.tvTitle)
        val txtContent = alertDialog.findViewById<TextView>(R.id.tvMessage)

        txtTitle.text = "Thông báo"
        txtContent.text = "Có muốn xóa món ${mItem.itemName} không?"
        btnYes.setOnClickListener {
            // Confirm zeroes newQuantity, removes the item, and sends REFRESH to both order and
            // cart, where a plain step sends UPDATE_QUANTITY to the cart.
            mItem.newQuantity = 0
            mAdapter.deleteItem(mItem)
            Utilities.sendBoard(activity!!, Constants.BROAD_ORDER, Constants.REFRESH)
            Utilities.sendBoard(activity, Constants.BROAD_CART, Constants.REFRESH)
            alertDialog.dismiss()
        }
        // Cancel only dismisses, leaving newQuantity at its earlier value.
        btnClose.setOnClickListener { alertDialog.dismiss() }
        alertDialog.show()
    }
}
