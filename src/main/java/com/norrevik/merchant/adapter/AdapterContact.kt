/*
 * Shows contacts in rows inflated from holder_contact; each HolderContact gets the fragment and
 * the current onItemClick, and binding passes the contact at that position to initData.
 */
package com.norrevik.merchant.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.norrevik.appbase.model.Contact
import com.norrevik.merchant.R
import com.norrevik.merchant.holder.HolderContact
import java.util.ArrayList

class AdapterContact(
    private val mResult: ArrayList<Contact>,
    private val fragment: Fragment
) : RecyclerView.Adapter<HolderContact>() {

    /**
     * Read only when a holder is created, not when it is bound, so set it before rows are first
     * created; holders made earlier keep the value they got, possibly null.
     */
    var onItemClick: ((contact: Contact) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HolderContact {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.holder_contact, parent, false)
        return HolderContact(v, fragment, onItemClick)
    }

    override fun getItemCount(): Int {
        return mResult.size
    }

    override fun onBindViewHolder(holder: HolderContact, position: Int) {
        holder.initData(mResult[position])
    }
}
