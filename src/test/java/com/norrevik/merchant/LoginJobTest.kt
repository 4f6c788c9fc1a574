/*
 * Checks login, registration and logout the way a user does them. The test types into the started
 * app and waits for the test backend's answers, and session state is read from the app's cache
 * manager. Registration goes through an AccountKitActivity that Robolectric builds from the intent
 * the app starts. That activity's result is handed back to the app before the register form is
 * filled.
 */
package com.norrevik.merchant

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.facebook.accountkit.ui.AccountKitActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Jobs 2, 3 and 4: login, register and logout, from the app's start against the backend stand-in. */
class LoginJobTest : JobTestBase() {
    private val noPermission = "Bạn chưa được cấp quyền, xin vui lòng liên hệ với quản lý để được cấp quyền"
    /**
     * A getter, so each read reaches the current App instance's cache manager.
     */
    private val cache get() = App.sInstance.cacheManager

    @Test
    fun cashierLogsInAndTheSessionIsKept() {
        login()
        waitUntil("the store list") { destination() != R.id.fragmentLogin }
        assertTrue(cache.isLoggedIn())
        assertEquals("NRV", cache.memberProfile.companyId)
        // The phone typed as "0912 345 678" is kept as "+84912345678": spaces are dropped and the
        // leading 0 becomes +84.
        assertEquals("+84912345678", cache.memberProfile.phoneNumber)
    }

    @Test
    fun eachEmptyFieldGetsItsToastAndNothingIsSent() {
        // Fields are filled one at a time, so each click shows the toast of the first empty field,
        // in the order company, phone, password. No click leaves the login screen.
        click(R.id.mLoginBtn)
        assertEquals(activity.getString(R.string.valid_company), ShadowToast.getTextOfLatestToast())
        type(R.id.mCompany, "NRV")
        click(R.id.mLoginBtn)
        assertEquals(activity.getString(R.string.valid_sdt), ShadowToast.getTextOfLatestToast())
        type(R.id.mPhone, "0912345678")
        click(R.id.mLoginBtn)
        assertEquals(activity.getString(R.string.valid_pass), ShadowToast.getTextOfLatestToast())
        assertFalse(cache.isLoggedIn())
        assertEquals(R.id.fragmentLogin, destination())
    }

    @Test
    fun onlyABrandCashierGetsIn() {
        // Neither phone belongs to a brand cashier, so both get the same no-permission toast.
        // Resetting toasts in between makes the second wait need a new toast.
        login(phone = "0912000111")
        waitForToast(noPermission)
        ShadowToast.reset()
        login(phone = "0912000222")
        waitForToast(noPermission)
        assertEquals(R.id.fragmentLogin, destination())
    }

    @Test
    fun aWrongPasswordShowsTheServersMessage() {
        login(password = "999999")
        waitForToast("Sai mã công ty, số điện thoại hoặc mật khẩu")
        assertEquals(R.id.fragmentLogin, destination())
    }

    @Test
    fun logoutAsksClearsTheSessionAndRefillsTheLoginScreen() {
        login()
        waitUntil("the open shift screen") { destination() == R.id.fragmentOpenShift }
        activity.onBackPressed()
        waitForScreen(R.id.fragment_store)
        // Cancel in the confirm dialog keeps the session and the store list; only Confirm logs
        // out.
        click(R.id.mLogout)
        clickInDialog(R.id.btnCancel)
        assertEquals(R.id.fragment_store, destination())
        click(R.id.mLogout)
        clickInDialog(R.id.btnConfirm)
        waitForScreen(R.id.fragmentLogin)
        assertFalse(cache.isLoggedIn())
        // After logout the login screen is filled again with the last company and the phone in +84
        // form.
        assertEquals("NRV", text(R.id.mCompany))
        assertEquals("+84912345678", text(R.id.mPhone))
    }

    /** Taps "register", signs in with [phone] on the AccountKit stand-in and hands its result back. */
    private fun openRegister(phone: String) {
        click(R.id.mRegister)
        // The intent of the activity the register tap started builds the AccountKit screen. Its
        // first EditText gets the phone and its first Button is clicked, and its result code and
        // intent go back to the main activity.
        val started = shadowOf(activity).nextStartedActivityForResult
        val accountKit = Robolectric.buildActivity(AccountKitActivity::class.java, started.intent).setup().get()
        val form = accountKit.window.decorView
        find<EditText>(form).setText(phone)
        find<Button>(form).performClick()
        shadowOf(activity).receiveResult(started.intent, shadowOf(accountKit).resultCode, shadowOf(accountKit).resultIntent)
        waitForScreen(R.id.fragmentRegister)
    }

    /**
     * all lists the tree depth-first with each view before its children, so find returns the first
     * view of type T in that order.
     */
    private inline fun <reified T : View> find(root: View): T = all(root).filterIsInstance<T>().first()

    private fun all(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())

    private fun fillRegister(name: String, password: String, repeat: String, email: String = "an@example.com") {
        type(R.id.mName, name)
        type(R.id.mEmail, email)
        type(R.id.mPassWord, password)
        type(R.id.mRePassWord, repeat)
        click(R.id.mRegister)
    }

    @Test
    fun aNewPhoneRegistersAndGoesHome() {
        openRegister("0988 777 666")
        assertEquals("+84988777666", text(R.id.mPhone))
        fillRegister("Trần Bình", "abcdef", "abcdef")
        waitForScreen(R.id.fragment_store)
        assertTrue(cache.isLoggedIn())
        assertEquals("+84988777666", cache.memberProfile.phoneNumber)
    }

    @Test
    fun theRegisterFormChecksItsFields() {
        openRegister("0988777666")
        fillRegister("", "abcdef", "abcdef")
        assertEquals(activity.getString(R.string.qrcode_error), ShadowToast.getTextOfLatestToast())
        fillRegister("Bình", "", "abcdef")
        assertEquals(activity.getString(R.string.valid_pass), ShadowToast.getTextOfLatestToast())
        // Every call refills all fields, so each step breaks one rule: empty name, empty password,
        // the short "abc", a differing repeat, then "an@example".
        fillRegister("Bình", "abc", "abc")
        assertEquals(activity.getString(R.string.valid_pass_length), ShadowToast.getTextOfLatestToast())
        fillRegister("Bình", "abcdef", "abcdeg")
        assertEquals(activity.getString(R.string.valid_repass), ShadowToast.getTextOfLatestToast())
        fillRegister("Bình", "abcdef", "abcdef", email = "an@example")
        assertEquals(activity.getString(R.string.valid_email), ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.fragmentRegister, destination())
    }

    @Test
    fun anExistingPhoneOpensTheUserExistsDialog() {
        // This phone already has an account, so registering opens a dialog with the user-exists
        // text instead of changing screen.
        openRegister("0987654321")
        fillRegister("Khách", "abcdef", "abcdef")
        waitUntil("the dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val message = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvMessage).text.toString()
        assertEquals(activity.getString(R.string.userexist), message)
    }
}
