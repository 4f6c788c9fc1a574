/*
 * Shows payment methods in a RecyclerView, one ListPaymentMethods item per row. Each row's holder
 * gets this adapter when it is created, and a tap sends its value to the OnSelectPaymentMethods
 * listener. resetSelect works on the same list that rows are bound from: it clears every item's
 * selected flag, then redraws all rows.
 */
package com.norrevik.merchant.adapter

import android.content.Context
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.norrevik.appbase.model.ListPaymentMethods
import com.norrevik.merchant.holder.HolderPaymentMethods

import java.util.ArrayList

class AdapterPaymentMethods(private val mResult: ArrayList<ListPaymentMethods>, val mContext: Context, private val listener: OnSelectPaymentMethods)  : RecyclerView.Adapter<HolderPaymentMethods>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HolderPaymentMethods {
        // The holder factory receives this adapter, so each holder keeps a reference back to it.
        return HolderPaymentMethods.create(mContext, parent,this)
    }

    override fun getItemCount(): Int {
        return if (mResult != null) mResult?.size!! else 0
    }

    override fun onBindViewHolder(holder: HolderPaymentMethods, position: Int) {
        val obj = mResult?.get(position)
        obj?.run {
            holder.initData(this) {
                listener.onSelectItem(it)
            }
        }
    }

    fun resetSelect(){
        for (value in mResult!!){
            value.selected = false
        }
        // A full refresh is needed because rows already on screen would otherwise keep their old
        // selection state.
        notifyDataSetChanged()
    }

}
