/*
 * Presents a list of stores in a bottom sheet. The caller hands the stores to addStore, and
 * onViewCreated then builds AdapterSheetWallet over mResult. A tap forwards the store to the
 * OnSelectSheetStore listener and then dismisses the sheet.
 */
package com.norrevik.merchant.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.norrevik.appbase.model.ListStore
import com.norrevik.merchant.R
import com.norrevik.merchant.adapter.AdapterSheetWallet
import com.norrevik.merchant.adapter.OnSelectSheet

/**
 * Bottom sheet that lists stores. A tap passes the store to listener and then closes the sheet.
 * The defaults give the no-argument constructor the system uses to recreate it.
 */
class FragmentSelectStore(val listener: OnSelectSheetStore? = null) : BottomSheetDialogFragment() {
    private lateinit var mSheetAdapter: AdapterSheetWallet
    /**
     * Starts empty, so showing the sheet without calling addStore lists no stores.
     */
    private var mResult = ArrayList<ListStore>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.sheet_select_wallet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initAdapter()
        initData()
    }

    /**
     * Swaps the list reference only; initAdapter hands mResult to the adapter when the view is
     * created, so call this before the sheet is shown, because later calls do not reach an adapter
     * that is already built.
     */
    fun addStore(data: ArrayList<ListStore>) {
        mResult = data
    }

    private fun initData() {

    }

    /**
     * The listener is notified before dismiss, so the host handles the choice while the sheet is
     * still attached; with a null listener a tap only closes the sheet.
     */
    private val onSelectSheet = object : OnSelectSheet {
        override fun onSelectItem(item: ListStore) {
            listener?.onSelectItemStore(item)
            dismiss()
        }
    }

    private fun initAdapter() {
        requireView().findViewById<RecyclerView>(R.id.recyclerSheet).layoutManager =
            LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        mSheetAdapter =
            AdapterSheetWallet(mResult, requireView().findViewById<RecyclerView>(R.id.recyclerSheet).context, onSelectSheet)
        requireView().findViewById<RecyclerView>(R.id.recyclerSheet).adapter = mSheetAdapter
    }


    /**
     * Implemented by the host to receive the store chosen in the sheet.
     */
    interface OnSelectSheetStore {
        fun onSelectItemStore(item: ListStore)
    }
}
