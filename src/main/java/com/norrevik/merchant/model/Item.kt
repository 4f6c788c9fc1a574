/*
 * Defines the sealed row type that WalletsItem, ActionItem, OrderItem and OrderNo extend, with
 * companion factories that build each kind.
 */
package com.norrevik.merchant.model

import com.norrevik.appbase.model.OrderHistory
import com.norrevik.appbase.model.Wallet

sealed class Item {
    companion object {
        fun create(wallets: ArrayList<Wallet>): WalletsItem {
            return WalletsItem(wallets)
        }

        fun create(): Item {
            return ActionItem()
        }

        /**
         * Wraps each order in an OrderItem and keeps the input order, so an empty input gives an
         * empty list.
         */
        fun createOrderItems(orders: ArrayList<OrderHistory>): ArrayList<OrderItem> {
            val orderList = ArrayList<OrderItem>(orders.size)
            orders.forEach {
                orderList.add(OrderItem(it))
            }
            return orderList
        }

        fun createOrderNo(): Item {
            return OrderNo()
        }


    }
}
