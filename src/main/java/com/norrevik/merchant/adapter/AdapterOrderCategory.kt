/*
 * Shows order categories in rows inflated from holder_ordercate, keeping the selection in each
 * item's selected flag; every holder gets the fragment, this adapter and the current onItemClick,
 * and clearSelection resets all the flags.
 */
package com.norrevik.merchant.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.norrevik.appbase.model.DmItem
import com.norrevik.merchant.R
import com.norrevik.merchant.holder.HolderOrderCategory
import java.util.ArrayList

class AdapterOrderCategory(
    private val mResult: ArrayList<DmItem>,
    private val fragment: Fragment
) : RecyclerView.Adapter<HolderOrderCategory>() {
    /**
     * Captured when a holder is created, so assign it before rows are first created; the default
     * does nothing.
     */
    var onItemClick: (position: Int) -> Unit = {}
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HolderOrderCategory {
        val v = LayoutInflater.from(parent.context)
            .inflate(
                R.layout.holder_ordercate,
                parent,
                false
            )
        // Holders receive this adapter, so they can reach clearSelection before marking a new
        // selection.
        return HolderOrderCategory(v, fragment, this, onItemClick)
    }

    override fun getItemCount(): Int {
        return mResult.size
    }

    override fun onBindViewHolder(holder: HolderOrderCategory, position: Int) {
        // The position is passed along so the holder can report it through onItemClick.
        holder.initData(mResult[position], position)
    }

    fun clearSelection() {
        // Only the data flags change; no notify call is made here, so rows already on screen keep
        // their look until they are rebound.
        mResult.forEach {
            it.selected = false
        }
    }
}
