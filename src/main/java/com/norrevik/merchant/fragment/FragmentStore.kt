/*
 * Shows the stores of the logged-in member's first role brand and routes the user into the shift
 * flow. On view creation it builds the view model, reads the cached member, then starts two
 * observed requests. One loads app config and may show an update dialog. The other checks the
 * current shift and either jumps to the open shift or, once per app session flag, opens a shift
 * for the first store. Store rows, the history button and the logout dialog lead to navigation
 * actions. The logout dialog logs out and returns to login.
 */
package com.norrevik.merchant.fragment

import android.app.Dialog
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norrevik.appbase.model.ListStore
import com.norrevik.appbase.model.Member
import com.norrevik.appbase.model.SystemApp
import com.norrevik.appbase.repository.Status
import com.norrevik.merchant.App
import com.norrevik.merchant.Constants
import com.norrevik.merchant.R
import com.norrevik.merchant.adapter.AdapterStore
import com.norrevik.merchant.adapter.OnSelectListenerStore
import com.norrevik.merchant.bussiness.ForceUpdateBussiness
import com.norrevik.merchant.di.Injectable
import com.norrevik.merchant.util.Utilities
import com.norrevik.merchant.viewmodel.MVVM
import javax.inject.Inject

/**
 * Needs dependency injection through Injectable before onViewCreated, because initData reads
 * viewModelFactory to build the view model.
 */
class FragmentStore : FragmentBase(), Injectable {

