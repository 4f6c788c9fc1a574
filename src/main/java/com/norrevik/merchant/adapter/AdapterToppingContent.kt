/*
 * Lists the DmItem toppings of one group in a RecyclerView. The group is handed to each holder
 * when it is created, and the onSelect lambda is passed unchanged to each bind, so selection
 * reaches the caller without a listener interface.
 */
package com.norrevik.merchant.adapter

import android.content.Context
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.norrevik.appbase.model.DmItem
import com.norrevik.merchant.holder.HolderToppingContent

import java.util.ArrayList

class AdapterToppingContent(val mContext: Context, val mResult: ArrayList<DmItem>, var mGroup: DmItem,                         private val onSelect: ((DmItem) -> Unit))  : RecyclerView.Adapter<HolderToppingContent>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HolderToppingContent {
        // mGroup is read only here, so reassigning it affects holders created afterwards but not
        // ones already made and being recycled.
        return HolderToppingContent.create(mContext, parent, mGroup)
    }

    override fun getItemCount(): Int {
        return if (mResult != null) mResult?.size!! else 0
    }

    override fun onBindViewHolder(holder: HolderToppingContent, position: Int) {
        val obj = mResult?.get(position)
        obj?.run {
            holder.initData(this, onSelect)
        }
    }

}
