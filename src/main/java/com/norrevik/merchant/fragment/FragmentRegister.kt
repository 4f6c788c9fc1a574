/*
 * Collects a merchant's name, email and password, combines them with the verified phone and token
 * passed in the fragment arguments, and submits them for registration. onViewCreated wires the
 * clicks, reads the arguments and attaches text watchers, and the watchers keep the register
 * button enabled only while all four fields hold non-blank text. Both the button and the
 * keyboard's done action run the no-argument register, which validates the input locally and then
 * calls the eight-argument overload. That overload observes the view model's result and toggles
 * loading; on success it navigates home, and on error it shows a toast or a dialog.
 */
package com.norrevik.merchant.fragment

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.NavHostFragment
import com.norrevik.appbase.model.Accountkit
import com.norrevik.appbase.repository.Status
import com.norrevik.merchant.Constants
import com.norrevik.merchant.R
import com.norrevik.merchant.di.Injectable
import com.norrevik.merchant.util.Utilities
import com.norrevik.merchant.viewmodel.MVVM
import kotlinx.android.synthetic.main.fragment_register.*
import javax.inject.Inject

class FragmentRegister : FragmentBase(), Injectable {

    companion object {
        fun newInstance(): FragmentRegister {
            return FragmentRegister()
        }
    }

