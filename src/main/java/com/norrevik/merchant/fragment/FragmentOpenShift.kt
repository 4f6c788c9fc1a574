/*
 * Shows the store passed in the arguments. When the button is pressed, it sends a new shift built
 * from that store and the cached member's company id through the view model. The returned LiveData
 * drives the screen: LOADING disables the button and shows progress, SUCCESS moves to the shift
 * screen, and ERROR re-enables the button and shows the server's message.
 */
package com.norrevik.merchant.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.button.MaterialButton
import com.norrevik.appbase.model.ListStore
import com.norrevik.appbase.model.Shift
import com.norrevik.appbase.repository.Status
import com.norrevik.merchant.Constants
import com.norrevik.merchant.R
import com.norrevik.merchant.di.Injectable
import com.norrevik.merchant.viewmodel.MVVM
import javax.inject.Inject

/**
 * Opens a shift for the store handed in under Constants.OBJECT, then shows the shift screen; a
 * server error is shown and the screen stays.
 */
class FragmentOpenShift : FragmentBase(), Injectable {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var vmViewModel: MVVM
    /**
     * Set once in onViewCreated and read when the button builds the shift. It stays null when no
     * store was passed.
     */
    private var mStore: ListStore? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_open_shift, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        vmViewModel = ViewModelProviders.of(this, viewModelFactory)[MVVM::class.java]
        // The store must be put into the arguments as a Parcelable under Constants.OBJECT, or
        // every store field below ends up null.
        mStore = arguments?.getParcelable(Constants.OBJECT)
        requireView().findViewById<TextView>(R.id.mStoreName).text = mStore?.storeName
        // With no store, the template prints "#null", because Kotlin string templates write null
        // as text.
        requireView().findViewById<TextView>(R.id.mStoreId).text = "#${mStore?.storeId}"
        requireView().findViewById<Toolbar>(R.id.mToolbar).setNavigationOnClickListener { activity?.onBackPressed() }
        requireView().findViewById<MaterialButton>(R.id.mOpenShift).setOnClickListener { openShift() }
    }

    override fun detectToolBar(): Toolbar? {
        return requireView().findViewById(R.id.mToolbar)
    }

    private fun openShift() {
        // Only the store id, brand id and company id are given. Every other Shift field keeps its
        // constructor default.
        val shift = Shift(
            storeId = mStore?.storeId,
            brandId = mStore?.brandId,
            companyId = vmViewModel.mCache.memberProfile.companyId
        )
        // The observer follows the fragment's lifecycle, so updates stop reaching it once the
        // fragment is destroyed.
        vmViewModel.openShift(shift).observe(this, Observer {
            when (it?.status) {
                Status.LOADING -> {
                    // Turning clicks off while the request runs keeps a second press from sending
                    // another shift.
                    requireView().findViewById<MaterialButton>(R.id.mOpenShift).isClickable = false
                    showLoading()
                }
                Status.SUCCESS -> {
                    hideLoading()
                    // Goes to the shift screen by the action defined for this destination. No
                    // store or shift is passed along.
                    NavHostFragment.findNavController(this).navigate(R.id.action_fragmentOpenShift_to_fragmentShift)
                }
                Status.ERROR -> {
                    hideLoading()
                    // Clicks come back only on error, so after a failure the cashier can try
                    // again.
                    requireView().findViewById<MaterialButton>(R.id.mOpenShift).isClickable = true
                    it.message?.let { message -> showToast(message) }
                }
            }
        })
    }
}
