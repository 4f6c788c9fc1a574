package com.norrevik.merchant.model

/**
 * An Item row with an optional action count, null by default.
 */
data class ActionItem(
    var numberAction: Int? = null
) : Item()
