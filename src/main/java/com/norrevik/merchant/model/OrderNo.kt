package com.norrevik.merchant.model

/**
 * An Item row built by Item.createOrderNo, which leaves numberAction null.
 */
data class OrderNo(
    var numberAction: Int? = null
) : Item()
