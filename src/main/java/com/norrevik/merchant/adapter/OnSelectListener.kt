/*
 * Callback that receives the DmItem a user selects.
 */
package com.norrevik.merchant.adapter

import com.norrevik.appbase.model.DmItem

interface OnSelectListener {
    fun onSelectItem(item: DmItem)
}
