/*
 * Binds Merchant entries to rows built by HolderParentConnect.create from the stored context; on
 * each bind the holder's initData gets the merchant at that position and a callback relaying its
 * argument to listener.onSelectItem.
 */
package com.norrevik.merchant.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.norrevik.appbase.model.Merchant
import com.norrevik.merchant.holder.HolderParentConnect
import java.util.ArrayList

/**
 * Shows merchants to connect to; a tapped row is handed to the listener.
 */
class AdapterParentConnect(private val mResult: ArrayList<Merchant>, val mContext: Context, val listener: OnSelectMerchant) :
    RecyclerView.Adapter<HolderParentConnect>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HolderParentConnect {
        return HolderParentConnect.create(mContext, parent)
    }

    /**
     * The list is counted as it stands at each call, so merchants added later show only after the
     * adapter is notified.
     */
    override fun getItemCount(): Int {
        return if (mResult != null) {
            mResult.size
        } else 0
    }

    override fun onBindViewHolder(holder: HolderParentConnect, position: Int) {
        holder.initData(mResult!![position]) {
            listener.onSelectItem(it)
        }
    }
}
