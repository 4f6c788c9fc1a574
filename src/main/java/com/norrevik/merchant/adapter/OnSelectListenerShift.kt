/*
 * Callback that receives the Shift a user selects.
 */
package com.norrevik.merchant.adapter

import com.norrevik.appbase.model.Shift

interface OnSelectListenerShift {
    fun onSelectItem(item: Shift)
}
