/*
 * Shows cart items in rows inflated from holder_cart; each HolderOrderCart gets the activity and
 * this adapter, so a holder can call deleteItem, which prunes the shared list and redraws every
 * row.
 */
package com.norrevik.merchant.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.norrevik.appbase.model.DmItem
import com.norrevik.merchant.R
import com.norrevik.merchant.holder.HolderOrderCart
import java.util.ArrayList

class AdapterOrderCart(private val mResult: ArrayList<DmItem>, private val activity: Activity?) :
    RecyclerView.Adapter<HolderOrderCart>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HolderOrderCart {
        val v = LayoutInflater.from(parent.context)
            .inflate(
                R.layout.holder_cart,
                parent,
                false
            )
        return HolderOrderCart(v, activity, this)
    }

    override fun getItemCount(): Int {
        return mResult.size
    }

    override fun onBindViewHolder(holder: HolderOrderCart, position: Int) {
        holder.initData(mResult[position])
    }

    /**
     * Drops each entry whose itemId equals mItem's and whose newQuantity is 0; entries with that
     * id and a null or non-zero quantity stay. E.g. quantities 0 and 2 under one id leave only the
     * 2.
     */
    fun deleteItem(mItem: DmItem) {
        // An explicit iterator lets entries be removed mid-loop; removing from the list inside a
        // for-each loop would throw ConcurrentModificationException.
        val iterator: MutableIterator<DmItem> = mResult.iterator()
        while (iterator.hasNext()) {
            val mDm = iterator.next()
            if (mDm.itemId.equals(mItem.itemId)) {
                if (mDm.newQuantity != null && mDm.newQuantity == 0) {
                    iterator.remove()
                }
            }
        }
        // A full refresh is used because any number of rows may have been removed.
        notifyDataSetChanged()
    }

}
