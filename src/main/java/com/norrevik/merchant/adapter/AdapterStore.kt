/*
 * Lists ListStore entries in a RecyclerView whose holders are built from a Fragment rather than a
 * Context. Binding gives each holder the entry at its position and routes the holder's selection
 * callback to OnSelectListenerStore.
 */
package com.norrevik.merchant.adapter

import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.norrevik.appbase.model.ListStore
import com.norrevik.merchant.holder.HolderStore

import java.util.ArrayList

class AdapterStore(private val mResult: ArrayList<ListStore>, private val fragment: Fragment, private val listener: OnSelectListenerStore)  : RecyclerView.Adapter<HolderStore>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HolderStore {
        return HolderStore.create(fragment, parent)
    }

    override fun getItemCount(): Int {
        return if (mResult != null) mResult?.size!! else 0
    }

    override fun onBindViewHolder(holder: HolderStore, position: Int) {
        // The holder is reused across positions, so it is bound again each time from the list
        // entry at the new position.
        val obj = mResult?.get(position)
        obj?.run {
            holder.initData(this) {
                listener.onSelectItem(it)
            }
        }
    }

}
