/*
 * Supplies contact rows to an auto-complete field and filters them by phone number. The full list
 * stays in mResult. The Filter builds matches from it on its worker thread through findPeople, and
 * publishResults swaps them into mResultSearch, which getCount, getItem and getView read. Until a
 * first non-null filter result is published, the adapter shows no rows.
 */
package com.norrevik.merchant.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.norrevik.appbase.model.Contact
import com.norrevik.merchant.R
import com.norrevik.merchant.util.Log
import com.norrevik.merchant.util.Utilities

class AutoCompleteAdapter(private val mContext: Context, var mResult: ArrayList<Contact>) : BaseAdapter(), Filterable {

    /**
     * Holds the visible rows; it starts empty and is only reassigned, in publishResults, and never
     * edited in place.
     */
    private var mResultSearch = arrayListOf<Contact>()

    override fun getCount() = mResultSearch.size

    override fun getItem(i: Int) = mResultSearch[i]

    /**
     * Ids are just positions, so the same contact can get a different id after each filter run.
     */
    override fun getItemId(i: Int) = i.toLong()

    @SuppressLint("SetTextI18n", "InflateParams")
    override fun getView(i: Int, view: View?, viewGroup: ViewGroup): View {
        val row: View
        if (view == null) {
            val inflater = mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            row = inflater.inflate(R.layout.holder_contact, viewGroup, false)
        } else {
            row = view
        }
        row.findViewById<TextView>(R.id.name).text = getItem(i).name
        row.findViewById<TextView>(R.id.phone).text = getItem(i).phone

        val peoplePic = row.findViewById<ImageView>(R.id.people_pic)
        Glide.with(peoplePic.context)
                .load(getItem(i)!!.avatar)
                .apply(RequestOptions().placeholder(R.drawable.avata_deffaut).circleCrop())
                .into(peoplePic)
        return row
    }

    override fun getFilter() = object : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val filterResults = FilterResults()
            // A null constraint leaves count 0 and values null, so publishResults keeps the old
            // rows but invalidates them.
            if (constraint != null)
                findPeople(mContext, constraint.toString()).also {
                    filterResults.values = it
                    filterResults.count = it.size
                }
            return filterResults
        }

        override fun publishResults(constraint: CharSequence?, filterResults: FilterResults?) {
            Log.i("name", "results.count: ${filterResults?.count}")
            Log.i("name", "results.count: ${filterResults?.values}")
            // Zero matches empty the list and invalidate the data set.
            if (filterResults != null && filterResults.count > 0) {
                mResultSearch = filterResults.values as ArrayList<Contact>
                notifyDataSetChanged()
            } else {
                filterResults?.values?.let { mResultSearch = it as ArrayList<Contact> }
                notifyDataSetInvalidated()
            }

        }
    }

    private fun findPeople(context: Context, peopleStr: String): List<Contact> {
        // The query is lowercased, trimmed of spaces and control characters at both ends, and
        // stripped of accents, and only the phone is matched, never the name. Example: the query "
        // 0901 " becomes "0901", and a contact with phone "0901 234 567", compared as
        // "0901234567", is found.
        var s = peopleStr.toLowerCase()
        s = s.trim { it <= ' ' }
        s = Utilities.removeAccents(s)
        Log.i("name","s: $s")
        Log.i("name","mResult.size: ${mResult.size}")
        Log.i("name","mResultSearch.size: ${mResultSearch.size}")
        // Matches go into a new list, so the adapter's data changes only when publishResults runs
        // on the UI thread.
        val found = arrayListOf<Contact>()
        mResult.forEach {
            val phone: String = Utilities.removeAccents(it.phone?.replace(" ",""))
            Log.i("phone","phone: $phone")
            if (phone.contains(s)) {
                Log.i("phone","giong nhau: $phone")
                found.add(it)
            }
        }
        return found
    }
}
