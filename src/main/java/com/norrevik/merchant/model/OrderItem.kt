package com.norrevik.merchant.model

import com.norrevik.appbase.model.OrderHistory

/**
 * An Item row wrapping one OrderHistory, built by Item.createOrderItems.
 */
data class OrderItem(
    var order: OrderHistory
) : Item()
