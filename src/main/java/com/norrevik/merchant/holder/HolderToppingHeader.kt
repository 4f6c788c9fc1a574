/*
 * Binds one topping group row, showing the group's type name, a quantity label built from a string
 * resource template and a nested vertical list of that group's toppings. create inflates the row
 * layout and pairs it with the given context. initData runs on every bind and replaces the nested
 * list's layout manager and adapter each time. The onSelect callback goes to AdapterToppingContent
 * unchanged.
 */
package com.norrevik.merchant.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norrevik.appbase.model.DmItem
import com.norrevik.merchant.R
import com.norrevik.merchant.adapter.AdapterToppingContent
import com.norrevik.merchant.util.FormatNumberUtil
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.holder_topping_header.*

class HolderToppingHeader(
    override val containerView: View,
    val mContext: Context
) : RecyclerView.ViewHolder(containerView), LayoutContainer {

    fun initData(
        data: DmItem,
        onSelect: (DmItem) -> Unit
    ) {
        mCate.text = data.itemTypeName
        var mQuantityText = mContext.getString(R.string.group_quantity)
        // The "#stt" placeholder gets the formatted mPickChoice, and the !! throws if it is null.
        mQuantityText = mQuantityText.replace("#stt", FormatNumberUtil.formatfmtNormal(data.mPickChoice!!))
        if(data.maxItemChoice != 0){
            mQuantityText =   mQuantityText.replace("#mc", FormatNumberUtil.formatfmtNormal(data.maxItemChoice!!))
        }
        else {
            // With no maximum the "/#mc" fragment is dropped. For example, a template "#stt/#mc"
            // with pick 2 shows "2" rather than "2/0".
            mQuantityText =   mQuantityText.replace("/#mc", "")
        }
        mQuantity.text = mQuantityText
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.VERTICAL, false)
        recyclerView.adapter = AdapterToppingContent(mContext, data.mTopping, data, onSelect)
    }

    companion object {
        fun create(
            context: Context,
            parent: ViewGroup
        ) = HolderToppingHeader(
            LayoutInflater.from(parent.context).inflate(
                R.layout.holder_topping_header, parent, false
            ), context
        )
    }
}
