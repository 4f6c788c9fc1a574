/*
 * Callback that receives the selected Merchant item.
 */
package com.norrevik.merchant.adapter

import com.norrevik.appbase.model.Merchant

interface OnSelectMerchant {
    fun onSelectItem(item: Merchant)
}
