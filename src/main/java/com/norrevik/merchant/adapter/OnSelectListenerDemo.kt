/*
 * Callback that receives the selected Demo item.
 */
package com.norrevik.merchant.adapter

import com.norrevik.appbase.model.Demo

interface OnSelectListenerDemo {
    fun onSelectItem(item: Demo)
}
