/*
 * Drives a home list that mixes a wallets header, an action row, order rows and an empty-order
 * placeholder in one RecyclerView. Each Item subtype maps to a view type and then to a holder
 * class, and binding forwards taps to OnSelectListenerHome. Index 0 is kept for the WalletsItem:
 * the update methods preserve it there, and the action row reads its wallets from index 0 when
 * tapped.
 */
package com.norrevik.merchant.adapter

import android.content.Context
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.norrevik.merchant.holder.HolderActionView
import com.norrevik.merchant.holder.HolderNoOrder
import com.norrevik.merchant.holder.HolderOrderHistoryNowView
import com.norrevik.merchant.holder.HolderWalletsView
import com.norrevik.merchant.model.ActionItem
import com.norrevik.merchant.model.Item
import com.norrevik.merchant.model.OrderItem
import com.norrevik.merchant.model.OrderNo
import com.norrevik.merchant.model.WalletsItem

class HomeAdapter(var context: Context, item: ArrayList<Item>?, val listener: OnSelectListenerHome) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts as the caller's own list, which the empty-list and wallet-slot updates change in
     * place; a non-empty updateOrderItems replaces it with a new list.
     */
    private var mItems = item

    companion object {
        fun create(context: Context, item: ArrayList<Item>?, listener: OnSelectListenerHome): HomeAdapter {
            return HomeAdapter(context, item, listener)
        }
        const val TYPE_WALLETS = 0
        const val TYPE_ACTION = 1
        const val TYPE_NOORDER = 2
        const val TYPE_ORDER = 3
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_ACTION -> {HolderActionView.create(context,parent)}
            TYPE_WALLETS -> {HolderWalletsView.create(context,parent)}
            TYPE_ORDER -> {HolderOrderHistoryNowView.create(context,parent)}
            else -> {HolderNoOrder.create(context,parent)}
        }
    }

    /**
     * The when has no else branch, so it compiles only while these four cases cover every Item
     * subtype.
     */
    override fun getItemViewType(position: Int) = when (mItems!![position]) {
        is WalletsItem -> TYPE_WALLETS
        is ActionItem -> TYPE_ACTION
        is OrderItem -> TYPE_ORDER
        is OrderNo -> TYPE_NOORDER
    }

    override fun getItemCount() = mItems?.size ?: 0

    /**
     * Keeps the wallets at index 0 by filling an empty list, replacing an existing WalletsItem, or
     * inserting ahead of the rest. For example, [action, order] becomes [wallets, action, order]
     * with a single insert notification.
     */
    fun updateWalletsItem(item: WalletsItem) {
        mItems?.let { lstItem ->
            if (lstItem.isEmpty()) {
                lstItem.add(item)
                notifyDataSetChanged()
            } else
                if (lstItem[0] is WalletsItem) {
                    lstItem[0] = item
                    notifyItemChanged(0)
                } else {
                    lstItem.add(0, item)
                    notifyItemInserted(0)
                }
        } ?: let {
            mItems = arrayListOf(item)
            notifyDataSetChanged()
        }
    }

    fun updateOrderItems(items: ArrayList<OrderItem>) {
        mItems?.let { lstItem ->
            if (lstItem.isEmpty()) {
                lstItem.addAll(items)
                notifyDataSetChanged()
            } else {
                // Rebuilds the list as the wallets if present, then the action row, then the
                // OrderNo placeholder or the orders. For example, [wallets, action, order] updated
                // with no orders becomes [wallets, action, OrderNo], and the +2 in the capacity
                // covers wallets and action.
                val lstItemNew = ArrayList<Item>(items.size + 2)
                if (lstItem[0] is WalletsItem)
                    lstItemNew.add(lstItem[0])
                lstItemNew.add(ActionItem(null))
                if(items.size == 0)
                    lstItemNew.add(OrderNo(null))
                lstItemNew.addAll(items)
                mItems = lstItemNew
                notifyDataSetChanged()
            }
        } ?: let {
            mItems = ArrayList(items)
            notifyDataSetChanged()
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is HolderOrderHistoryNowView -> {
                holder.bindData((mItems!![position] as OrderItem).order, listener::onSelectOrder)
            }
            is HolderWalletsView -> {
                holder.bindData(mItems!![position] as WalletsItem,listener::onSelectWallet)
            }
            is HolderNoOrder -> {

            }
            is HolderActionView -> {
                // A tap does nothing unless index 0 holds a WalletsItem.
                holder.setListener({
                    if (mItems!![0] is WalletsItem)
                        listener.onSelectPayment(it,(mItems!![0] as WalletsItem).wallets)
                },{
                    if (mItems!![0] is WalletsItem)
                        listener.onSelectTransfer(it,(mItems!![0] as WalletsItem).wallets)
                })
            }
        }
    }
}
