/*
 * Binds one wallet top-up record with Vietnamese labels, showing the customer name, creation time,
 * amount paid, points received, a short id, the payment method and the point name. create inflates
 * the row layout and keeps the fragment. initData runs on each bind and sets a click listener that
 * hands the record to onSelect.
 */
package com.norrevik.merchant.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.norrevik.appbase.model.Topup
import com.norrevik.merchant.R
import com.norrevik.merchant.util.DateTimeUtil
import com.norrevik.merchant.util.FormatNumberUtil
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.holder_topup.*

class HolderTopup(override val containerView: View, private val fragment: Fragment) : RecyclerView.ViewHolder(containerView), LayoutContainer {

    fun initData(data: Topup, onSelect: (Topup) -> Unit) {
        containerView.setOnClickListener { onSelect(data) }
        mTitle.text = "Nạp tiền cho " + data.customer_wallet_fullname
        // created_at is in seconds, so it is multiplied by 1000 to give the milliseconds the
        // formatter expects.
        mOpenTime.text = (DateTimeUtil.format1.format(data.created_at * 1000))
        // The amount and amount_point values are cut down to Int before formatting.
        mNap.text = "Nạp: " + FormatNumberUtil.formatfmtNormal(data.amount.toInt()) + " VNĐ"
        mNhan.text = "Nhận: " + FormatNumberUtil.formatfmtNormal(data.amount_point.toInt()) + " Points"
        // the shown id is the fourth '_'-separated part of topup_id
        val parts = data.topup_id?.split("_".toRegex())?.dropLastWhile { it.isEmpty() }?.toTypedArray()
        // For example, "a_b_c_d" shows "#d". A null topup_id shows "#null", and fewer than four
        // parts makes get(3) throw.
        mId.text = "#" + parts?.get(3)?.trim()
        // "COD" gets the fixed cash label, while any other method id is shown as it is.
        if (data.topup_method_id == "COD") {
            mLoaiTien.text = "Loại: Tiền mặt"
        } else {
            mLoaiTien.text = "Loại: " + data.topup_method_id
        }
        mPointName.text = "Tên Point: "+ data.point_name

    }

    companion object {
        fun create(fragment: Fragment, parent: ViewGroup) = HolderTopup(
            LayoutInflater.from(parent.context).inflate(R.layout.holder_topup, parent, false), fragment
        )
    }
}
