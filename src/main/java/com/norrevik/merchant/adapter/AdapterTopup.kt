/*
 * Shows Topup entries in a RecyclerView. Holders are built from the Fragment, and each is bound to
 * the entry at its position. The holder's callback is forwarded to OnSelectListenerTopup.
 */
package com.norrevik.merchant.adapter

import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.norrevik.appbase.model.Topup
import com.norrevik.merchant.holder.HolderTopup

import java.util.ArrayList

class AdapterTopup(private val mResult: ArrayList<Topup>, private val fragment: Fragment, private val listener: OnSelectListenerTopup)  : RecyclerView.Adapter<HolderTopup>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HolderTopup {
        return HolderTopup.create(fragment, parent)
    }

    override fun getItemCount(): Int {
        // The list is a non-null constructor value, so its size is returned directly, and an empty
        // list shows no rows.
        return mResult.size
    }

    override fun onBindViewHolder(holder: HolderTopup, position: Int) {
        val obj = mResult.get(position)
        obj.run {
            holder.initData(this) {
                listener.onSelectItem(it)
            }
        }
    }

}
