/*
 * Shows the current open shift and lets the user close it after confirming. onViewCreated gets the
 * view model, binds two recycler views to lists the fragment owns, sets click handlers and then
 * requests the current shift. A successful result fills the text views, refills both lists in
 * place and sums the point amounts. The loaded shift is kept in mShift, which closeShift checks
 * and takes its id from. A successful close navigates to the store screen, and both requests are
 * LiveData results handled for LOADING, SUCCESS and ERROR.
 */
package com.norrevik.merchant.fragment

import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.norrevik.appbase.model.ListTopupMethodPayment
import com.norrevik.appbase.model.ListTopupPoint
import com.norrevik.appbase.model.Shift
import com.norrevik.appbase.repository.Resource
import com.norrevik.appbase.repository.Status
import com.norrevik.merchant.R
import com.norrevik.merchant.adapter.AdapteMethod
import com.norrevik.merchant.adapter.AdaptePoint
import com.norrevik.merchant.di.Injectable
import com.norrevik.merchant.util.DateTimeUtil
import com.norrevik.merchant.util.FormatNumberUtil
import com.norrevik.merchant.util.Utilities
import com.norrevik.merchant.viewmodel.MVVM
import java.util.ArrayList
import javax.inject.Inject

class FragmentCloseShift : FragmentBase(), Injectable {

    private lateinit var mvViewModel: MVVM
    /**
     * These list objects are handed to the adapters and are never replaced, only cleared and
     * refilled, so the adapters see new rows after notifyDataSetChanged.
     */
    private var listTopupMethodPayment: ArrayList<ListTopupMethodPayment> =
        ArrayList<ListTopupMethodPayment>()
    private lateinit var mAdapterMethod: AdapteMethod

