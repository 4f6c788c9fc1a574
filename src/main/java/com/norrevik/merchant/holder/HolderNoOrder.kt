/*
 * Provides the row for an empty-order state. It inflates holder_noorder and binds no data, keeping
 * only the given context in mContext.
 */
package com.norrevik.merchant.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.norrevik.merchant.R

import kotlinx.android.extensions.LayoutContainer

class HolderNoOrder(itemView: View, val mContext: Context) : RecyclerView.ViewHolder(itemView),
    LayoutContainer {
    override val containerView: View?
        get() = itemView

    companion object {
        /**
         * Inflating with attachToRoot false gives the row the parent's layout params and leaves
         * adding it to RecyclerView.
         */
        fun create(context: Context, parent: ViewGroup): HolderNoOrder {
            return HolderNoOrder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.holder_noorder, parent, false), context
            )
        }
    }
}
