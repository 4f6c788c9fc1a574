/*
 * Shows one top-up method row, with the method id as its name and its amount formatted as VNĐ. The
 * row is inflated through create from the holder_point layout.
 */
package com.norrevik.merchant.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.norrevik.appbase.model.ListTopupMethodPayment
import com.norrevik.merchant.R
import com.norrevik.merchant.util.FormatNumberUtil

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.holder_point.view.*

class HolderMethod(itemView: View, private val fragment: Fragment) : RecyclerView.ViewHolder(itemView),
    LayoutContainer
{

    override val containerView: View? get() = itemView

    fun initData(data: ListTopupMethodPayment) {
        containerView!!.mName.text = data.topupMethodId
        // amount must be non-null when bound. It is truncated to Int before grouping by
        // formatfmtNormal.
        containerView!!.mAmount.text = FormatNumberUtil.formatfmtNormal(data.amount!!.toInt()) + " VNĐ"
    }

    companion object {
        /**
         * The view is inflated without attaching it, and the fragment is passed through to the
         * constructor.
         */
        fun create(fragment: Fragment, parent: ViewGroup): HolderMethod {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.holder_point, parent, false)
            return HolderMethod(view, fragment)
        }
    }
}
