/*
 * Lists ListStore entries for a wallet sheet in a RecyclerView. Each holder is bound to the entry
 * at its position. The callback given to initData passes the value the holder reports on to the
 * OnSelectSheet listener.
 */
package com.norrevik.merchant.adapter

import android.content.Context
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.norrevik.appbase.model.ListStore
import com.norrevik.merchant.holder.HolderSheetWallet

import java.util.ArrayList

class AdapterSheetWallet(private val mResult: ArrayList<ListStore>, val mContext: Context, val listener : OnSelectSheet)  : RecyclerView.Adapter<HolderSheetWallet>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HolderSheetWallet {
        return HolderSheetWallet.create(mContext, parent)
    }

    override fun getItemCount(): Int {
        // The count is read from the list itself, so entries added or removed later appear only
        // after a notify call.
        return if (mResult != null) mResult?.size!! else 0
    }

    override fun onBindViewHolder(holder: HolderSheetWallet, position: Int) {
        val obj = mResult?.get(position)
        obj?.run {
            holder.initData(this) {
                listener.onSelectItem(it)
            }
        }
    }

}
