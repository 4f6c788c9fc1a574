/*
 * Shows one store as a list row, with its name and its id prefixed by "#". create inflates
 * holder_store, which supplies the views that initData fills. A click passes the bound ListStore
 * to onSelect.
 */
package com.norrevik.merchant.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.norrevik.appbase.model.ListStore
import com.norrevik.merchant.R

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.holder_store.*

class HolderStore constructor(itemView: View, private val fragment: Fragment):
    RecyclerView.ViewHolder(itemView), LayoutContainer {
    override val containerView: View?
        get() = itemView
    fun initData(data: ListStore, onSelect: (ListStore) -> Unit) {
        // Each bind installs a new listener that captures this call's data, so a recycled row
        // never reports an earlier store.
        itemView.setOnClickListener {
            onSelect.invoke(data)
        }
        mStoreName.text = data.storeName
        mStoreId.text = "#" + data.storeId
    }

    companion object {
        /**
         * The row is inflated with the parent's context, not the fragment's, and is left
         * unattached for RecyclerView to add.
         */
        fun create (fragment:Fragment, parent: ViewGroup): HolderStore {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.holder_store, parent, false)
           return HolderStore(view,fragment)
        }
    }
}
