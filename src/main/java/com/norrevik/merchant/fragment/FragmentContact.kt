/*
 * Shows a screen for picking a contact: the contacts passed in the arguments under
 * Constants.OBJECT become mResult, and a search box filters them into mResultSearch, which is the
 * list AdapterContact renders. onViewCreated builds the adapter, then wires the toolbar back
 * button, then loads data and runs an empty search so the full list appears. Each text change
 * schedules getSearch on mHandler one second later, and getSearch rebuilds mResultSearch in place
 * and notifies the adapter. Tapping a contact goes back and broadcasts the chosen contact.
 * getContactList can instead fill mResult from the phone's contacts provider.
 */
package com.norrevik.merchant.fragment

import android.os.Bundle
import android.os.Handler
import android.provider.ContactsContract
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norrevik.appbase.model.Contact
import com.norrevik.merchant.Constants
import com.norrevik.merchant.R
import com.norrevik.merchant.adapter.AdapterContact
import com.norrevik.merchant.util.DateTimeUtil
import com.norrevik.merchant.util.Log
import com.norrevik.merchant.util.Utilities

class FragmentContact : FragmentBase() {
    /**
     * Filtered list that AdapterContact holds by reference; it is only cleared and refilled, never
     * reassigned, so the adapter always sees the current matches.
     */
    private val mResultSearch = ArrayList<Contact>()
    /**
     * Full contact list that getSearch filters; initData replaces it with the argument list and
     * getContactList refills it.
     */
    private var mResult = ArrayList<Contact>()
    private lateinit var mAdapterContact: AdapterContact

    companion object {
        fun newInstance(): FragmentContact {
            return FragmentContact()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.contact_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initAdapter must run before initData, because initData ends with getSearch, which calls
        // notifyDataSetChanged on the lateinit mAdapterContact and would throw if it were not set
        // yet.
        initAdapter()
        initClick()
        initData()
    }

    override fun detectToolBar(): Toolbar {
        return requireView().findViewById(R.id.mToolbar)
    }

    private fun initData() {
        if (arguments != null) {
            mResult.clear()
            // If arguments exist but hold no list under Constants.OBJECT, the second !! throws;
            // with no arguments mResult stays empty and the screen lists nothing.
            mResult = this.arguments!!.getParcelableArrayList(Constants.OBJECT)!!
        }
        requireView().findViewById<EditText>(R.id.mSearch).addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                // Run the search one second after the text changes
                mHandler.postDelayed(object : Runnable {
                    override fun run() {
                        // Uses the text as it was at this change, so each posted run searches its
                        // own snapshot of the box.
                        getSearch(s.toString().trim())
                    }
                }, DateTimeUtil.SECOND)
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
        // An empty query copies every contact into mResultSearch, so the list is filled before any
        // typing.
        getSearch("")
    }

    /**
     * Created on the thread that constructs the fragment, normally the main thread, so delayed
     * searches and adapter updates run on the UI thread.
     */
    internal val mHandler: Handler = Handler()
    fun getSearch(query: CharSequence) {
        // Lowercases the query and trims every character up to and including space, then strips
        // accents and applies Utilities.convert; contact names go through the same steps so both
        // sides are compared in one form.
        val result = query.toString().toLowerCase().trim { it <= ' ' }
        val normalizedQuery = Utilities.convert(Utilities.removeAccents(result))
        mResultSearch.clear()

        if ("" == normalizedQuery) {
            mResultSearch.addAll(mResult)
            mAdapterContact.notifyDataSetChanged()
            return
        }
        // A contact matches when its normalized name, or its phone lowercased with spaces removed
        // and accents stripped, contains the query.
        for (contact in mResult) {
            val name = Utilities.convert(Utilities.removeAccents(contact.name?.toLowerCase()))
            val phone = Utilities.removeAccents(contact.phone?.toLowerCase()?.replace(" ",""))
            if (name.contains(normalizedQuery) || phone.contains(normalizedQuery)) {
                mResultSearch.add(contact)
            }
        }
        mAdapterContact.notifyDataSetChanged()
    }


    private fun initClick() {
        with(requireView().findViewById<Toolbar>(R.id.mToolbar)){
            setNavigationOnClickListener {
                // The navigation icon acts like the system back button.
                activity?.onBackPressed()
            }
        }
    }

    private fun initAdapter() {
        val mRecyclerView =  requireView().findViewById<RecyclerView>(R.id.recyclerView)
        val mLayoutManager = LinearLayoutManager(mRecyclerView.context, LinearLayoutManager.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = mLayoutManager
        val dividerItemDecoration =
            DividerItemDecoration(requireView().findViewById<RecyclerView>(R.id.recyclerView).context,
                mLayoutManager.orientation
            )

        // Replaces the divider's default drawable with line_divideritem between the vertical rows.
        dividerItemDecoration.setDrawable(mRecyclerView.context.resources.getDrawable(R.drawable.line_divideritem))
        requireView().findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(dividerItemDecoration)
        // The adapter is given mResultSearch itself, which is why getSearch only changes that list
        // and never swaps it.
        mAdapterContact = AdapterContact(mResultSearch,this)
        mRecyclerView.adapter = mAdapterContact
        // On pick, the keyboard is hidden and the screen goes back before the contact is broadcast
        // with REFRESH, so the top-up screen has its view again when the broadcast reaches it.
        mAdapterContact.onItemClick = {
            hideKeyBroad(activity)
            activity?.onBackPressed()
            Utilities.sendBoardObject(mRecyclerView.context, Constants.BROAD_TRANFER,Constants.REFRESH,it)
        }
    }


    /**
     * getSearch must be called after this for the new contacts to reach mResultSearch and the
     * adapter.
     */
    fun getContactList() {
        mResult.clear()
        val cr = activity?.contentResolver
        // Returns one row per phone number, sorted by display name, so a person with several
        // numbers gives several Contact entries; reading the provider needs the contacts read
        // permission.
        val cur = cr?.query(
            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
            null, null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC"
        )
        // cur!! throws when the fragment has no activity or the query returns no cursor.
        while (cur!!.moveToNext()) {
            val name =
                cur.getString(cur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME))
            val phone =
                cur.getString(cur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
            val image =
                cur.getString(cur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.PHOTO_URI))
            mResult.add(Contact(name,phone,image))
            Log.d("name>>", "$name  $phone")
            Log.d("name>>", "image: ${cur.getString(cur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.PHOTO_URI))}")

        }
        cur.close()
    }

    override fun onDetach() {
        super.onDetach()
        // Hides the keyboard the search box may have left open when the fragment leaves its
        // activity.
        hideKeyBroad(activity)
    }
}
