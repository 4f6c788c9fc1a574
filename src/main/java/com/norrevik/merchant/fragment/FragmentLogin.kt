/*
 * Runs the merchant login screen. Company, phone and password fields feed a login request through
 * the shared view model, and a separate Account Kit phone-verification path leads to registration.
 * onViewCreated gets the view model, wires the click and text listeners, prefills fields from the
 * cached profile and creates the phone parser, so the view model must exist before initData runs.
 * A login click checks the fields, turns the phone into international form, builds a Member and
 * observes the login result, which opens the store screen only for a cashier brand role. The
 * Account Kit path starts an activity with request code 101, takes the token in onActivityResult,
 * exchanges it through the view model and passes the result to registration.
 */
package com.norrevik.merchant.fragment

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.NavHostFragment
import com.facebook.accountkit.AccountKitLoginResult
import com.facebook.accountkit.ui.AccountKitActivity
import com.facebook.accountkit.ui.AccountKitConfiguration
import com.facebook.accountkit.ui.LoginType
import com.facebook.accountkit.ui.SkinManager
import com.google.android.material.button.MaterialButton
import com.norrevik.appbase.model.Member
import com.norrevik.appbase.repository.Status
import com.norrevik.merchant.App
import com.norrevik.merchant.Constants
import com.norrevik.merchant.R
import com.norrevik.merchant.di.Injectable
import com.norrevik.merchant.util.Log
import com.norrevik.merchant.util.Utilities
import com.norrevik.merchant.viewmodel.MVVM
import io.michaelrocks.libphonenumber.android.NumberParseException
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import javax.inject.Inject

class FragmentLogin : FragmentBase(), Injectable {

    companion object {
        fun newInstance() = FragmentLogin()
    }

    private lateinit var vmViewModel: MVVM

    /**
     * Field-injected through the Injectable marker; onViewCreated reads it, so injection has to be
     * done by then.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_login, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to this fragment, and it must be set before initData, because checkUserExist
        // reads its cache.
        vmViewModel = ViewModelProviders.of(this,viewModelFactory).get(MVVM::class.java)
        initClick()
        initData()
        // Created once per fragment instance and kept when the view is recreated. login reads it
        // with !!, which holds because login is only reached from user input after this
        // assignment.
        if (util == null) {
            util = PhoneNumberUtil.createInstance(context)
        }
    }
    private var  util : PhoneNumberUtil?  = null
    /**
     * Prefilling runs before the watchers are attached, so the text set by checkUserExist does not
     * trigger checkEmpty.
     */
    private fun initData() {
        checkUserExist()
        val mVersion = requireView().findViewById<TextView>(R.id.mVersion)
        mVersion.text = resources.getString(R.string.superapp_version) + " 1.0.1"

        // All three watchers run the same full check on each change, so the button reacts to an
        // edit in any field.
        requireView().findViewById<AppCompatEditText>(R.id.mPhone).addTextChangedListener(object :TextWatcher{
            override fun afterTextChanged(p0: Editable?) {
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                checkEmpty()
            }
        })
        requireView().findViewById<AppCompatEditText>(R.id.mCompany).addTextChangedListener(object :TextWatcher{
            override fun afterTextChanged(p0: Editable?) {
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                checkEmpty()
            }
        })
        requireView().findViewById<AppCompatEditText>(R.id.mPassword).addTextChangedListener(object :TextWatcher{
            override fun afterTextChanged(p0: Editable?) {
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                checkEmpty()
            }
        })
    }

    /**
     * Read once from the application singleton when the fragment is constructed. checkMember sets
     * openShiftFirstTime on it before each request, and the ?. skips that when it is null.
     */
    private var mSystemApp = App.sInstance.mSystemApp

    /**
     * Fills phone and company only when the cached profile has a non-empty id. The password is
     * never prefilled.
     */
    private fun checkUserExist() {
        Log.i("checkUserExist", "Login: ${vmViewModel.mCache.memberProfile.toString()}")
        if (!TextUtils.isEmpty(vmViewModel.mCache.memberProfile.id)){
            val mem = vmViewModel.mCache.memberProfile
            mem?.let {
                requireView().findViewById<AppCompatEditText>(R.id.mPhone).setText(it.phoneNumber)
                requireView().findViewById<AppCompatEditText>(R.id.mCompany).setText(it.companyId)
            }
        }
    }

