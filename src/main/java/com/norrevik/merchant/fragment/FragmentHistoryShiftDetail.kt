package com.norrevik.merchant.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norrevik.appbase.model.Shift
import com.norrevik.merchant.Constants
import com.norrevik.merchant.R
import com.norrevik.merchant.adapter.AdapteMethod
import com.norrevik.merchant.adapter.AdaptePoint
import com.norrevik.merchant.di.Injectable
import com.norrevik.merchant.util.DateTimeUtil
import com.norrevik.merchant.util.FormatNumberUtil
import java.util.ArrayList
import javax.inject.Inject

/**
 * One past shift's summary, laid out as FragmentCloseShift shows the open one, from the Shift
 * handed in under Constants.OBJECT. Nothing is loaded from the server.
 */
class FragmentHistoryShiftDetail : FragmentBase(), Injectable {

    /**
     * Set by FragmentHistoryShiftDetail_MembersInjector; this screen needs no view model.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    companion object {
        fun newInstance() = FragmentHistoryShiftDetail()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_history_shift_detail, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<Toolbar>(R.id.mToolbar).setNavigationOnClickListener { activity?.onBackPressed() }
        initData()
    }

    override fun detectToolBar(): Toolbar? {
        return requireView().findViewById(R.id.mToolbar)
    }

    private fun initData() {
        // Without a Shift argument the laid-out texts stay as they are.
        val shift = arguments?.getParcelable<Shift>(Constants.OBJECT) ?: return
        // Only the part of the shift id after the last underscore is shown
        requireView().findViewById<TextView>(R.id.mId).text =
            "#" + (shift.shiftId?.substringAfterLast('_') ?: "")
        // startDate is in seconds; the formatter takes milliseconds.
        requireView().findViewById<TextView>(R.id.mOpenTime).text =
            shift.startDate?.let { DateTimeUtil.format1.format(it * DateTimeUtil.SECOND) } ?: ""
        // Null amounts show as "0 VNĐ".
        requireView().findViewById<TextView>(R.id.mDuDau).text = money(shift.openingBalance)
        requireView().findViewById<TextView>(R.id.mNapVao).text = money(shift.totalAmount)
        requireView().findViewById<TextView>(R.id.mDuCuoi).text = money(shift.endingBalance)
        // orEmpty: Gson leaves a list null when the server sends null for it.
        val listTopupMethodPayment = ArrayList(shift.listTopupMethodPayment.orEmpty())
        // This copy also feeds the point total below, where a null amount counts as 0: 3000, null
        // and 2000 total 5000.
        val listTopupPoint = ArrayList(shift.listTopupPoint.orEmpty())

        requireView().findViewById<RecyclerView>(R.id.recyclerViewMethod).apply {
            layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            adapter = AdapteMethod(listTopupMethodPayment, this@FragmentHistoryShiftDetail)
        }
        requireView().findViewById<RecyclerView>(R.id.recyclerViewPoint).apply {
            layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            adapter = AdaptePoint(listTopupPoint, this@FragmentHistoryShiftDetail)
        }

        // The total is the sum over the points, as on the close-shift screen.
        requireView().findViewById<TextView>(R.id.mTotalPoint).text = money(listTopupPoint.sumOf { it.amount ?: 0L })
    }

    /**
     * Null reads as 0, so no amount text is ever empty.
     */
    private fun money(value: Long?): String =
        FormatNumberUtil.formatfmtNormalLong(value ?: 0L) + " VNĐ"
}
