/*
 * Shows the read-only details of one top-up record in a detail screen. onCreateView inflates the
 * layout, and detectToolBar hands its toolbar to FragmentBase. onViewCreated first sets the back
 * navigation and then fills every text field from the Topup parcel stored under Constants.OBJECT
 * in the arguments. Both steps use requireView, so they must run only after the view exists.
 */
package com.norrevik.merchant.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.Toolbar

import com.norrevik.appbase.model.Topup
import com.norrevik.merchant.Constants
import com.norrevik.merchant.R
import com.norrevik.merchant.util.DateTimeUtil
import com.norrevik.merchant.util.FormatNumberUtil

import kotlinx.android.synthetic.main.fragment_wallet_history_detail.view.*

class FragmentTopupHistoryDetail : FragmentBase() {
    companion object {
        fun newInstance() = FragmentTopupHistoryDetail()
    }

    // This is set only in initData from the fragment arguments, and it is read in the lines right
    // after that.
    private lateinit var topup: Topup

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_wallet_history_detail, container, false)
    }

    // requireView throws if this runs before onCreateView has returned the inflated layout.
    override fun detectToolBar(): Toolbar? {
        return requireView().mToolbar
    }

    // Calling super first keeps FragmentBase's setup ahead of the click wiring and data binding
    // here.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initClick()
        initData()
    }

    private fun initData() {
        if (arguments != null) {
            topup = arguments!!.getParcelable(Constants.OBJECT)
        }
        requireView().mTitle.text = "Nạp tiền cho ${topup.customer_wallet_fullname}"
        // The date is created_at scaled by DateTimeUtil.SECOND and then given to
        // DateTimeUtil.format. On the id line below, "shift_7" gives "#7". An id with no '_' is
        // shown whole, since lastIndexOf returns -1 and substring starts at 0. A null shift_id
        // gives just "#".
        requireView().mOpenTime.text = DateTimeUtil.format.format(topup.created_at * DateTimeUtil.SECOND)
        // Shows only the part of the shift id after the last '_'
        requireView().mId.text = "#" + (topup.shift_id?.let { it.substring(it.lastIndexOf('_') + 1) } ?: "")
        // Both amounts go through toInt before grouping by formatfmtNormal, so only the integer
        // form is shown, followed by its unit suffix.
        requireView().mTienNapVao.text = FormatNumberUtil.formatfmtNormal(topup.amount.toInt()) + " VNĐ"
        requireView().mNhanDuoc.text = FormatNumberUtil.formatfmtNormal(topup.amount_point.toInt()) + " Points"
        requireView().mNhanBang.text = topup.point_name
        requireView().mNapBang.text = topup.topup_method_id
        requireView().mNguoiNhan.text = topup.customer_wallet_fullname
        requireView().mSTKNhan.text = topup.customer_wallet_id
        // A null phone is shown as an empty field.
        requireView().mSDTNhan.text = topup.customer_wallet_phone ?: ""
        requireView().mTenThuNgan.text = topup.cashier_wallet_fullname
        requireView().mTaiKhoanChuyen.text = topup.cashier_wallet_id
        requireView().mSDTThuNgan.text = topup.cashier_wallet_phone ?: ""
    }

    private fun initClick() {
        // The toolbar arrow uses the activity's back handling. If the fragment is detached,
        // activity is null and the tap does nothing.
        requireView().mToolbar.setNavigationOnClickListener { activity?.onBackPressed() }
    }
}
