package com.norrevik.merchant.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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
import com.norrevik.appbase.model.Shift
import com.norrevik.appbase.repository.Status
import com.norrevik.merchant.Constants
import com.norrevik.merchant.R
import com.norrevik.merchant.adapter.AdapterWalletHistory
import com.norrevik.merchant.adapter.OnSelectListenerShift
import com.norrevik.merchant.di.Injectable
import com.norrevik.merchant.viewmodel.MVVM
import javax.inject.Inject

/**
 * The shifts of one store. The stores come in under Constants.OBJECT (the first brand's store
 * list); the first one is shown first and the toolbar lets the cashier pick another one through
 * FragmentSelectStore. A tap on a shift opens its summary.
 */
class FragmentHistoryShift : FragmentBase(), Injectable {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var vmViewModel: MVVM
    private lateinit var mAdapter: AdapterWalletHistory
    /**
     * The adapter holds this very list; it is cleared and refilled, never replaced.
     */
    private var mResult = arrayListOf<Shift>()
    private var mStores = arrayListOf<ListStore>()
    /**
     * The store whose shifts are shown; kept across the trip to the detail screen and back.
     */
    private var mStore: ListStore? = null

    companion object {
        fun newInstance() = FragmentHistoryShift()
    }

    /**
     * The tapped Shift goes to the detail screen as an argument; nothing is fetched there.
     */
    private val onSelectListener = object : OnSelectListenerShift {
        override fun onSelectItem(item: Shift) {
            NavHostFragment.findNavController(this@FragmentHistoryShift).navigate(
                R.id.action_fragmentHistoryShift_to_fragmentHistoryShiftDetail,
                bundleOf(Constants.OBJECT to item)
            )
        }
    }

    private val onSelectStore = object : FragmentSelectStore.OnSelectSheetStore {
        override fun onSelectItemStore(item: ListStore) {
            // Picking a store replaces the shown one and reloads its shifts.
            mStore = item
            historyShift()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_history_shift, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initAdapter must run before initData: historyShift uses mAdapter, which is unset until
        // then.
        initAdapter()
        initClick()
        initData()
    }

    override fun detectToolBar(): Toolbar? {
        return requireView().findViewById(R.id.mToolbar)
    }

    private fun initData() {
        // Scoped to this fragment, so each new FragmentHistoryShift gets a fresh view model.
        vmViewModel = ViewModelProviders.of(this, viewModelFactory)[MVVM::class.java]
        // FragmentStore puts the ArrayList in with bundleOf, which stores it as Serializable;
        // getParcelableArrayList reads it back all the same.
        arguments?.getParcelableArrayList<ListStore>(Constants.OBJECT)?.let {
            mStores = it
        }
        // The first store is taken only when none is kept; with an empty store list nothing is
        // loaded.
        if (mStore == null && mStores.size > 0) {
            mStore = mStores[0]
        }
        historyShift()
    }

    private fun initAdapter() {
        requireView().findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            mAdapter = AdapterWalletHistory(mResult, this@FragmentHistoryShift, onSelectListener)
            adapter = mAdapter
        }
    }

    private fun initClick() {
        requireView().findViewById<Toolbar>(R.id.mToolbar).setNavigationOnClickListener { activity?.onBackPressed() }
        requireView().findViewById<TextView>(R.id.mSelectStore).setOnClickListener {
            // Picks go back through onSelectStore, which reloads the list.
            val sheet = FragmentSelectStore(onSelectStore)
            // The sheet hands this list to its adapter when its view is created, so it is given
            // before show.
            sheet.addStore(mStores)
            sheet.show(childFragmentManager, "FragmentSelectStore")
        }
    }

    private fun historyShift() {
        // Without a store the list stays empty and the store name is left as laid out.
        val store = mStore ?: return
        requireView().findViewById<TextView>(R.id.mStoreName).text = store.storeName
        // The old store's shifts are cleared before the new request, so they never show under the
        // new name.
        mResult.clear()
        mAdapter.notifyDataSetChanged()
        vmViewModel.historyShift(store).observe(this, Observer {
            if (it != null) {
                when (it.status) {
                    Status.LOADING -> {
                        showLoading()
                    }
                    // A success without data leaves the list empty.
                    Status.SUCCESS -> {
                        hideLoading()
                        it.data?.mResult?.let { list ->
                            mResult.addAll(list)
                        }
                        // The adapter holds this same mResult list, so it is refilled in place.
                        mAdapter.notifyDataSetChanged()
                    }
                    // An error without a message only hides the loading.
                    Status.ERROR -> {
                        hideLoading()
                        it.message?.let { message ->
                            showToast(message)
                        }
                    }
                }
            }
        })
    }
}