    /**
     * Enables the button only when password, company and phone are all non-blank after trimming.
     * When any of them is blank it leaves the button as it is.
     */
    private fun checkEmpty() {
        val pass = requireView().findViewById<AppCompatEditText>(R.id.mPassword).text.toString()
        if (!TextUtils.isEmpty(pass.trim())){
            val company = requireView().findViewById<AppCompatEditText>(R.id.mCompany).text.toString()
            if (!TextUtils.isEmpty(company.trim())){
                val mPhone = requireView().findViewById<AppCompatEditText>(R.id.mPhone).text.toString()
                if (!TextUtils.isEmpty(mPhone.trim())){
                    requireView().findViewById<MaterialButton>(R.id.mLoginBtn).isEnabled = true
                }
            }
        }
    }

    /**
     * phone arrives already international and without spaces, e.g. +84912345678. The network check
     * comes first, so no request or loading state starts while offline.
     */
    private fun checkMember(phone: String) {

        if (!Utilities.isNetworkAvailable(context!!)) {
            showToast(resources.getString(R.string.error_network))
            return
        }

        val mCompany = requireView().findViewById<AppCompatEditText>(R.id.mCompany).text.toString()

        // Only the phone, the trimmed company id and the trimmed password are filled in their
        // positional slots. The first argument is an empty string and every other argument is
        // null.
        val member = Member(
            "", null, null, null, null, null,
            null, null, null, null, null, null, null, mCompany.trim(),
            null, null, null, null, null, null,
            phone, null, null, null,
            null, null, null, null, null, null,
            null, null, null, requireView().findViewById<AppCompatEditText>(R.id.mPassword).text.toString().trim()
        )

        mSystemApp?.openShiftFirstTime = true

        // Each call observes the LiveData returned for this request, with the fragment as
        // lifecycle owner. LOADING makes the button non-clickable so another tap cannot send a
        // second request, and SUCCESS or ERROR makes it clickable again.
        vmViewModel.login(member, mCompany.trim()).observe(this, Observer {
            it?.let {
                when (it.status) {
                    Status.LOADING -> {
                        requireView().findViewById<MaterialButton>(R.id.mLoginBtn).isClickable = false
                        showLoading()
                    }
                    Status.SUCCESS -> {
                        hideLoading()
                        requireView().findViewById<MaterialButton>(R.id.mLoginBtn).isClickable = true
                        it.data?.let {
                            hideKeyBroad(activity)
                            hideLoading()
                            it?.let {
                                // If any role_points entry has the role point_admin, the user gets
                                // the no-permission toast and stays here, and brand roles are not
                                // checked.
                                if (it.role_points != null && it.role_points!!.isNotEmpty()) {
                                    val adminRole = it.role_points!!.firstOrNull {
                                        it.role == "point_admin"
                                    }
                                    if (adminRole?.role != null){
                                        showToast("Bạn chưa được cấp quyền, xin vui lòng liên hệ với quản lý để được cấp quyền")
                                        return@Observer
                                    }
                                }
                            }

                            it?.let {
                                // The store screen opens only when some roleBrands entry equals
                                // Constants.brand_cashier. With no such entry, an empty list or
                                // null roles, control falls through to the toast below.
                                if (it.roleBrands != null && it.roleBrands!!.isNotEmpty()) {
                                    val cashierRole = it.roleBrands!!.firstOrNull {
                                        it.role.equals(Constants.brand_cashier)
                                    }
                                    cashierRole?.let {
                                        if (it.role != null){
                                            NavHostFragment.findNavController(this).navigate(R.id.action_fragmentLogin_to_fragment_store)
                                            return@Observer
                                        }
                                    }
                                }
                            }
                            showToast("Bạn chưa được cấp quyền, xin vui lòng liên hệ với quản lý để được cấp quyền")
                        }
                    }
                    Status.ERROR -> {
                        requireView().findViewById<MaterialButton>(R.id.mLoginBtn).isClickable = true
                        hideLoading()
                        // A null message shows no toast, but the button and the loading state are
                        // still reset.
                        it.message?.let { it1 -> showToast(it1) }
                    }
                }
            }
        })
    }

