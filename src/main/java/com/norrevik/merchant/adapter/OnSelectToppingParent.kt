/*
 * Another callback under its own name that receives a DmItem.
 */
package com.norrevik.merchant.adapter

import com.norrevik.appbase.model.DmItem

interface OnSelectToppingParent {
    fun onSelectItem(item: DmItem)
}
