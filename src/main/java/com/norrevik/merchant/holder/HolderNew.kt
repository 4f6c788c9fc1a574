/*
 * Shows a Demo item's name and phone in a basic row. A tap on the row hands that same item to the
 * callback given at bind time.
 */
package com.norrevik.merchant.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.norrevik.appbase.model.Demo
import com.norrevik.merchant.R

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.holder_basic.view.*

class HolderNew(itemView: View, val mContext: Context) : RecyclerView.ViewHolder(itemView),
    LayoutContainer {

    override val containerView: View?
        get() = itemView

    companion object {
        /**
         * The inflated view comes first and the context second, matching the constructor order.
         */
        fun create(context: Context, parent: ViewGroup): HolderNew {
            return HolderNew(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.holder_basic, parent, false), context
            )
        }
    }

    // Each bind sets a new click listener, so a recycled row always reports the item it currently
    // shows.
    fun initData(data: Demo, onSelect: (Demo) -> Unit) {
        itemView.setOnClickListener {
            onSelect.invoke(data)
        }
        containerView!!.name.text = data.name
        containerView!!.phone.text = data.phone
    }
}
