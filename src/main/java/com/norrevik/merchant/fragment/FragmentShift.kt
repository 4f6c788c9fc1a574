/*
 * Shows the merchant's open shift and the top-ups made during it, and leads to the close-shift,
 * top-up detail and new top-up screens. After the view is created, the adapter is bound to a
 * shared list and the click handlers are set. Then the view model checks the current shift, which
 * fills the header, stores the shift and triggers the top-up history load into that same list.
 * Most navigation first checks for a network connection, and the new top-up path first obtains the
 * contacts permission.
 */
package com.norrevik.merchant.fragment

import android.Manifest
import android.app.Dialog
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.norrevik.appbase.model.ListStore
import com.norrevik.appbase.model.Shift
import com.norrevik.appbase.model.Topup
import com.norrevik.appbase.repository.Status
import com.norrevik.merchant.App
import com.norrevik.merchant.Constants
import com.norrevik.merchant.R
import com.norrevik.merchant.adapter.AdapterTopup
import com.norrevik.merchant.adapter.OnSelectListenerTopup
import com.norrevik.merchant.di.Injectable
import com.norrevik.merchant.util.DateTimeUtil
import com.norrevik.merchant.util.DialogUtils
import com.norrevik.merchant.util.FormatNumberUtil
import com.norrevik.merchant.util.Utilities
import com.norrevik.merchant.viewmodel.MVVM

import javax.inject.Inject

class FragmentShift : FragmentBase(), Injectable {

    /**
     * Lateinit, and created in initAdapter, which onViewCreated runs before initData, so it exists
     * before any top-up result arrives and calls notifyDataSetChanged.
     */
    private lateinit var mAdapterTopup: AdapterTopup
    /**
     * The adapter is built over this list, and topupHistory clears and refills it in place before
     * notifying the adapter.
     */
    private var mResult = arrayListOf<Topup>()
    private var mStore: ListStore? = null
    /**
     * Set only after a successful shift check. Before that, topupHistory would send a Shift whose
     * shiftId is null.
     */
    private var shift: Shift? = null
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var vmViewModel: MVVM

    companion object {

        /**
         * Request code checked in onRequestPermissionsResult, so only the contacts request started
         * here leads on to the top-up screen.
         */
        private const val REQUEST_READCONTACT_PERMISSION = 114

        fun newInstance(): FragmentShift {
            return FragmentShift()
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_shift, container, false)
    }