    private fun initClick() {
        requireView().findViewById<MaterialButton>(R.id.mLoginBtn).setOnClickListener {
            login()
        }

        requireView().findViewById<TextView>(R.id.mRegister).setOnClickListener {
            loginAccountkit()
        }

        // Only IME_ACTION_DONE submits. Every other action is also consumed by returning true, so
        // default keyboard handling does not run for it.
        requireView().findViewById<AppCompatEditText>(R.id.mPhone).setOnEditorActionListener { _, i, _ ->
            when (i) {
                EditorInfo.IME_ACTION_DONE -> {
                    hideKeyBroad(activity)
                    login()
                    return@setOnEditorActionListener true
                }
                else -> {
                    return@setOnEditorActionListener true
                }
            }
        }
    }

    /**
     * Fields are checked in the order company, phone, password, so only the first blank field gets
     * its toast.
     */
    private fun login() {
        val mCompany = requireView().findViewById<AppCompatEditText>(R.id.mCompany).text.toString()
        if (TextUtils.isEmpty(mCompany.trim())) {
            showToast(resources.getString(R.string.valid_company))
            return
        }

        val mPhone = requireView().findViewById<AppCompatEditText>(R.id.mPhone).text.toString()
        if (TextUtils.isEmpty(mPhone.trim())) {
            showToast(resources.getString(R.string.valid_sdt))
            return
        }

        val mPass = requireView().findViewById<AppCompatEditText>(R.id.mPassword).text.toString()
        if (TextUtils.isEmpty(mPass.trim())) {
            showToast(resources.getString(R.string.valid_pass))
            return
        }

        try {
            // Region VN lets a national number such as 0912345678 parse, and its INTERNATIONAL
            // form starts with +84. With spaces removed this gives +84912345678. Input that cannot
            // be parsed goes to the catch and shows the phone/code toast.
            val numberProto = util!!.parse(mPhone.trim(), "VN")
            val internationalNumber = util!!.format(numberProto, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL)
            checkMember(internationalNumber.replace(" ", ""))
        } catch (e: NumberParseException) {
            e.printStackTrace()
            showToast(resources.getString(R.string.valid_phone_or_code))
        }

    }

    /**
     * Asks Account Kit for phone verification returning an access token, styled with the app's
     * main color. Request code 101 is the value onActivityResult matches.
     */
    private fun loginAccountkit() {
        val intent = Intent(context, AccountKitActivity::class.java)
        val configurationBuilder = AccountKitConfiguration.AccountKitConfigurationBuilder(
            LoginType.PHONE,
            AccountKitActivity.ResponseType.TOKEN
        )
        val uiManager = SkinManager(
            SkinManager.Skin.CONTEMPORARY,
            ContextCompat.getColor(context!!, R.color.main_color)
        )
        configurationBuilder.setUIManager(uiManager)
        intent.putExtra(AccountKitActivity.ACCOUNT_KIT_ACTIVITY_CONFIGURATION, configurationBuilder.build())

        startActivityForResult(intent, 101)
    }

    /**
     * Kept so the SUCCESS branch of getAccountKit can put the Account Kit token onto the server's
     * response before passing it on.
     */
    private var accountkitToken :String? = null

    /**
     * Any exception inside, including from a null data intent, is caught and only printed. Error
     * and cancelled results lead to nothing further. A result with a token stores it and exchanges
     * it via getAccountKit.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 101) {
            try {
                val loginResult = data!!
                    .getParcelableExtra<AccountKitLoginResult>("account_kit_log_in_result")
                if (loginResult.error != null) {
                    loginResult.error!!.errorType.message
                } else if (loginResult.wasCancelled()) {
                    // login cancelled: nothing to do
                } else {
                    if (loginResult.accessToken != null) {
                        android.util.Log.i(Utilities.TAG, "onActivityResult: access token received")
                        accountkitToken = loginResult.accessToken!!.token
                        getAccountKit(loginResult.accessToken!!.token)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun getAccountKit(token: String) {
        vmViewModel.accountKitToken(token).observe(this, Observer {
            it?.let {
                when (it.status) {
                    Status.LOADING -> {
                        showLoading()
                    }
                    Status.SUCCESS -> {
                        hideLoading()
                        // Replaces the response's token with the stored Account Kit token. The
                        // whole object then goes to registration under Constants.OBJECT, and if
                        // data is null, null is passed.
                        it.data?.token = accountkitToken
                        NavHostFragment.findNavController(this).navigate(R.id.action_fragmentLogin_to_fragmentRegister, bundleOf(Pair(Constants.OBJECT, it.data)))
                    }
                    Status.ERROR -> {
                        hideLoading()
                        showToast("${it.message}")
                    }
                }
            }
        })
    }
}