    private var listTopupPoint: ArrayList<ListTopupPoint> =
        ArrayList<ListTopupPoint>()
    private lateinit var mAdapterPoint: AdaptePoint
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Set when the check succeeds and reset to null on its error; closeShift refuses to send a
     * request while it is null.
     */
    private var mShift: Shift? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_close_shift, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model must exist before initData, and the adapters must exist before any
        // success result reaches mAdapterMethod or mAdapterPoint, or the lateinit access throws;
        // that fixes the order of the three calls below.
        mvViewModel = ViewModelProviders.of(this, viewModelFactory).get(MVVM::class.java)
        initAdapter()
        initClick()
        initData()
    }


    override fun detectToolBar(): Toolbar {
        return requireView().findViewById(R.id.mToolbar)
    }

    private fun initData() {
        checkShift()
    }

    private fun initAdapter() {
        requireView().findViewById<RecyclerView>(R.id.recyclerViewMethod).apply {
            layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            // The adapter receives the fragment's own list reference, so later changes to that
            // list show up in it.
            mAdapterMethod = AdapteMethod(listTopupMethodPayment, this@FragmentCloseShift)
            adapter = mAdapterMethod
        }

        requireView().findViewById<RecyclerView>(R.id.recyclerViewPoint).apply {
            layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            mAdapterPoint = AdaptePoint(listTopupPoint, this@FragmentCloseShift)
            adapter = mAdapterPoint
        }
    }


    private fun checkShift() {
        mvViewModel.checkShift().observe(this, object : Observer<Resource<Shift>> {
            override fun onChanged(resource: Resource<Shift>?) {

                resource?.apply {
                    when (status) {
                        Status.LOADING -> {
                            showLoading()
                        }
                        Status.SUCCESS -> {
                            hideLoading()
                            data?.apply {
                                // Kept for closeShift. For the id shown below, an id with no
                                // underscore gives lastIndexOf -1, so substring(0) shows the whole
                                // id; "ab_cd_12" shows "#12".
                                mShift=this

                                // Only the part of the shift id after the last underscore is shown
                                requireView().findViewById<TextView>(R.id.mId).text =
                                    "#" + shiftId?.substring(shiftId?.lastIndexOf('_')!! + 1)
                                // startDate is multiplied by DateTimeUtil.SECOND before it is
                                // formatted.
                                requireView().findViewById<TextView>(R.id.mOpenTime).text =
                                    DateTimeUtil.format1.format(startDate?.times(DateTimeUtil.SECOND))
                                // Balances are formatted as Long; a missing value shows as 0.
                                requireView().findViewById<TextView>(R.id.mDuDau).text =
                                    FormatNumberUtil.formatfmtNormalLong(openingBalance ?: 0) + " VNĐ"
                                requireView().findViewById<TextView>(R.id.mNapVao).text =
                                    FormatNumberUtil.formatfmtNormalLong(totalAmount ?: 0) + " VNĐ"
                                requireView().findViewById<TextView>(R.id.mDuCuoi).text =
                                    FormatNumberUtil.formatfmtNormalLong(endingBalance ?: 0) + " VNĐ"
                                // Inside data?.apply, the plain name listTopupMethodPayment is the
                                // shift's list, so this@FragmentCloseShift is needed to reach the
                                // fragment's list; clearing and adding keeps the object the
                                // adapter holds.
                                this@FragmentCloseShift.listTopupMethodPayment.clear()
                                this@FragmentCloseShift.listTopupMethodPayment.addAll(listTopupMethodPayment)
                                mAdapterMethod.notifyDataSetChanged()

                                this@FragmentCloseShift.listTopupPoint.clear()
                                this@FragmentCloseShift.listTopupPoint.addAll(listTopupPoint)
                                mAdapterPoint.notifyDataSetChanged()

                                // Sums the fragment's point list after the refill, so the total
                                // matches the rows the point adapter shows; amounts 100 and 250
                                // give a total of 350, formatted with the " VNĐ" suffix.
                                var total = 0L
                                for (item in this@FragmentCloseShift.listTopupPoint) {
                                    // A null amount throws here; the sum is kept as Long.
                                    total += item.amount!!
                                }
                                requireView().findViewById<TextView>(R.id.mTotalPoint).text =
                                    FormatNumberUtil.formatfmtNormalLong(total) + " VNĐ"
                            }
                        }
                        // Clearing mShift makes closeShift refuse until a later check succeeds.
                        Status.ERROR -> {
                            hideLoading()
                            mShift=null
                            message?.let { it1 -> showToast(it1) }
                        }


                    }
                }
            }
        })
    }



    /**
     * Builds a dialog from dialog_alert that the user cannot cancel by tapping outside it or
     * pressing back, so it closes only through one of its two buttons. Only the confirm button
     * starts closeShift, and it dismisses the dialog right after the request starts, so
     * closeShift's observer handles the result.
     */
    private fun dialogCloseShift() {
        val dialog = Dialog(requireActivity())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialog_alert)
        val mDialogTitle = dialog.findViewById<View>(R.id.tvTitle) as TextView
        val mDialogMessage = dialog.findViewById<View>(R.id.tvMessage) as TextView
        val mYes = dialog.findViewById<View>(R.id.btnConfirm) as TextView
        val mNo = dialog.findViewById<View>(R.id.btnCancel) as TextView

        mDialogTitle.text = resources.getString(R.string.title_alert)
        mDialogMessage.text = resources.getString(R.string.close_shift)


        mYes.text = resources.getString(R.string.dongca)
        mYes.setOnClickListener {
            closeShift()
            dialog.dismiss()
        }
        mNo.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    private fun closeShift() {
        // The checks run in order: network first, then a loaded shift. Either failure shows a
        // toast and sends nothing.
        if (!Utilities.isNetworkAvailable(context!!)) {
            showToast(resources.getString(R.string.error_network))
            return
        }
        if (mShift==null) {
            showToast(resources.getString(R.string.error_shift))
            return
        }
        // The close request carries only the shift id.
        val shift = Shift(shiftId = mShift?.shiftId)
        mvViewModel.closeShift(shift).observe(this, object : Observer<Resource<Shift>> {
            override fun onChanged(resource: Resource<Shift>?) {

                resource?.apply {
                    when (status) {
                        Status.LOADING -> {
                            showLoading()
                        }
                        Status.SUCCESS -> {
                            hideLoading()
                            // Navigation happens only when the success carries data; a success
                            // with null data just hides the loading indicator.
                            data?.apply {
                                NavHostFragment.findNavController(this@FragmentCloseShift).navigate(R.id.action_fragmentCloseShift_to_fragment_store)
                            }
                        }
                        Status.ERROR -> {
                            hideLoading()
                            message?.let { it1 -> showToast(it1) }
                        }


                    }
                }
            }
        })
    }

    private fun initClick() {
        // The toolbar's navigation button hands off to the activity's back handling.
        requireView().findViewById<Toolbar>(R.id.mToolbar).setNavigationOnClickListener {
            this.activity?.onBackPressed()
        }

        // The close button only opens the confirmation dialog and never closes the shift directly.
        requireView().findViewById<MaterialButton>(R.id.mCloseShift).setOnClickListener {
            dialogCloseShift()
        }

    }

    companion object {
        /**
         * Creates the fragment with no arguments; its data comes from the view model once the view
         * exists.
         */
        fun newInstance(): FragmentCloseShift {
            return FragmentCloseShift()
        }
    }

}