    /**
     * The order matters: the adapter and listeners are in place before initData starts the
     * requests that fill them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initAdapter()
        initClick()
        initData()
    }

    override fun detectToolBar(): Toolbar? {
        return requireView().findViewById(R.id.mToolbar)
    }

    private fun initData() {
        // Scoped to this fragment with the injected factory, so viewModelFactory must already be
        // set when the view is created.
        vmViewModel = ViewModelProviders.of(this, viewModelFactory)[MVVM::class.java]
        checkShift()
        // Sets the empty-state text once; only its visibility changes with later results.
        requireView().findViewById<AppCompatTextView>(R.id.mError).text =
                "Chưa có phiếu nạp tiền nào trong ca"
    }

    /**
     * Loads the current shift's top-ups and keeps the pull-to-refresh spinner in step with the
     * request status. It runs after a successful shift check and on every swipe refresh.
     */
    private fun topupHistory() {
        val item = Shift(shiftId = shift?.shiftId)
        vmViewModel.listTopup(item).observe(this, Observer {
            // A null resource or status matches no branch, so nothing changes on screen.
            when (it?.status) {
                Status.LOADING -> {
                    requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRecycler).isRefreshing =
                            true
                }
                Status.SUCCESS -> {
                    requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRecycler).isRefreshing =
                            false
                    requireView().findViewById<AppCompatTextView>(R.id.mError).setVisibility(View.VISIBLE)

                    // The list is cleared on every success. When data is null, the empty-state
                    // message stays visible.
                    mResult.clear()
                    // The empty-state message is hidden only when the shift has top-ups.
                    it.data?.let { topups ->
                        requireView().findViewById<AppCompatTextView>(R.id.mError).visibility =
                                if (topups.mResult.isEmpty()) View.VISIBLE else View.GONE
                        for (item in topups.mResult) {
                            mResult.add(item)
                        }
                        mAdapterTopup.notifyDataSetChanged()
                    }
                }
                Status.ERROR -> {
                    requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRecycler).isRefreshing =
                            false
                    requireView().findViewById<AppCompatTextView>(R.id.mError).setVisibility(View.VISIBLE)
                }
            }
        })
    }

    private fun checkShift() {
        // On success, fills the header views, saves the shift and only then loads its top-ups, so
        // the history never loads without a checked shift.
        vmViewModel.checkShift().observe(this, Observer {
            when (it?.status) {
                Status.LOADING -> {
                    showLoading()
                }
                Status.SUCCESS -> {
                    hideLoading()
                    it.data?.let { currentShift ->
                        val roleBrands =
                                vmViewModel.mCache.memberProfile.roleBrands
                        // Only the first role brand's store list is searched; mStore keeps the
                        // last store whose storeId matches the shift's storeId and stays null if
                        // none match.
                        roleBrands?.let { list ->
                            val listStore = list[0].listStore
                            listStore?.forEach { store ->
                                if (store.storeId.equals(currentShift.storeId)) {
                                    requireView().findViewById<TextView>(R.id.mStoreName).text =
                                            store.storeName
                                    // mStore is the store handed to the top-up screen; it stays
                                    // null until a successful shift check finds a match.
                                    mStore = store
                                }
                            }
                        }
                        // Only the part after the last underscore is shown as the shift code
                        currentShift.shiftId?.let { shiftId ->
                            requireView().findViewById<TextView>(R.id.mMaCa).text =
                                    "Mã ca: #${shiftId.substring(shiftId.lastIndexOf('_') + 1)}"
                        }
                        // The startDate value is multiplied by DateTimeUtil.SECOND before
                        // DateTimeUtil.format1 formats it.
                        currentShift.startDate?.let { value ->
                            requireView().findViewById<TextView>(R.id.mOpenTime).text =
                                    "Giờ mở: ${DateTimeUtil.format1.format(
                                            value * DateTimeUtil.SECOND
                                    )}"
                        }
                        // A null opening balance or total leaves that header field as the layout
                        // set it.
                        currentShift.openingBalance?.let { amount ->
                            requireView().findViewById<TextView>(R.id.mDuDau).text =
                                    "Dư đầu: ${FormatNumberUtil.formatfmtNormalLong(
                                            amount
                                    )} VNĐ"
                        }
                        currentShift.totalAmount?.let { amount ->
                            requireView().findViewById<TextView>(R.id.mTienThu).text =
                                    "Tiền thu: ${FormatNumberUtil.formatfmtNormalLong(
                                            amount
                                    )} VNĐ"
                        }
                        shift = currentShift
                        topupHistory()
                    }
                }
                // On failure, the header and list stay as they were, and a toast appears only if
                // the error carries a message.
                Status.ERROR -> {
                    hideLoading()
                    it.message?.let { message ->
                        showToast(message)
                    }
                }
            }
        })
    }

    private fun initClick() {
        // The back icon does not leave directly; it asks the user to confirm closing the shift
        // first.
        requireView().findViewById<ImageView>(R.id.mBack).setOnClickListener {
            dialogCloseShift()
        }
        // This button goes to the close-shift screen without the confirmation dialog.
        requireView().findViewById<TextView>(R.id.mCloseShift).setOnClickListener {
            moveToCloseShift()
        }
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRecycler)
            .setOnRefreshListener {
                topupHistory()
            }
        // Starting a new top-up goes through the contacts permission check first.
        requireView().findViewById<FloatingActionButton>(R.id.orderBtn).setOnClickListener {
            checkPermission()
        }
    }

    private fun dialogCloseShift() {
        // Made non-cancelable, so only its two buttons dismiss it.
        val dialog = Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialog_alert)
        val title = dialog.findViewById<View>(R.id.tvTitle) as TextView
        val mDesc = dialog.findViewById<View>(R.id.tvMessage) as TextView
        val mOk = dialog.findViewById<View>(R.id.btnConfirm) as TextView
        val mCancel = dialog.findViewById<View>(R.id.btnCancel) as TextView
        title.text = resources.getString(R.string.title_alert)
        mDesc.text = resources.getString(R.string.check_close_shift)
        mOk.text = resources.getString(R.string.dongcavathoat)
        // The dialog is dismissed even when moveToCloseShift stops early for lack of network.
        mOk.setOnClickListener {
            moveToCloseShift()
            dialog.dismiss()
        }
        mCancel.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    private fun moveToCloseShift() {
        // context!! requires the fragment to be attached when this runs; without a connection the
        // user gets a toast and stays here.
        if (!Utilities.isNetworkAvailable(this.context!!)) {
            showToast(resources.getString(R.string.error_network))
            return
        }
        NavHostFragment.findNavController(this)
            .navigate(R.id.action_fragmentShift_to_fragmentCloseShift)
    }

    private fun initAdapter() {
        requireView().findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager =
                    LinearLayoutManager(activity, LinearLayout.VERTICAL, false)
            // Takes the fragment and onSelectListener; that property is initialised when the
            // fragment is constructed, so it is non-null here.
            mAdapterTopup = AdapterTopup(mResult, this@FragmentShift, onSelectListener)
            adapter = mAdapterTopup
        }
    }

    private val onSelectListener = object : OnSelectListenerTopup {
        override fun onSelectItem(item: Topup) {
            if (!Utilities.isNetworkAvailable(context!!)) {
                showToast(resources.getString(R.string.error_network))
                return
            }
            // Passes the tapped Topup under Constants.OBJECT to the detail screen.
            NavHostFragment.findNavController(this@FragmentShift).navigate(
                R.id.action_fragmentShift_to_FragmentTopupHistoryDetail,
                bundleOf(Constants.OBJECT to item)
            )
        }
    }

    /**
     * If the permission is already granted, opens the top-up screen at once; otherwise starts the
     * request flow.
     */
    private fun checkPermission() {

        val readcontact =
            ActivityCompat.checkSelfPermission(this.context!!, Manifest.permission.READ_CONTACTS)
        return if (readcontact != PackageManager.PERMISSION_GRANTED)
            requestPermissionContact()
        else {
            movetoTopup()
        }
    }

    private fun requestPermissionContact() {
        // The system prompt is shown on the first request, or when a rationale should be shown. In
        // every other case, the user instead gets a dialog pointing to the app settings, and no
        // request is made.
        if (App.sInstance.isFirstTimeAskPermission(Manifest.permission.READ_CONTACTS)
            || shouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS)
        ) {
            requestPermissions(
                arrayOf(Manifest.permission.READ_CONTACTS),
                REQUEST_READCONTACT_PERMISSION
            )
            // Recorded after the request so that isFirstTimeAskPermission can tell later calls
            // apart.
            App.sInstance.didAskPermission(Manifest.permission.READ_CONTACTS)
        } else {
            val ctx = this.context
            if (ctx != null) {
                DialogUtils.showDialogRequestPermissionSetting(
                    ctx, getString(R.string.permission_need), getString(
                        R.string.contact_permission_message
                    )
                )
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first result is checked, because a single permission was requested. A denial,
        // or an empty result from an interrupted request, leaves the user on this screen.
        if (REQUEST_READCONTACT_PERMISSION == requestCode && grantResults.isNotEmpty()
            && grantResults[0] == PackageManager.PERMISSION_GRANTED
        ) {
            movetoTopup()
        }
    }

    private fun movetoTopup() {
        // Same network gate as the other navigation paths, so the top-up screen opens only while a
        // connection is available.
        if (!Utilities.isNetworkAvailable(this.context!!)) {
            showToast(resources.getString(R.string.error_network))
            return
        }
        // mStore may still be null here if the shift check did not match a store.
        NavHostFragment.findNavController(this).navigate(
            R.id.action_fragmentShift_to_fragmentTopup,
            bundleOf(Constants.OBJECT to mStore)
        )
    }
}
