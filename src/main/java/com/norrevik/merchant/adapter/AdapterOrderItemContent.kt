/*
 * Lists order items in rows from HolderOrderItemContent.create, which also gets the context and
 * the type string; each bind hands the item at that position and onSelect to initData, so a
 * selection goes straight to the caller.
 */
package com.norrevik.merchant.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.norrevik.appbase.model.DmItem
import com.norrevik.merchant.holder.HolderOrderItemContent
import java.util.ArrayList

class AdapterOrderItemContent(
    private val mResult: ArrayList<DmItem>,
    val mContext: Context,
    val type: String,
    private val onSelect: (dmItem: DmItem) -> Unit
) :
    RecyclerView.Adapter<HolderOrderItemContent>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HolderOrderItemContent {
        // The same type string goes to every holder this adapter creates.
        return HolderOrderItemContent.create(mContext, parent, type)
    }

    override fun getItemCount(): Int {
        return mResult?.let {
            it.size
        } ?: 0
    }

    override fun onBindViewHolder(holder: HolderOrderItemContent, position: Int) {
        holder.initData(mResult!![position], onSelect)
    }
}
