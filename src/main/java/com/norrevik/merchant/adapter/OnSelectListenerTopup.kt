/*
 * Callback that receives the Topup a user selects.
 */
package com.norrevik.merchant.adapter

import com.norrevik.appbase.model.Topup

interface OnSelectListenerTopup {
    fun onSelectItem(item: Topup)
}
