/*
 * Binds one order-history row, filling the store name, a payment label followed by the first
 * payment entry's name, the creation time and the total amount from an OrderHistory.
 */
package com.norrevik.merchant.holder

import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.norrevik.appbase.model.OrderHistory
import com.norrevik.merchant.R
import com.norrevik.merchant.util.DateTimeUtil
import com.norrevik.merchant.util.FormatNumberUtil

import kotlinx.android.extensions.LayoutContainer

class HolderOrderHistory(itemView: View, private val fragment: Fragment) :
    RecyclerView.ViewHolder(itemView), View.OnClickListener, LayoutContainer {

    override val containerView: View
        get() = itemView

    private var mItem: OrderHistory? = null

    init {
        itemView.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        val context = itemView.context
    }

    fun initData(data: OrderHistory) {
        mItem = data
        containerView.findViewById<AppCompatTextView>(R.id.mAddress).text = data.storeName
        // Only the first entry of paymentInfo is shown, and the non-null assertions throw if the
        // list or that entry is null.
        containerView.findViewById<AppCompatTextView>(R.id.mPayment).text = fragment.resources.getString(R.string.dathanhtoanvi) + " " + data.paymentInfo!![0]!!.name
        // createdAt is multiplied by 1000, so it is read as seconds and handed to the formatter as
        // milliseconds.
        containerView.findViewById<AppCompatTextView>(R.id.mDateTxt).text = DateTimeUtil.format.format(data.createdAt!! * 1000L)
        // totalAmount must be non-null, and it is formatted and then followed by the currency
        // text.
        containerView.findViewById<AppCompatTextView>(R.id.mAmount).text = "${FormatNumberUtil.formatfmtNormal(data.totalAmount!!)} VNĐ"
    }
}
