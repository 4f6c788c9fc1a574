/*
 * Shows one topping option as a row with its price in VND and a leading selection icon. The icon
 * set depends on the group the holder was created with. A group with a nonzero maxItemChoice of at
 * most 1 gets the radio_button_select/unselect pair, and any other group gets the
 * select2/unselect1 pair. Which icon in the pair shows depends on the item's toppingSelected flag.
 * The holder never flips that flag itself, so the icon changes only when the row is bound again.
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
import kotlinx.android.synthetic.main.holder_topping_content.*

class HolderToppingContent constructor(itemView: View, val mContext:Context, var mGroup: DmItem):
    RecyclerView.ViewHolder(itemView), LayoutContainer {
    override val containerView: View?
        get() = itemView
    fun initData(data: DmItem, onSelect: (DmItem) -> Unit) {
        // The callback receives the same DmItem instance whose toppingSelected flag drives the
        // icon, so changes made by the caller show on the next bind.
        itemView.setOnClickListener {
            onSelect.invoke(data)
        }
        mAmount.text = FormatNumberUtil.formatfmtNormal(data.taPrice.toInt())+" VND"
        // An empty or null itemName leaves mTitle unchanged.
        if (!TextUtils.isEmpty(data.itemName))
            mTitle.text = data.itemName
        // maxItemChoice must not be null, or !! throws. For example, a value of 1 gives radio
        // icons, while 0 or 3 gives the select2 set.
        if (mGroup.maxItemChoice != 0 && mGroup.maxItemChoice!! <= 1) {
            if (data.toppingSelected) {
                data.toppingSelected = true
                mTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radio_button_select,0,0,0)
            } else {
                mTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.unselect,0,0,0)
                data.toppingSelected = false
            }
        } else {
            if (data.toppingSelected) {
                data.toppingSelected = true
                mTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.select2,0,0,0)
            } else {
                mTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.unselect1,0,0,0)
                data.toppingSelected = false
            }
        }
    }

    companion object {
        /**
         * The group is fixed per holder here, so one holder serves only the options of one group
         * unless mGroup is reassigned.
         */
        fun create (context:Context, parent: ViewGroup, mGroup: DmItem): HolderToppingContent {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.holder_topping_content, parent, false)
           return HolderToppingContent(view,context,mGroup)
        }
    }
}
