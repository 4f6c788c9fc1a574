/*
 * Shows DmItem search results in a RecyclerView. Every holder is created with the adapter's one
 * type string, so all rows of this adapter share that type. Binding gives each item to its holder,
 * and the holder's callback forwards the chosen value to the OnSelectSearchItem listener.
 */
package com.norrevik.merchant.adapter

import android.content.Context
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.norrevik.appbase.model.DmItem
import com.norrevik.merchant.holder.HolderSearchItemContent

import java.util.ArrayList

class AdapterSearchItemContent(private val mResult: ArrayList<DmItem>, val mContext: Context, val type : String, private val listener: OnSelectSearchItem)  : RecyclerView.Adapter<HolderSearchItemContent>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HolderSearchItemContent {
        // The type is fixed for the adapter's lifetime, and viewType is not used, so all holders
        // are built the same way.
        return HolderSearchItemContent.create(mContext, parent,type)
    }

    override fun getItemCount(): Int {
        return if (mResult != null) mResult?.size!! else 0
    }

    override fun onBindViewHolder(holder: HolderSearchItemContent, position: Int) {
        val obj = mResult?.get(position)
        obj?.run {
            holder.initData(this) {
                listener.onSelectItem(it)
            }
        }
    }

}
