/*
 * Shows one store as a row in a wallet sheet list, with its name and its id prefixed by "#".
 * create inflates holder_sheet_wallet, which supplies the views that initData fills. On each bind
 * initData replaces the click listener, so a recycled row reports the store it currently shows.
 */
package com.norrevik.merchant.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.norrevik.appbase.model.ListStore
import com.norrevik.merchant.R

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.holder_sheet_wallet.*

class HolderSheetWallet constructor(itemView: View, val mContext: Context):
    RecyclerView.ViewHolder(itemView), LayoutContainer {
    override val containerView: View?
        get() = itemView
    fun initData(data: ListStore, onSelect: (ListStore) -> Unit) {
        itemView.setOnClickListener {
            onSelect.invoke(data)
        }
        mStoreName.text = data.storeName
        // A storeId of 42 is shown as "#42".
        mStoreId.text = "#" + data.storeId
    }

    companion object {
        fun create (context:Context, parent: ViewGroup): HolderSheetWallet {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.holder_sheet_wallet, parent, false)
           return HolderSheetWallet(view,context)
        }
    }
}
