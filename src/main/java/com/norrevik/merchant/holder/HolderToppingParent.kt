/*
 * Binds one selectable topping option row, showing its price with " VND", its name and a checked
 * state taken from the item's parentSelected flag. A click anywhere on the row hands the item to
 * onSelect. The row does not change the flag itself, so the check changes only after the caller
 * updates parentSelected and rebinds.
 */
package com.norrevik.merchant.holder

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.norrevik.appbase.model.DmItem
import com.norrevik.merchant.R
import com.norrevik.merchant.util.FormatNumberUtil
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.holder_topping_size.*

class HolderToppingParent(override val containerView: View, val mContext: Context) : RecyclerView.ViewHolder(containerView), LayoutContainer {

    fun initData(data: DmItem, onSelect: (DmItem) -> Unit) {
        containerView.setOnClickListener { onSelect(data) }
        // taPrice is cut down to an Int before formatting, so any fraction is dropped.
        mAmount.text = FormatNumberUtil.formatfmtNormal(data.taPrice.toInt()) + " VND"
        if(!TextUtils.isEmpty(data.itemName)){
            mTitle.text = data.itemName
        }
        // Both branches set the checked state so a recycled view never keeps the previous item's
        // check.
        if(data.parentSelected){
            mTitle.isChecked = true
            data.parentSelected = true
        }else{
            mTitle.isChecked = false
            data.parentSelected = false
        }

    }

    companion object {
        fun create(context: Context, parent: ViewGroup) = HolderToppingParent(
            LayoutInflater.from(parent.context).inflate(R.layout.holder_topping_size, parent, false), context
        )
    }
}
