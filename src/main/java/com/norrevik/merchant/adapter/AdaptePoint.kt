/*
 * Lists ListTopupPoint entries in a RecyclerView: HolderPoint.create makes each row from the
 * fragment and parent, getItemCount follows the list size, and binding hands the entry at the
 * bound position to initData.
 */
package com.norrevik.merchant.adapter

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.norrevik.appbase.model.ListTopupPoint
import com.norrevik.merchant.holder.HolderPoint
import java.util.ArrayList

class AdaptePoint(
    private val mResult: ArrayList<ListTopupPoint>,
    private val fragment: Fragment
) : RecyclerView.Adapter<HolderPoint>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HolderPoint {
        return HolderPoint.create(fragment, parent)
    }

    /**
     * The list is read at each call, so later changes to it appear only after the adapter is
     * notified.
     */
    override fun getItemCount(): Int {
        return mResult?.let {
            it.size
        } ?: 0
    }

    override fun onBindViewHolder(holder: HolderPoint, position: Int) {
        holder.initData(mResult!![position])
    }
}