    companion object {
        fun newInstance() = FragmentStore()
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var vmViewModel: MVVM
    private lateinit var mAdapter: AdapterStore
    /**
     * Read from the App singleton when the fragment is constructed. Clearing openShiftFirstTime
     * later mutates that shared object, so other readers of App.sInstance.mSystemApp see the
     * change.
     */
    private var mSystemApp: SystemApp? = App.sInstance.mSystemApp
    /**
     * Stays null until initData copies the cached profile. Every later read goes through safe
     * calls, so a missing profile yields an empty list and null bundles rather than a crash.
     */
    private var mMember: Member? = null

    /**
     * Handed to AdapterStore; a tapped row's store goes through openShift, which applies the
     * network check.
     */
    private val onSelectListener = object : OnSelectListenerStore {
        override fun onSelectItem(item: ListStore) {
            openShift(item)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_store, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initData must run first: initAdapter reads mMember, so calling it earlier would see null
        // and show no stores.
        initData()
        initAdapter()
        initClick()
    }

    /**
     * Supplies the toolbar from this layout to FragmentBase.
     */
    override fun detectToolBar(): Toolbar? {
        return requireView().findViewById(R.id.mToolbar)
    }

    private fun initData() {
        vmViewModel = ViewModelProviders.of(this,
            viewModelFactory)[MVVM::class.java]
        // Read once per view creation; later changes to the cache are not picked up until the view
        // is recreated.
        mMember = vmViewModel.mCache.memberProfile
        appConfig()
        checkShift()
    }

    /**
     * The dialog is not cancelable, so only its two buttons close it; confirm starts the logout
     * request before dismissing.
     */
    private fun dialogLogout() {
        val dialog = Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialog_alert)
        val tvTitle = dialog.findViewById<TextView>(R.id.tvTitle)
        val tvMessage = dialog.findViewById<TextView>(R.id.tvMessage)
        val btnConfirm = dialog.findViewById<TextView>(R.id.btnConfirm)
        val btnCancel = dialog.findViewById<TextView>(R.id.btnCancel)
        tvTitle.text = resources.getString(R.string.title_alert)
        tvMessage.text = resources.getString(R.string.confirm_logout)
        btnConfirm.setOnClickListener {
            apiLogout()
            dialog.dismiss()
        }
        btnCancel.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    private fun apiLogout() {
        // Observed with the fragment itself as owner rather than viewLifecycleOwner. Success and
        // error both navigate to login, so a failed logout request still leaves this screen.
        vmViewModel.logout().observe(this, Observer {
            if (it != null) {
                when (it.status) {
                    Status.LOADING -> {
                        showLoading()
                    }
                    Status.SUCCESS -> {
                        hideLoading()
                        NavHostFragment.findNavController(this).navigate(R.id.action_fragment_store_to_fragmentLogin)
                    }
                    Status.ERROR -> {
                        hideLoading()
                        NavHostFragment.findNavController(this).navigate(R.id.action_fragment_store_to_fragmentLogin)
                    }
                }
            }
        })
    }

    private fun initClick() {
        requireView().findViewById<TextView>(R.id.mLogout).setOnClickListener {
            dialogLogout()
        }
        requireView().findViewById<TextView>(R.id.mHistory).setOnClickListener {
            // Passes the first role brand's store list under Constants.OBJECT; when the member or
            // its roleBrands is null the bundle carries null.
            NavHostFragment.findNavController(this).navigate(R.id.action_fragment_store_to_fragmentHistoryShift,
                bundleOf(Constants.OBJECT to mMember?.roleBrands?.get(0)?.listStore))
        }
    }

    /**
     * Only the first role brand's stores are listed. With no brands or an empty list, no adapter
     * is set and mAdapter stays uninitialized.
     */
    private fun initAdapter() {
        val recyclerView: RecyclerView = requireView().findViewById(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        val roleBrands = mMember?.roleBrands
        if (roleBrands != null && roleBrands.size > 0) {
            val listStore = roleBrands[0]?.listStore
            if (listStore != null && listStore.size > 0) run {
                mAdapter = AdapterStore(listStore, this@FragmentStore, onSelectListener)
                recyclerView.adapter = mAdapter
            }
        }
    }

    private fun openShift(item: ListStore?) {
        // The network check comes before the null check, so when offline the toast appears even
        // for a null item.
        if (!Utilities.isNetworkAvailable(context!!)) {
            showToast(resources.getString(R.string.error_network))
            return
        }
        if (item == null) {
            return
        }
        // The chosen store travels to the open-shift screen under Constants.OBJECT.
        NavHostFragment.findNavController(this).navigate(R.id.action_fragment_store_to_fragmentOpenShift,
            bundleOf(Constants.OBJECT to item)
        )
    }

    private fun checkShift() {
        // Observed with viewLifecycleOwner, so the observer is removed when the view is destroyed.
        // LOADING shows the base class's loading indicator, and each later status hides it.
        vmViewModel.checkShift().observe(viewLifecycleOwner, Observer {
            if (it != null) {
                when (it.status) {
                    Status.LOADING -> {
                        showLoading()
                    }
                    Status.SUCCESS -> {
                        hideLoading()
                        val data = it.data
                        if (data != null) {
                            // A non-null _id in the returned data is what counts as an existing
                            // shift. Null data does nothing.
                            if (data._id != null) {
                                // A shift is already open: go straight to it
                                NavHostFragment.findNavController(this).navigate(R.id.action_fragment_store_to_fragmentShift)
                            } else {
                                // No open shift: start opening one for the first store
                                val roleBrands = mMember?.roleBrands
                                // Only the first role brand's first store is used, and only once
                                // after login (openShiftFirstTime); otherwise, or with no brands or
                                // an empty store list, the user stays on the store list to pick one.
                                if (roleBrands != null && roleBrands.size > 0) {
                                    val listStore = roleBrands[0]?.listStore
                                    if (listStore != null && listStore.size > 0 && mSystemApp?.openShiftFirstTime == true) {
                                        // The flag is cleared before navigating, so a repeated
                                        // SUCCESS emission does not open a shift again. For
                                        // example, with the flag true the first emission navigates
                                        // with listStore[0]; later emissions find it false and
                                        // stay on the list.
                                        mSystemApp?.openShiftFirstTime = false
                                        openShift(listStore[0])
                                    }
                                }
                            }
                        }
                    }
                    Status.ERROR -> {
                        // Errors only surface as a toast when the result carries a message;
                        // otherwise the screen stays silent.
                        hideLoading()
                        val message = it.message
                        if (message != null) {
                            showToast(message)
                        }
                    }
                }
            }
        })
    }

    private fun appConfig() {
        // LOADING and ERROR are ignored here, so config loading shows no indicator and failures
        // leave no trace.
        vmViewModel.appConfig().observe(this, Observer {
            if (it != null) {
                when (it.status) {
                    Status.LOADING -> {
                    }
                    Status.SUCCESS -> {
                        val data = it.data
                        if (data != null) {
                            val updateMessage = data.messageUpdate
                            val linkUpdate = data.androidLinkUpdate
                            val androidReleaseVersion = data.androidReleaseVersion
                            // Logs the update message, link and release version together under one
                            // tag for debugging.
                            Log.d(
                                "Force Update",
                                "mess " + updateMessage + "/ " + linkUpdate + "/ " + androidReleaseVersion
                            )
                            // Offer the update when the released version requires it
                            if (androidReleaseVersion != null && ForceUpdateBussiness.isUpdate(
                                    androidReleaseVersion
                                )
                            ) {
                                // The dialog blocks the back button, yet its cancel button
                                // dismisses it, so the user can still continue without updating.
                                val dialog = Dialog(activity)
                                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                                dialog.setCancelable(false)
                                dialog.setContentView(R.layout.dialog_alert)
                                val tvTitle = dialog.findViewById<TextView>(R.id.tvTitle)
                                val tvMessage = dialog.findViewById<TextView>(R.id.tvMessage)
                                val btnConfirm = dialog.findViewById<TextView>(R.id.btnConfirm)
                                val btnCancel = dialog.findViewById<TextView>(R.id.btnCancel)
                                tvTitle.text =
                                    activity?.getString(R.string.title_alert)
                                // The server's update message is shown as is; when it is null the
                                // text view is simply empty.
                                tvMessage.text = updateMessage
                                btnConfirm.setOnClickListener {
                                    // A server-provided link takes priority. Without one, confirm
                                    // opens the store listing through Utilities.gotoMarket
                                    // instead.
                                    if (linkUpdate != null) {
                                        Utilities.gotoUrl(context!!, linkUpdate)
                                    } else {
                                        androidReleaseVersion.let { it1 -> Utilities.gotoMarket(context!!) }
                                    }
                                    dialog.dismiss()
                                }
                                btnCancel.setOnClickListener {
                                    dialog.dismiss()
                                }
                                dialog.show()
                            }
                        }
                    }
                    Status.ERROR -> {
                    }
                }
            }
        })
    }

}
