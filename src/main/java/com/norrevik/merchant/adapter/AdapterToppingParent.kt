/*
 * Shows parent-level topping DmItems in a RecyclerView. Each holder is bound to the item at its
 * position, and the holder's callback forwards the reported value to OnSelectToppingParent.
 */
package com.norrevik.merchant.adapter

import android.content.Context
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.norrevik.appbase.model.DmItem
import com.norrevik.merchant.holder.HolderToppingParent

import java.util.ArrayList

class AdapterToppingParent(private val mResult: ArrayList<DmItem>, val mContext: Context, private val listener: OnSelectToppingParent)  : RecyclerView.Adapter<HolderToppingParent>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HolderToppingParent {
        return HolderToppingParent.create(mContext, parent)
    }

    override fun getItemCount(): Int {
        return if (mResult != null) mResult?.size!! else 0
    }

    override fun onBindViewHolder(holder: HolderToppingParent, position: Int) {
        val obj = mResult?.get(position)
        obj?.run {
            // Binding runs again whenever a holder is reused, so initData must replace any state
            // left from the row it showed before.
            holder.initData(this) {
                listener.onSelectItem(it)
            }
        }
    }

}
