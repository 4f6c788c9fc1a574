/*
 * Lists Demo entries in a RecyclerView using rows from HolderNew.create, built with the stored
 * context; each bind passes the entry at that position to initData together with an empty
 * callback.
 */
package com.norrevik.merchant.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.norrevik.appbase.model.Demo
import com.norrevik.merchant.holder.HolderNew
import java.util.ArrayList

class AdapterNew(private val mResult: ArrayList<Demo>, val mContext: Context, val listener: OnSelectListenerDemo) :
    RecyclerView.Adapter<HolderNew>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HolderNew {
        return HolderNew.create(mContext, parent)
    }

    override fun getItemCount(): Int {
        return if (mResult != null) {
            mResult.size
        } else 0
    }

    override fun onBindViewHolder(holder: HolderNew, position: Int) {
        // The trailing lambda has no body, so whatever the holder reports through it has no effect
        // here.
        holder.initData(mResult!![position]) {
        }
    }
}
