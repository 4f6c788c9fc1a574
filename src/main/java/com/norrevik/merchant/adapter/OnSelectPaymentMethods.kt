/*
 * Callback that receives the selected ListPaymentMethods item.
 */
package com.norrevik.merchant.adapter

import com.norrevik.appbase.model.ListPaymentMethods

interface OnSelectPaymentMethods {
    fun onSelectItem(item: ListPaymentMethods)
}
