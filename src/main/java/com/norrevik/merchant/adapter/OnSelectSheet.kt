/*
 * Callback under this name that receives a selected ListStore.
 */
package com.norrevik.merchant.adapter

import com.norrevik.appbase.model.ListStore

interface OnSelectSheet {
    fun onSelectItem(item: ListStore)
}
