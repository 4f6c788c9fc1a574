/*
 * Lists order item headers in rows from HolderOrderItemHeader.create; each bind gives initData the
 * item at that position and a callback that forwards whatever the holder reports to
 * listener.onSelectItem.
 */
package com.norrevik.merchant.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.norrevik.appbase.model.DmItem
import com.norrevik.merchant.holder.HolderOrderItemHeader

class AdapterOrderItemHeader(private val mResult: List<DmItem>, val mContext: Context, private val listener : OnSelectOrder) :
    RecyclerView.Adapter<HolderOrderItemHeader>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HolderOrderItemHeader {
        return HolderOrderItemHeader.create(mContext, parent)
    }

    override fun getItemCount(): Int {
        return if (mResult != null) {
            mResult.size
        } else 0
    }

    override fun onBindViewHolder(holder: HolderOrderItemHeader, position: Int) {
        // A new lambda is made on each bind, but every one of them only relays to the same
        // listener.
        holder.initData(mResult!![position]) {
            listener.onSelectItem(it)
        }
    }
}
