/*
 * Holds one list row with a pay button and a transfer button, and their behaviour comes wholly
 * from the owner through setListener. create inflates action_item with the parent's layout params
 * but leaves attaching to RecyclerView.
 */
package com.norrevik.merchant.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.norrevik.merchant.R

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.action_item.view.*

class HolderActionView(val context: Context, itemView: View) :
    RecyclerView.ViewHolder(itemView),
    LayoutContainer {

    // Returning itemView lets the synthetic view lookups below run against this row, so the
    // non-null assertions hold.
    override val containerView: View? get() = itemView

    companion object {
        fun create(context: Context, parent: ViewGroup): HolderActionView {
            return HolderActionView(
                context,
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.action_item, parent, false)
            )
        }
    }

    // Each call replaces the earlier listeners, and each lambda receives the button that was
    // tapped.
    fun setListener(onSelectPayment: (View) -> Unit, onSelectTransfer: (View) -> Unit) {
        containerView!!.mPayBtn.setOnClickListener(onSelectPayment)
        containerView!!.mTransferBtn.setOnClickListener(onSelectTransfer)
    }

}
