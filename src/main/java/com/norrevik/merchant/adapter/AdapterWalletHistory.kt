/*
 * Shows wallet history as a RecyclerView of Shift entries. Holders are built from the Fragment,
 * and each is bound to the Shift at its position. The holder's callback sends the selected value
 * to OnSelectListenerShift.
 */
package com.norrevik.merchant.adapter

import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.norrevik.appbase.model.Shift
import com.norrevik.merchant.holder.HolderWalletHistory

import java.util.ArrayList

class AdapterWalletHistory(private val mResult: ArrayList<Shift>, private val fragment: Fragment, private val listener: OnSelectListenerShift)  : RecyclerView.Adapter<HolderWalletHistory>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HolderWalletHistory {
        return HolderWalletHistory.create(fragment, parent)
    }

    override fun getItemCount(): Int {
        return mResult.size
    }

    override fun onBindViewHolder(holder: HolderWalletHistory, position: Int) {
        // The position comes from RecyclerView and is within 0 until getItemCount, so the list
        // lookup needs no bounds check.
        val obj = mResult.get(position)
        obj.run {
            holder.initData(this) {
                listener.onSelectItem(it)
            }
        }
    }

}
