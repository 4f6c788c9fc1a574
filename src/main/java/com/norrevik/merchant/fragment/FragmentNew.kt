/*
 * Shows the fragment_basic layout, which holds a recycler meant for Demo items. onViewCreated
 * calls initClick, then initData. initAdapter attaches mResult to the recycler through AdapterNew
 * and uses onSelectListener as the tap callback.
 */
package com.norrevik.merchant.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norrevik.appbase.model.Demo
import com.norrevik.merchant.R
import com.norrevik.merchant.adapter.AdapterNew
import com.norrevik.merchant.adapter.OnSelectListenerDemo

class FragmentNew : FragmentBase() {


    companion object {
        fun newInstance(): FragmentNew {
            return FragmentNew()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_basic, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initClick()
        initData()
    }

    /**
     * Backing list passed to AdapterNew as the rows to display.
     */
    private val mResult = ArrayList<Demo>()

    private fun initData() {

    }

    /**
     * Sets a vertical LinearLayoutManager and builds the adapter with the recycler's own context.
     */
    private fun initAdapter() {
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager =
            LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = AdapterNew(mResult,
            requireView().findViewById<RecyclerView>(R.id.recyclerView).context, onSelectListener)
    }

    /**
     * Tap callback given to AdapterNew; it receives the selected Demo item.
     */
    private val onSelectListener = object :OnSelectListenerDemo{
        override fun onSelectItem(item: Demo) {

        }
    }

    private fun initClick() {

    }
}
