/*
 * Shows topping header DmItems in a RecyclerView. Each holder is created from the Context and
 * bound to the item at its position. The value the holder reports through its callback is
 * forwarded to OnSelectListener.onSelectItem.
 */
package com.norrevik.merchant.adapter

import android.content.Context
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.norrevik.appbase.model.DmItem
import com.norrevik.merchant.holder.HolderToppingHeader

import java.util.ArrayList

class AdapterToppingHeader(private val mResult: ArrayList<DmItem>, val mContext: Context, private val listener: OnSelectListener)  : RecyclerView.Adapter<HolderToppingHeader>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HolderToppingHeader {
        return HolderToppingHeader.create(mContext, parent)
    }

    override fun getItemCount(): Int {
        return if (mResult != null) mResult?.size!! else 0
    }

    override fun onBindViewHolder(holder: HolderToppingHeader, position: Int) {
        val obj = mResult?.get(position)
        obj?.run {
            // The lambda only relays the holder's value, so what counts as a selection is decided
            // inside HolderToppingHeader.
            holder.initData(this) {
                listener.onSelectItem(it)
            }
        }
    }

}