    /**
     * Assigned at the end of onViewCreated and read only by the eight-argument register, which
     * runs from user actions after setup has finished.
     */
    private lateinit var userViewModel: MVVM
    /**
     * Must be set before onViewCreated, because that method passes it to ViewModelProviders.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Holds the phone data and token read from the arguments, and stays null when the arguments
     * lack them. In that case the submit step throws at its !! dereferences.
     */
    private var dmAccountKit: Accountkit? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_register, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initClick()
        initData()
        textChange()
        // The listeners set above fire only on user input, so creating the view model last still
        // happens before any call to register.
        userViewModel = ViewModelProviders.of(this, viewModelFactory).get(MVVM::class.java)
    }

    /**
     * All four fields share one recheck, so an edit in any of them re-evaluates the button against
     * the current text of every field.
     */
    private fun textChange() {

        mEmail.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                checkTextChangeRegister()
            }

            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

        })

        mName.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                checkTextChangeRegister()
            }

            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

        })

        mPassWord.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                checkTextChangeRegister()
            }

            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

        })

        mRePassWord.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                checkTextChangeRegister()
            }

            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

        })


    }

    /**
     * Passes the values unchanged to the view model and reacts to each status the returned
     * LiveData emits. This fragment is the lifecycle owner of the observer.
     */
    private fun register(phoneNumber: String,
                         phoneCountryPrefix: String,
                         phoneNationalNumber: String,
                         fullname: String,
                         email: String,
                         password: String,
                         rePassword: String,
                         accountkitToken: String) {
        userViewModel.register(
                phoneNumber,
                phoneCountryPrefix,
                phoneNationalNumber,
                fullname,
                email,
                password,
                rePassword,
                accountkitToken
        ).observe(this, Observer { resource ->
            if (resource != null) {
                when (resource.status) {
                    Status.LOADING -> {
                        // Clicks are turned off during loading and turned back on at success or
                        // error, so repeated taps do not start a second request while one is
                        // pending.
                        mRegister.isClickable = false
                        showLoading()
                    }
                    Status.SUCCESS -> {

                        hideLoading()
                        mRegister.isClickable = true
                        resource.data?.let {

                        }

                        // Navigation happens on every SUCCESS emission, whether or not data is
                        // present.
                        NavHostFragment.findNavController(this)
                                .navigate(R.id.action_register_to_home)


                    }
                    Status.ERROR -> {
                        hideLoading()
                        mRegister.isClickable = true
                        if (resource.message != null) {
                            // Only the exact message equal to Constants.Userexisted opens the
                            // dialog; any other non-null message is shown as a toast, and a null
                            // message shows nothing.
                            if (resource.message == Constants.Userexisted) {
                                showUserExistsDialog()
                            } else {

                                showToast(resource.message)
                            }
                        }
                    }
                }
            }
        })
    }

    /**
     * Reuses the generic alert layout with the cancel button hidden, leaving a single confirm
     * action. Because the dialog cannot be cancelled, that button is the only way to close it.
     */
    private fun showUserExistsDialog() {
        val dialog = Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialog_alert)

        val txtTitle = dialog.findViewById(R.id.tvTitle) as TextView
        val txtContent = dialog.findViewById(R.id.tvMessage) as TextView
        val ok = dialog.findViewById(R.id.btnConfirm) as TextView
        val cancel = dialog.findViewById(R.id.btnCancel) as TextView
        cancel.visibility = View.GONE
        txtTitle.text = resources.getString(R.string.title_alert)
        txtContent.text = resources.getString(R.string.userexist)
        ok.setOnClickListener {
            // Goes back from this screen before dismissing the dialog.
            activity?.onBackPressed()
            dialog.dismiss()
        }

        dialog.show()

    }

    /**
     * Trimmed text is what counts, so a field holding only spaces keeps the button disabled. The
     * enabled state is recomputed only on text changes, so before the first edit it keeps whatever
     * the layout sets.
     */
    private fun checkTextChangeRegister() {
        mRegister.isEnabled = !TextUtils.isEmpty(mEmail.text.toString().trim())
                && !TextUtils.isEmpty(mName.text.toString().trim())
                && !TextUtils.isEmpty(mPassWord.text.toString().trim())
                && !TextUtils.isEmpty(mRePassWord.text.toString().trim())
    }


    private fun initData() {
        arguments?.let {
            // Expects an Accountkit parcelable under Constants.OBJECT. When it is absent, the
            // phone label below receives null text.
            dmAccountKit = it.getParcelable(Constants.OBJECT)
        }
        mVersion.text = resources.getString(R.string.superapp_version) + " 1.0.1"
        mPhone.text = dmAccountKit?.dmAccountKitPhone?.number
    }

    private fun initClick() {
        mRegister.setOnClickListener {
            register()
        }

        // The done action calls register directly, so it runs the same checks even while the
        // button is disabled because a field is empty.
        mRePassWord.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                hideKeyBroad(activity)
                register()
            }
            // Returning true marks every editor action as handled, not only DONE.
            true
        }
    }

    /**
     * Checks run in a fixed order, and the first failure shows its toast and stops. For example,
     * the name "Ann" with password " abc12 " and a matching confirmation passes the blank checks.
     * It then fails the length check, because the trimmed "abc12" has only 5 characters.
     */
    private fun register() {
        // This is checked first, so with no network the user sees only this message whatever the
        // fields contain.
        if (!Utilities.isNetworkAvailable(context!!)) {
            showToast(resources.getString(R.string.error_network))
            return
        }

        if (TextUtils.isEmpty(mName.text.toString().trim())) {
            showToast(resources.getString(R.string.qrcode_error))
            return
        }

        if (TextUtils.isEmpty(mPassWord.text.toString().trim())) {
            showToast(resources.getString(R.string.valid_pass))
            return
        }

        if (TextUtils.isEmpty(mRePassWord.text.toString().trim())) {
            showToast(resources.getString(R.string.valid_pass))
            return
        }

        // Length is measured on the trimmed text, the same that the match check and the request use.
        if (mPassWord.text.toString().trim().length < 6) {
            showToast(resources.getString(R.string.valid_pass_length))
            return
        }

        // Both values are compared after trimming, so "secret1" and " secret1 " count as a match.
        if (mPassWord.text.toString().trim() != mRePassWord.text.toString().trim()) {
            showToast(resources.getString(R.string.valid_repass))
            return
        }

        // Email is optional at this point. A blank email skips the pattern check and is sent as an
        // empty string, while a non-blank one must match Patterns.EMAIL_ADDRESS.
        if (!TextUtils.isEmpty(mEmail.text.toString().trim())) {
            if (!Patterns.EMAIL_ADDRESS.matcher(mEmail.text.toString().trim()).matches()) {
                showToast(resources.getString(R.string.valid_email))
                return
            }
        }

        com.norrevik.merchant.util.Log.i("abc", "number: ${dmAccountKit?.dmAccountKitPhone?.number!!}")
        com.norrevik.merchant.util.Log.i("abc", "country_prefix: ${dmAccountKit?.dmAccountKitPhone?.country_prefix}")
        com.norrevik.merchant.util.Log.i("abc", "national_number: ${dmAccountKit?.dmAccountKitPhone?.national_number}")
        com.norrevik.merchant.util.Log.i("abc", "mName: ${mName.text.toString().trim()}")
        com.norrevik.merchant.util.Log.i("abc", "mEmail: ${mEmail.text.toString().trim()}")

        // The number and token are dereferenced with !!, so a missing value throws here. The
        // prefix and national number use toString() on a nullable value, which gives the text
        // "null" when the value is absent. Passwords are sent trimmed, the same form that was
        // validated.
        register(
                dmAccountKit?.dmAccountKitPhone?.number!!,
                dmAccountKit?.dmAccountKitPhone?.country_prefix.toString(),
                dmAccountKit?.dmAccountKitPhone?.national_number.toString(),
                mName.text.toString().trim(),
                mEmail.text.toString().trim(),
                mPassWord.text.toString().trim(),
                mRePassWord.text.toString().trim(),
                dmAccountKit?.token!!)
    }
}
