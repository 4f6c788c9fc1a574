/*
 * Binds one top-up point row, showing the point name and its amount formatted by FormatNumberUtil
 * with a VNĐ suffix.
 */
package com.norrevik.merchant.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.norrevik.appbase.model.ListTopupPoint
import com.norrevik.merchant.R
import com.norrevik.merchant.util.FormatNumberUtil
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.holder_point.*

class HolderPoint(itemView: View, private val fragment: Fragment) : RecyclerView.ViewHolder(itemView), LayoutContainer {

    // Exposing itemView lets the synthetic mName and mAmount accessors resolve inside this row.
    override val containerView: View
        get() = itemView

    fun initData(data: ListTopupPoint) {
        mName.text = data.pointName
        // amount must be non-null here, because !! throws a NullPointerException otherwise. It is
        // converted with toInt before formatting.
        mAmount.text = "${FormatNumberUtil.formatfmtNormal(data.amount!!.toInt())} VNĐ"
    }

    companion object {
        /**
         * The Fragment is stored on the holder, while inflation uses the parent's context.
         */
        fun create(fragment: Fragment, parent: ViewGroup): HolderPoint {
            return HolderPoint(LayoutInflater.from(parent.context).inflate(R.layout.holder_point, parent, false), fragment)
        }
    }
}
