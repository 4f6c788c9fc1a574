/*
 * Binds one wallet history shift row, showing a short shift id, the opening time, the accumulated
 * amount and the status. The status text is gray when it equals "close" and red otherwise. create
 * inflates the layout and keeps the fragment, whose resources supply those colors. initData logs
 * the adapter position and sets a click listener that hands the shift to onSelect.
 */
package com.norrevik.merchant.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.norrevik.appbase.model.Shift
import com.norrevik.merchant.R
import com.norrevik.merchant.util.DateTimeUtil
import com.norrevik.merchant.util.FormatNumberUtil
import com.norrevik.merchant.util.Log
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.holder_wallet_history.*

class HolderWalletHistory(override val containerView: View, private val fragment: Fragment) : RecyclerView.ViewHolder(containerView), LayoutContainer {

    fun initData(data: Shift, onSelect: (Shift) -> Unit) {
        Log.i("potision ", adapterPosition.toString())
        containerView.setOnClickListener { onSelect(data) }
        // the shown id is the part of shiftId after the last '_'
        mId.text = "#" + data.shiftId?.substring(data.shiftId?.lastIndexOf('_')!! + 1)
        // startDate is in seconds and is converted to milliseconds before formatting.
        mOpenTime.text = ("Giờ mở: " + DateTimeUtil.format1.format(data.startDate?.times(1000L)))
        // totalAmount must not be null because !! throws, and it is cut down to Int.
        mTienPhatsinh.text = ("Tiền phát sinh: " + FormatNumberUtil.formatfmtNormal(data.totalAmount!!.toInt()) + " VNĐ")
        mStatus.text = data.status
        // equals on a nullable String does not throw, so a null status falls to the red branch.
        if (data.status.equals("close")) {
            mStatus.setTextColor(fragment.resources.getColor(R.color.gray))
        } else {
            mStatus.setTextColor(fragment.resources.getColor(R.color.red))
        }
    }

    companion object {
        fun create(fragment: Fragment, parent: ViewGroup) = HolderWalletHistory(
            LayoutInflater.from(parent.context).inflate(R.layout.holder_wallet_history, parent, false), fragment
        )
    }
}
