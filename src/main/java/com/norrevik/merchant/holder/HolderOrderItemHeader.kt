/*
 * Binds one order category row: the category name goes into a text view and the category's
 * sub-items are shown in a nested vertical list with dividers. create inflates the row, and
 * initData runs on every bind. Each bind builds a new layout manager and adapter for the nested
 * list and passes the row's selection callback down to that adapter.
 */
package com.norrevik.merchant.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norrevik.appbase.model.DmItem
import com.norrevik.merchant.Constants
import com.norrevik.merchant.R
import com.norrevik.merchant.adapter.AdapterOrderItemContent
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.holder_orderitem_header.view.*

class HolderOrderItemHeader(itemView: View, val mContext: Context) : RecyclerView.ViewHolder(itemView),LayoutContainer{

    // Returning itemView lets the synthetic view accessors find child views inside this row.
    override val containerView: View
        get() = itemView

    fun initData(data: DmItem, onSelect: (DmItem) -> Unit) {
        containerView.category.text = data.itemCategoryName
        // Any exception while setting up the nested list is printed and swallowed. The category
        // text stays set, but the sub-item list may be left empty or showing an earlier bind.
        try {
            val linearLayoutManager = LinearLayoutManager(containerView.recyclerView.context, RecyclerView.VERTICAL, false)
            with(containerView.recyclerView) {
                setHasFixedSize(true)
                layoutManager = linearLayoutManager
                val dividerItemDecoration = DividerItemDecoration(containerView.recyclerView.context, linearLayoutManager.orientation)
                dividerItemDecoration.setDrawable(containerView.recyclerView.context.resources.getDrawable(R.drawable.line_divideritem))
                // Added once per RecyclerView, so a recycled holder bound again keeps one divider.
                if (containerView.recyclerView.itemDecorationCount == 0)
                    containerView.recyclerView.addItemDecoration(dividerItemDecoration)
                // The nested adapter gets the sub-items, the stored context,
                // Constants.ADDTOPPING_ORDER and onSelect, so a tap on a sub-item reaches the
                // caller's callback.
                val adapterOrderItemContent = AdapterOrderItemContent(data.subItem, mContext,Constants.ADDTOPPING_ORDER, onSelect)
                adapter = adapterOrderItemContent
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object{
        /**
         * The row is inflated with the parent's context and not attached, since the RecyclerView
         * attaches it. The separate context is kept as mContext for the nested adapter.
         */
        fun create(context: Context,parent: ViewGroup): HolderOrderItemHeader {
            return HolderOrderItemHeader(
                LayoutInflater.from(parent.context).inflate(R.layout.holder_orderitem_header, parent, false),context)
        }
    }

}
