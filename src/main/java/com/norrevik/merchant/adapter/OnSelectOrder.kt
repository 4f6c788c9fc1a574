/*
 * Callback under this name that receives a selected DmItem.
 */
package com.norrevik.merchant.adapter

import com.norrevik.appbase.model.DmItem

interface OnSelectOrder {
    fun onSelectItem(item: DmItem)
}
