/*
 * Lists top-up payment methods in a RecyclerView, one row per list entry: HolderMethod.create
 * builds each row from the fragment and parent, and binding passes the entry at the bound position
 * to the holder's initData.
 */
package com.norrevik.merchant.adapter

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.norrevik.appbase.model.ListTopupMethodPayment
import com.norrevik.merchant.holder.HolderMethod
import java.util.ArrayList

class AdapteMethod(
    private val mResult: ArrayList<ListTopupMethodPayment>,
    private val fragment: Fragment
) : RecyclerView.Adapter<HolderMethod>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HolderMethod {
        return HolderMethod.create(fragment, parent)
    }

    override fun getItemCount(): Int {
        return mResult?.let {
            it.size
        } ?: 0
    }

    override fun onBindViewHolder(holder: HolderMethod, position: Int) {
        // RecyclerView binds only positions below getItemCount, so the index stays inside the list
        // unless the list changes without the adapter being notified.
        holder.initData(mResult!![position])
    }
}
