/*
 * Binds each wallet of one WalletsItem to a wallet row in a RecyclerView, and every row gets the
 * same onSelect callback. The count is read live from walletsItem.wallets, so changes to that list
 * appear only after a notify call.
 */
package com.norrevik.merchant.adapter

import android.content.Context
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.norrevik.appbase.model.Wallet
import com.norrevik.merchant.holder.HolderWalletView
import com.norrevik.merchant.model.WalletsItem

class AdapterWallets(val context: Context, private val walletsItem: WalletsItem,
                     private val onSelect: (Wallet) -> Unit) : RecyclerView.Adapter<HolderWalletView>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HolderWalletView {
        return HolderWalletView.create(context, parent)
    }

    override fun getItemCount(): Int {
        return walletsItem.wallets.size
    }

    override fun onBindViewHolder(holder: HolderWalletView, position: Int) {
        holder.bindData(walletsItem.wallets[position], onSelect)
    }
}
