/*
 * Callback that receives the selected ListStore item.
 */
package com.norrevik.merchant.adapter

import com.norrevik.appbase.model.ListStore

interface OnSelectListenerStore {
    fun onSelectItem(item: ListStore)
}
