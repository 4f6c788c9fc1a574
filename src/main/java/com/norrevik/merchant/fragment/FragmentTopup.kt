/*
 * Sends a top-up to a wallet user found by phone number, for the store passed in the fragment
 * arguments. When the view is created, the fragment loads the point and method lists and reads the
 * device contacts for phone autocomplete. A phone can be typed, picked from the suggestions, or
 * picked on the contacts screen, which sends it back by local broadcast. Each of these runs
 * checkUser, which fills the recipient fields and enables the send button. tranfer then validates
 * the form and opens a password dialog, and apiGetTransactionToken gets a token that apiSend uses
 * with the recipient, the chosen point and method, and the store.
 */
package com.norrevik.merchant.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Parcelable
import android.provider.ContactsContract
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.widget.PopupMenu
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.fragment.NavHostFragment

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.norrevik.appbase.model.Contact
import com.norrevik.appbase.model.ListStore
import com.norrevik.appbase.model.Method
import com.norrevik.appbase.model.Point
import com.norrevik.appbase.model.SendTransaction
import com.norrevik.appbase.model.Shift
import com.norrevik.appbase.repository.Status
import com.norrevik.merchant.App
import com.norrevik.merchant.Constants
import com.norrevik.merchant.R
import com.norrevik.merchant.adapter.AutoCompleteAdapter
import com.norrevik.merchant.di.Injectable
import com.norrevik.merchant.util.DialogUtils
import com.norrevik.merchant.util.FormatNumberUtil
import com.norrevik.merchant.util.NumberTextWatcher
import com.norrevik.merchant.util.Utilities
import com.norrevik.merchant.viewmodel.MVVM

import kotlinx.android.synthetic.main.fragment_topup.view.*

import javax.inject.Inject

/**
 * The suppression covers deprecated calls used below, such as ViewModelProviders.of and
 * Resources.getColor(int).
 */
@Suppress("DEPRECATION")
class FragmentTopup : FragmentBase(), Injectable {

    /**
     * Holds the device contacts. The same list instance feeds the autocomplete adapter, is
     * searched by checkUserInContact and is handed to the contacts screen by navigationToContact.
     */
    private val mResult = arrayListOf<Contact>()
    /**
     * Assigned in initData, so initApi and every lookup or send below must run after
     * onViewCreated.
     */
    private lateinit var vmViewModel: MVVM

    /**
     * initData reads this factory, so it must be set before the view is created.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_topup, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here, once per fragment, and unregistered in onDetach. The contacts screen goes
        // back before it broadcasts a pick, so the pick arrives once this view exists again.
        LocalBroadcastManager.getInstance(activity!!).registerReceiver(onNotice, IntentFilter(Constants.BROAD_TRANFER))
    }

    /**
     * Both calls use requireView(), so they run here and not in onCreate, when the layout does not
     * exist yet.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initClick()
        initData()
    }

    /**
     * Set when the phone field gains focus. The next time the amount field gains focus, a set flag
     * triggers exactly one checkUser and is reset, so tabbing from phone to amount looks up the
     * typed number once.
     */
    private var mBooleanCheckAutoProfileSelected = false

    override fun detectToolBar(): Toolbar {
        return requireView().mToolbar
    }

    /**
     * Stays null when the fragment has no arguments, as with newInstance(), and then both list
     * queries and the send carry null store and brand ids.
     */
    private var mStore: ListStore? = null
    private var mResultMethod = ArrayList<Method>()
    private var mResultPoint = ArrayList<Point>()
    /**
     * Selected entries: initApi sets them to the first loaded item and the popups replace them, so
     * they always come from mResultMethod and mResultPoint.
     */
    private var mMethod: Method? = null
    private var mPoint: Point? = null

    /**
     * ViewModelProviders.of(this, …) scopes the view model to this fragment. It must be fetched
     * before initApi, which uses it at once.
     */
    private fun initData() {
        if (arguments != null)
            mStore = arguments!!.getParcelable(Constants.OBJECT)
        vmViewModel = ViewModelProviders.of(this, viewModelFactory).get(MVVM::class.java)
        initApi()
        requireView().mAmount.addTextChangedListener(NumberTextWatcher(requireView().mAmount, "#,###"))
        getContact()
    }

