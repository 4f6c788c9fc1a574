/*
 * Lists past orders in rows inflated from holder_order_history, each HolderOrderHistory given the
 * fragment; binding passes the order at that position to initData.
 */
package com.norrevik.merchant.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.norrevik.appbase.model.OrderHistory
import com.norrevik.merchant.R
import com.norrevik.merchant.holder.HolderOrderHistory
import java.util.ArrayList

class AdapterOrderHistory(private val mResult: ArrayList<OrderHistory>, private val fragment: Fragment) :
    RecyclerView.Adapter<HolderOrderHistory>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HolderOrderHistory {
        // With attachToRoot false the RecyclerView attaches the row itself, while the parent still
        // supplies its layout params.
        val v = LayoutInflater.from(parent.context).inflate(R.layout.holder_order_history, parent, false)
        return HolderOrderHistory(v, fragment)
    }

    override fun getItemCount(): Int {
        return mResult.size
    }

    override fun onBindViewHolder(holder: HolderOrderHistory, position: Int) {
        holder.initData(mResult[position])
    }
}
