/*
 * Callback under this name that also receives a selected DmItem.
 */
package com.norrevik.merchant.adapter

import com.norrevik.appbase.model.DmItem

interface OnSelectSearchItem {
    fun onSelectItem(item: DmItem)
}