    /**
     * With a threshold of 3, suggestions appear only after three characters are typed.
     */
    private fun searchContact() {
        requireView().autoProfile.threshold = 3
        requireView().autoProfile.setAdapter(AutoCompleteAdapter(context!!, mResult))
        // setText also fires the doAfterTextChanged listener set in initClick, so recipientId is
        // cleared before setItemSelected starts the new lookup.
        requireView().autoProfile.onItemClickListener = AdapterView.OnItemClickListener { adapterView, _, i, _ ->
            val contact = adapterView.getItemAtPosition(i) as Contact
            requireView().autoProfile.setText(contact.phone)
            setItemSelected()
        }
    }

    /**
     * Resets the focus flag so that a later focus on the amount field does not repeat this lookup.
     * Clearing the phone field's focus ends editing.
     */
    private fun setItemSelected() {
        checkUser()
        mBooleanCheckAutoProfileSelected = false
        hideKeyBroad(activity)
        requireView().autoProfile.clearFocus()
    }

    /**
     * Reads every phone row from the device contacts, sorted by display name, into mResult for the
     * autocomplete. A null cursor, for example when READ_CONTACTS is not granted, leaves it empty.
     */
    private fun getContact() {
        // Clearing first keeps a repeated call from adding every contact twice.
        mResult.clear()
        val phones =
            context?.contentResolver?.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC")
        // The == true test stops the loop both on a null cursor and when the rows run out.
        while (phones?.moveToNext() == true) {
            val name = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME))
            val phoneNumber = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER.replace(" ", "")))
            val uri = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.PHOTO_URI))
            mResult.add(Contact(name, phoneNumber, uri))
            Log.d("name>>", "$name  $phoneNumber")
            Log.d("name>>", "image: ${phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.PHOTO_URI))}")
        }
        // searchContact runs even with an empty list, so the autocomplete adapter is always
        // attached.
        phones?.close()
        searchContact()
    }

    /**
     * Every call registers a new observer on a fresh LiveData tied to this fragment's lifecycle.
     * Repeated lookups therefore stack observers, and the latest result decides recipientId,
     * recipientName and recipientPhone. A blank phone field does nothing and leaves the previous
     * recipient in place.
     */
    private fun checkUser() {
        // The text is trimmed, so a field with only spaces counts as blank.
        if (!TextUtils.isEmpty(requireView().autoProfile.text.toString().trim())) {
            vmViewModel.checkUser(requireView().autoProfile.text.toString().trim()).observe(this, Observer {
                it?.let { resource ->
                    when (resource.status) {
                        Status.LOADING -> {
                            showLoading()
                        }
                        Status.SUCCESS -> {
                            hideLoading()
                            val model = resource.data
                            // A null or empty id keeps the earlier recipientId, while the name and
                            // phone below are still overwritten.
                            if (!TextUtils.isEmpty(model?.id)) {
                                recipientId = model?.id
                            }
                            this.recipientName = model?.fullname
                            this.recipientPhone = model?.phoneNumber
                            requireView().preview_name.text = model?.fullname
                            requireView().preview_detail1.text = model?.phoneNumber
                            Glide.with(context!!)
                                .load(model?.profileImageUrl)
                                .apply(
                                    RequestOptions()
                                        .placeholder(R.drawable.avata_deffaut)
                                        .circleCrop()
                                ).into(requireView().preview)
                            // The found profile replaces the placeholder view, the error text is
                            // hidden and sending becomes possible.
                            requireView().viewProfile1.visibility = View.GONE
                            requireView().viewProfile2.visibility = View.VISIBLE
                            requireView().mNameUser.visibility = View.GONE
                            requireView().mTranfer.isEnabled = true
                        }
                        Status.ERROR -> {
                            hideLoading()
                            // A failed lookup clears all three recipient fields and disables
                            // sending, so tranfer cannot use stale data.
                            recipientId = null
                            recipientName = null
                            recipientPhone = null
                            requireView().mTranfer.isEnabled = false
                            requireView().mNameUser.visibility = View.VISIBLE
                            requireView().mNameUser.text = resources.getString(R.string.check_user_wallet)
                            requireView().mNameUser.setTextColor(resources.getColor(R.color.red))
                            // Its return value is not used here. When the phone is not among the
                            // contacts, viewProfile1 shows and viewProfile2 hides, and on a match
                            // both stay as they are.
                            checkUserInContact()
                            resource.message?.let { it1 -> showToast(it1) }
                        }
                    }
                }
            })
        }
    }

    private var recipientId: String? = null
    private var recipientName: String? = null
    private var recipientPhone: String? = null


    /**
     * Uses exact string equality with the trimmed field text. A contact stored as "0901 234" does
     * not match a typed "0901234".
     */
    private fun checkUserInContact(): Boolean {
        for (item in mResult) {
            if (item.phone == requireView().autoProfile.text.toString().trim()) {
                return true
            }
        }
        requireView().viewProfile1.visibility = View.VISIBLE
        requireView().viewProfile2.visibility = View.GONE
        return false
    }

    /**
     * Starts two independent requests. Only the point query carries companyId from the cached
     * member profile. An error or an empty list leaves mVi or mPttt blank, and tranfer then
     * rejects the form.
     */
    private fun initApi() {
        val queryPoint = Shift(
            storeId = mStore?.storeId,
            brandId = mStore?.brandId,
            companyId = vmViewModel.mCache.memberProfile.companyId
        )
        vmViewModel.listPoint(queryPoint).observe(this, Observer {
            it?.let { resource ->
                when (resource.status) {
                    Status.LOADING -> {
                        showLoading()
                    }
                    Status.SUCCESS -> {
                        hideLoading()
                        resource.data?.let { it ->
                            if (it.mResult.size > 0) {
                                mResultPoint.clear()
                                mResultPoint.addAll(it.mResult)
                                // The first returned point is preselected. With points A and B,
                                // mVi shows A and mPoint is A until the popup changes it.
                                requireView().mVi.text = it.mResult[0].name
                                mPoint = it.mResult[0]
                            }
                        }
                    }
                    Status.ERROR -> {
                        hideLoading()
                    }
                }
            }
        })

        val queryMethod = Shift(
            storeId = mStore?.storeId,
            brandId = mStore?.brandId
        )
        vmViewModel.listMethod(queryMethod).observe(this, Observer {
            it?.let { resource ->
                when (resource.status) {
                    Status.LOADING -> {
                        showLoading()
                    }
                    Status.SUCCESS -> {
                        hideLoading()
                        resource.data?.let { it ->
                            if (it.mResult.size > 0) {
                                mResultMethod.clear()
                                mResultMethod.addAll(it.mResult)
                                requireView().mPttt.text = it.mResult[0].name
                                mMethod = it.mResult[0]
                            }
                        }
                    }
                    Status.ERROR -> {
                        hideLoading()
                    }
                }
            }
        })
    }

    /**
     * Each menu item's id is its index in mResultPoint, which lets the click map back to the
     * object. Picking the third entry gives id 2 and mResultPoint[2].
     */
    private fun popupPoint() {
        context?.let { mContext ->
            val mPopupMenu = PopupMenu(mContext, requireView().mVi, Gravity.BOTTOM)
            for (index in mResultPoint.indices) {
                val item = mResultPoint[index]
                mPopupMenu.menu.add(Menu.NONE, index, 1, item.name)
            }
            mPopupMenu.setOnMenuItemClickListener { item ->
                requireView().mVi.text = item.title
                mPoint = mResultPoint[item.itemId]
                false
            }
            mPopupMenu.show()
        }
    }

    /**
     * Built the same way as popupPoint. The item id is the index into mResultMethod.
     */
    private fun popupMethod() {
        context?.let { mContext ->
            val mPopupMenu = PopupMenu(mContext, requireView().mPttt, Gravity.BOTTOM)
            for (index in mResultMethod.indices) {
                val item = mResultMethod[index]
                mPopupMenu.menu.add(Menu.NONE, index, 1, item.name)
            }
            mPopupMenu.setOnMenuItemClickListener { item ->
                requireView().mPttt.text = item.title
                mMethod = mResultMethod[item.itemId]
                false
            }
            mPopupMenu.show()
        }
    }

    /**
     * Only the keyboard search action starts a lookup here. Other editor actions return false and
     * get the default handling.
     */
    private fun initClick() {
        requireView().mToolbar.setNavigationOnClickListener { activity?.onBackPressed() }
        requireView().mTranfer.setOnClickListener { tranfer() }
        requireView().viewContact.setOnClickListener { permissionContact() }
        requireView().clearNumber.setOnClickListener { clearRecipient() }
        requireView().autoProfile.setOnEditorActionListener(TextView.OnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_SEARCH -> {
                    setItemSelected()
                    return@OnEditorActionListener true
                }
            }
            false
        })
        // A changed phone drops the looked-up recipient, so money goes only to a number looked up.
        requireView().autoProfile.doAfterTextChanged { recipientId = null }
        // Only gaining focus matters. Leaving the phone field by itself starts no lookup, and the
        // amount field's listener acts on the flag instead.
        requireView().autoProfile.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                mBooleanCheckAutoProfileSelected = true
            }
        }
        requireView().mPttt.setOnClickListener { popupMethod() }
        requireView().mVi.setOnClickListener { popupPoint() }
        // Acts only when the amount field gains focus right after the phone field set the flag.
        requireView().mAmount.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            Log.i("log", "mAmount hasFocus: $hasFocus")
            Log.i("log", "autoProfile.hasFocus: $mBooleanCheckAutoProfileSelected")
            if (hasFocus && mBooleanCheckAutoProfileSelected) {
                mBooleanCheckAutoProfileSelected = false
                checkUser()
            }
        }
    }

    /**
     * Checks run in a fixed order: network, recipient, method, point, amount. The first failure
     * shows its toast and stops. The method and point checks read the visible text, not mMethod or
     * mPoint.
     */
    private fun tranfer() {
        if (!Utilities.isNetworkAvailable(context!!)) {
            showToast(resources.getString(R.string.error_network))
            return
        }
        // Only a successful user lookup sets recipientId, and editing the phone clears it, so this
        // blocks sending to a phone number that was typed but never confirmed.
        if (recipientId == null) {
            showToast(resources.getString(R.string.valid_phone_or_code))
            return
        }
        val pttt = requireView().mPttt.text.toString()
        if (TextUtils.isEmpty(pttt.trim())) {
            showToast(resources.getString(R.string.pttt_valid))
            return
        }

        val point = requireView().mVi.text.toString()
        if (TextUtils.isEmpty(point.trim())) {
            showToast(resources.getString(R.string.vi_valid))
            return
        }

        var money = requireView().mAmount.text.toString()
        // Only a blank amount is rejected here. A value such as "0" passes on to the dialog.
        if (TextUtils.isEmpty(money.trim().replace("₫", "").replace("", ""))) {
            requireView().mAmount.setText("")
            showToast(resources.getString(R.string.valid_money))
            return
        }
        dialogSendTransuction()
    }


    @SuppressLint("SetTextI18n")
    private fun dialogSendTransuction() {
        requireView().autoProfile.clearFocus()
        requireView().mAmount.clearFocus()
        val dialogs = Dialog(requireActivity())
        dialogs.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialogs.setCancelable(false)
        dialogs.setContentView(R.layout.dialog_send_transuction_with_amount)

        val lbl_dialog_amount: TextView = dialogs.findViewById(R.id.lbl_dialog_amount) as TextView
        val mBody: EditText = dialogs.findViewById(R.id.mBody) as EditText
        val btnAccept: TextView = dialogs.findViewById(R.id.btnAccept) as TextView
        val btnCancel: TextView = dialogs.findViewById(R.id.btnCancel) as TextView

        val amount = convertAmount()
        lbl_dialog_amount.text = "${FormatNumberUtil.formatfmtNormal(amount.toInt())} VND"
        // The trimmed password goes to the token request, and the dialog closes at once whatever
        // that request returns.
        btnAccept.setOnClickListener {
            val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(mBody.getWindowToken(), 0)
            apiGetTransactionToken(mBody.text.toString().trim())
            dialogs.dismiss()
        }

        btnCancel.setOnClickListener {
            val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(mBody.getWindowToken(), 0)
            dialogs.dismiss()
        }

        dialogs.show()
        // The password field takes focus and the keyboard is forced open, so typing can start at
        // once.
        mBody.requestFocus()
        val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
    }

    /**
     * The send button stops taking clicks while the token request is loading. A non-empty token
     * continues straight to apiSend. Otherwise the server's error_message is shown if there is
     * one.
     */
    private fun apiGetTransactionToken(pass: String) {
        vmViewModel.apiGetTranToken(pass).observe(this, Observer {
            it?.let { resource ->
                when (resource.status) {
                    Status.LOADING -> {
                        requireView().mTranfer.isClickable = false
                        showLoading()
                    }
                    Status.SUCCESS -> {
                        hideLoading()
                        requireView().mTranfer.isClickable = true
                        resource.data?.let {
                            if (!TextUtils.isEmpty(it.data)) {
                                apiSend(it.data.toString())
                            } else {
                                if (!TextUtils.isEmpty(it.error_message)) {
                                    it.error_message?.let { it1 -> showToast(it1) }
                                }
                            }
                        }
                    }
                    Status.ERROR -> {
                        hideLoading()
                        requireView().mTranfer.isClickable = true
                        showToast("" + resource.message)
                    }
                }
            }
        })
    }

    /**
     * The amount is read again from the field at send time, not taken from the value shown in the
     * dialog. point_name is the selected point's name, while topup_method_id is the method's id.
     */
    private fun apiSend(transaction_token: String) {
        val amount = convertAmount()
        val sendObject = SendTransaction(
            customer_wallet_fullname = recipientName,
            customer_wallet_id = recipientId,
            customer_wallet_phone = recipientPhone,
            amount = amount,
            point_name = mPoint?.name,
            brand_id = mStore?.brandId,
            store_id = mStore?.storeId,
            store_name = mStore?.storeName,
            topup_method_id = mMethod?.id,
            transaction_token = transaction_token,
            companyId = vmViewModel.mCache.memberProfile.companyId
        )
        // On success the fragment shows a toast and goes back. On error the button takes clicks
        // again, so the user can retry.
        vmViewModel.apiTopup(sendObject).observe(this, Observer {
            it?.let { resource ->
                when (resource.status) {
                    Status.LOADING -> {
                        requireView().mTranfer.isClickable = false
                        showLoading()
                    }
                    Status.SUCCESS -> {
                        hideLoading()
                        requireView().mTranfer.isClickable = true
                        showToast(resources.getString(R.string.tranfer_success))
                        activity?.onBackPressed()
                    }
                    Status.ERROR -> {
                        hideLoading()
                        requireView().mTranfer.isClickable = true
                        showToast("" + resource.message)
                    }
                }
            }
        })
    }

    /**
     * Expects a Contact parcelable under the "object" key. Spaces are removed from its phone
     * before it goes in the field, and setItemSelected then starts the lookup.
     */
    private val onNotice: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val contact = intent.getParcelableExtra<Parcelable>("object") as Contact
            val contactPhone = contact.phone
            requireView().autoProfile.setText(contactPhone?.replace(" ", ""))
            Log.i("check", "a: ${requireView().autoProfile.text}")
            setItemSelected()
        }
    }

    /**
     * Acts only while the phone field has focus: it drops the focus, resets the flag and looks up
     * the typed number.
     */
    private fun clearFocusAutoProfile() {
        Log.i("log", "a: ${requireView().autoProfile.hasFocus()}")
        if (requireView().autoProfile.hasFocus()) {
            requireView().autoProfile.clearFocus()
            mBooleanCheckAutoProfileSelected = false
            checkUser()
        }
    }

    /**
     * Resets the recipient so tranfer() blocks until a new lookup succeeds. recipientPhone is not
     * cleared here, but it is only sent together with a non-null recipientId.
     */
    private fun clearRecipient() {
        requireView().autoProfile.setText("")
        recipientId = null
        recipientName = null
        requireView().mTranfer.isEnabled = false
        requireView().viewProfile1.visibility = View.VISIBLE
        requireView().viewProfile2.visibility = View.GONE
    }

    /**
     * A granted permission opens the contacts screen directly. Otherwise the permission flow
     * starts.
     */
    private fun permissionContact() {
        if (ActivityCompat.checkSelfPermission(
                context!!,
                Manifest.permission.READ_CONTACTS
            ) !=
            PackageManager.PERMISSION_GRANTED
        ) {
            requestPermission()
        } else {
            navigationToContact()
        }
    }

    /**
     * The system prompt is used on the first request or when a rationale applies, and the ask is
     * recorded. In every other case only a dialog pointing to the app settings is shown.
     */
    private fun requestPermission() {
        if (App.sInstance.isFirstTimeAskPermission(Manifest.permission.READ_CONTACTS)
            || shouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS)
        ) {
            requestPermissions(
                arrayOf(Manifest.permission.READ_CONTACTS),
                REQUEST_READCONTACT_PERMISSION
            )
            App.sInstance.didAskPermission(Manifest.permission.READ_CONTACTS)
        } else {
            context?.let {
                DialogUtils.showDialogRequestPermissionSetting(
                    it,
                    getString(R.string.permission_need),
                    getString(R.string.contact_permission_message)
                )
            }
        }
    }

    /**
     * Only this fragment's request code is handled. A grant opens the contacts screen, and a
     * denial or an empty result does nothing.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            REQUEST_READCONTACT_PERMISSION -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    navigationToContact()
                }
            }
        }
    }

    /**
     * The contact list goes to the contacts screen under Constants.OBJECT, and that screen returns
     * a pick through onNotice.
     */
    private fun navigationToContact() {
        NavHostFragment.findNavController(this).navigate(
            R.id.action_fragmentTopup_to_fragmentContact,
            bundleOf(Constants.OBJECT to mResult)
        )
    }

    /**
     * Strips the currency sign, commas and dots, parses the rest as a double and truncates it to
     * Long. For example, "1,250,000₫" gives "1250000", which gives 1250000. Because dots are
     * removed, "12.5" becomes 125. Empty or non-numeric text throws inside the try, and the result
     * is 0.
     */
    private fun convertAmount(): Long {
        var amountConverted = ""
        var returnAmount = 0.0
        try {
            amountConverted = requireView().mAmount.text.toString().trim()
                .replace("₫", "")
                .replace("", "")
                .replace(",", "")
                .replace(".", "")
            Log.i("convertAmount", "AmountConverted: $amountConverted")
            returnAmount = amountConverted.toDouble()
            Log.i("convertAmount", "AmountConverted long: ${returnAmount.toLong()}")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return returnAmount.toLong()
    }

    /**
     * Pairs with the registration in onCreate, so the receiver stops getting contact picks once
     * the fragment is detached.
     */
    override fun onDetach() {
        super.onDetach()
        hideKeyBroad(activity)
        LocalBroadcastManager.getInstance(context!!).unregisterReceiver(onNotice)
    }

    companion object {
        /**
         * Passed to requestPermissions and matched again in onRequestPermissionsResult.
         */
        private const val REQUEST_READCONTACT_PERMISSION = 113

        /**
         * Creates the fragment without arguments, so mStore stays null.
         */
        fun newInstance(): FragmentTopup {
            return FragmentTopup()
        }
    }
}
