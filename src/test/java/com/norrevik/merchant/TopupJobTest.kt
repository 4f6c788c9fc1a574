/*
 * Drives the merchant top-up screen end to end under Robolectric, checking what each path shows on
 * screen, in toasts and in the shift's totals. openTopup optionally registers a contacts provider
 * with two fixed rows and grants READ_CONTACTS, then logs in, opens a shift and moves to the
 * top-up screen. lookUp and search drive the phone field and the contact picker's filter on top of
 * the helpers inherited from JobTestBase. Every UI test starts with openTopup, whose waits make
 * sure the point and payment-method fields are filled before any input. The last test only checks
 * the JSON key Gson writes for the store name.
 */
package com.norrevik.merchant

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.database.MatrixCursor
import android.net.Uri
import android.provider.ContactsContract.AUTHORITY
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import com.google.gson.Gson
import com.norrevik.appbase.model.SendTransaction
import org.robolectric.shadows.ShadowToast
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** Job 8 (issue 6): a top-up during an open shift, with the contact picker, and its rules. */
class TopupJobTest : JobTestBase() {
    /** The device's contacts: a wallet (M4) and a number with no wallet; none when [contacts] is false. */
    private fun openTopup(contacts: Boolean = true) {
        // The provider is registered before login so it is in place whenever the app queries
        // contacts; with contacts false no provider exists for the authority at all.
        if (contacts) ShadowContentResolver.registerProviderInternal(AUTHORITY, object : ContentProvider() {
            override fun onCreate() = true
            // Ignores uri, projection, selection and sort order and always returns both rows, so
            // any filtering seen in search results is done by the app.
            override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
                MatrixCursor(arrayOf(Phone.DISPLAY_NAME, Phone.NUMBER, Phone.PHOTO_URI)).apply {
                    // Stored with spaces; later tests look it up as "0912000999" and find it has
                    // no wallet.
                    addRow(arrayOf("Nguyễn Văn Sáu", "0912 000 999", null))
                    // Without spaces this is "0987654321", the number whose lookup shows a
                    // recipient, so the spaces must be stripped for it to match.
                    addRow(arrayOf("Phạm Thu Dung", "098 765 4321", null))
                }
            // The provider is read-only: type, insert, delete and update do nothing.
            override fun getType(uri: Uri): String? = null
            override fun insert(uri: Uri, values: ContentValues?): Uri? = null
            override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
            override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
        })
        // Granting up front lets the contact picker read contacts without a permission prompt.
        shadowOf(activity.application).grantPermissions(Manifest.permission.READ_CONTACTS)
        login()
        waitForScreen(R.id.fragmentOpenShift)
        click(R.id.mOpenShift)
        waitForScreen(R.id.fragmentShift)
        // A zero total shows the open shift has loaded before the top-up screen is opened.
        waitUntil("the open shift") { text(R.id.mTienThu) == "Tiền thu: 0 VNĐ" }
        click(R.id.orderBtn)
        waitForScreen(R.id.fragmentTopup)
        // Both fields fill in asynchronously; eachMissingFieldGetsItsToast blanks them later and
        // needs them set first.
        waitUntil("points and methods") { text(R.id.mVi) == "NorrevikPoint" && text(R.id.mPttt) == "Tiền mặt" }
    }

    /** Types the phone and presses the keyboard's search key. */
    private fun lookUp(phone: String) {
        type(R.id.autoProfile, phone)
        // Calls the field's editor-action handling directly, as the keyboard's search key would.
        view<EditText>(R.id.autoProfile).onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        idle()
    }

    private fun search(query: String): List<String> {
        type(R.id.mSearch, query)
        // Runs main-looper tasks due within the next second, including any posted with a delay, so
        // the list reflects the query.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        val rows = view<RecyclerView>(R.id.recyclerView)
        // Reads the name from each attached row view, in order.
        return (0 until rows.childCount).map { rows.getChildAt(it).findViewById<TextView>(R.id.mName).text.toString() }
    }

    private fun string(id: Int) = activity.getString(id)

    @Test
    fun topsUpAPickedContact() {
        openTopup()
        click(R.id.viewContact)
        waitForScreen(R.id.fragmentContact)
        // "0987" matches only the number stored as "098 765 4321", so the filter compares digits
        // without spaces.
        assertEquals(listOf("Phạm Thu Dung"), search("0987"))
        view<RecyclerView>(R.id.recyclerView).getChildAt(0).performClick()
        waitForScreen(R.id.fragmentTopup)
        waitUntil("the recipient") { text(R.id.preview_name) == "Phạm Thu Dung" }
        // The picked number arrives in the phone field with its spaces removed.
        assertEquals("0987654321", text(R.id.autoProfile))
        type(R.id.mAmount, "150000")
        // The amount field groups thousands with commas as it is typed: 150000 shows as 150,000.
        assertEquals("150,000", text(R.id.mAmount))
        click(R.id.mTranfer)
        // "123456" is the password that succeeds; wrongPasswordRecordsNothing uses "000000" to
        // fail.
        typeInDialog(R.id.mBody, "123456")
        clickInDialog(R.id.btnAccept)
        waitForToast(string(R.string.tranfer_success))
        waitForScreen(R.id.fragmentShift)
        waitUntil("the top-up listed") {
            // The collected total rises from 0 to exactly the top-up amount, 150,000.
            screenText().contains("Nạp tiền cho Phạm Thu Dung") && text(R.id.mTienThu) == "Tiền thu: 150,000 VNĐ"
        }
    }

    @Test
    fun eachMissingFieldGetsItsToast() {
        openTopup()
        click(R.id.mTranfer)
        // With nothing filled, the phone is checked first; each following step fills one field so
        // the next check in order (amount, point, method) gives its toast.
        waitForToast(string(R.string.valid_phone_or_code))
        lookUp("0987654321")
        waitUntil("the recipient") { text(R.id.preview_name) == "Phạm Thu Dung" }
        click(R.id.mTranfer)
        waitForToast(string(R.string.valid_money))
        type(R.id.mAmount, "5000")
        view<TextView>(R.id.mVi).text = "" // as when the server offers no point
        click(R.id.mTranfer)
        waitForToast(string(R.string.vi_valid))
        view<TextView>(R.id.mPttt).text = "" // nor method
        click(R.id.mTranfer)
        waitForToast(string(R.string.pttt_valid))
    }

    @Test
    fun unknownRecipientCannotBeSentTo() {
        openTopup()
        lookUp("0912000999")
        // The toast text is matched literally.
        waitForToast("Số điện thoại chưa có ví")
        assertEquals(string(R.string.check_user_wallet), text(R.id.mNameUser))
        assertEquals(View.VISIBLE, view<View>(R.id.mNameUser).visibility)
        // After a failed lookup the transfer button stays disabled.
        assertFalse(view<View>(R.id.mTranfer).isEnabled)
    }

    @Test
    fun wrongPasswordRecordsNothing() {
        openTopup()
        lookUp("0987654321")
        waitUntil("the recipient") { text(R.id.preview_name) == "Phạm Thu Dung" }
        type(R.id.mAmount, "20000")
        click(R.id.mTranfer)
        typeInDialog(R.id.mBody, "000000")
        clickInDialog(R.id.btnAccept)
        waitForToast("Mật khẩu không đúng")
        // A rejected password leaves the user on the top-up screen.
        assertEquals(R.id.fragmentTopup, destination())
        activity.onBackPressed()
        waitForScreen(R.id.fragmentShift)
        // Back on the shift, the total is still 0 and no top-up line was added.
        waitUntil("the shift unchanged") { text(R.id.mTienThu) == "Tiền thu: 0 VNĐ" && !screenText().contains("Nạp tiền cho") }
    }

    @Test
    fun amountIsReadAsAWholeNumber() {
        openTopup()
        lookUp("0987654321")
        waitUntil("the recipient") { text(R.id.preview_name) == "Phạm Thu Dung" }
        // Typed already grouped, the text is kept as it is.
        type(R.id.mAmount, "1,250,000")
        assertEquals("1,250,000", text(R.id.mAmount))
        click(R.id.mTranfer)
        // Clicking transfer opens the confirm dialog, so its amount label is read from the latest
        // dialog.
        val label = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.lbl_dialog_amount).text.toString()
        // The commas were read as thousands separators, giving 1,250,000 rather than a fraction.
        assertEquals("1,250,000 VND", label)
    }

    @Test
    fun contactSearchIgnoresAccentsAndSpaces() {
        openTopup()
        click(R.id.viewContact)
        waitForScreen(R.id.fragmentContact)
        // Lower case without diacritics matches an accented name; the next line shows upper case
        // matches too.
        assertEquals(listOf("Nguyễn Văn Sáu"), search("nguyen van"))
        assertEquals(listOf("Phạm Thu Dung"), search("PHAM THU"))
        assertEquals(listOf("Nguyễn Văn Sáu"), search("0912000"))
    }

    @Test
    fun aPickAfterAnEarlierVisitToContactsIsLookedUpOnce() {
        openTopup()
        click(R.id.viewContact)
        waitForScreen(R.id.fragmentContact)
        activity.onBackPressed()
        waitForScreen(R.id.fragmentTopup)
        click(R.id.viewContact)
        waitForScreen(R.id.fragmentContact)
        assertEquals(listOf("Nguyễn Văn Sáu"), search("0912000"))
        // Counted just before the pick, so exactly one more toast means the picked number was
        // looked up once, even though the contact screen was opened twice.
        val toasts = ShadowToast.shownToastCount()
        view<RecyclerView>(R.id.recyclerView).getChildAt(0).performClick()
        waitForToast("Số điện thoại chưa có ví")
        // Lets any later work finish, so a second lookup would have time to show a second toast.
        settle()
        assertEquals(toasts + 1, ShadowToast.shownToastCount())
    }

    @Test
    fun anEditedPhoneNeedsANewLookup() {
        openTopup()
        lookUp("0987654321")
        waitUntil("the recipient") { text(R.id.preview_name) == "Phạm Thu Dung" }
        // Editing the phone after a good lookup drops the found recipient, so the transfer asks
        // for a phone again.
        type(R.id.autoProfile, "0977111222")
        type(R.id.mAmount, "20000")
        click(R.id.mTranfer)
        waitForToast(string(R.string.valid_phone_or_code))
    }

    @Test
    fun theScreenOpensOnADeviceWithoutContacts() {
        // No contacts provider is registered; a typed lookup must still work.
        openTopup(contacts = false)
        lookUp("0987654321")
        waitUntil("the recipient") { text(R.id.preview_name) == "Phạm Thu Dung" }
    }

    @Test
    fun leavingBeforeTheAnswersLeavesNoLoadingShown() {
        openTopup()
        activity.onBackPressed()
        waitForScreen(R.id.fragmentShift)
        synchronized(backend()) { // the stand-in answers nothing until the screen is left again
            click(R.id.orderBtn)
            waitForScreen(R.id.fragmentTopup)
            activity.onBackPressed()
            waitForScreen(R.id.fragmentShift)
        }
        // Once the block ends the held answers arrive after the screen was left.
        settle()
        // Every dialog shown during the test, loading ones included, must be closed.
        assertFalse(ShadowDialog.getShownDialogs().any { it.isShowing })
    }

    @Test
    fun theStoreNameIsSentUnderItsKey() {
        // Gson keeps the non-ASCII letters as they are, so the exact JSON fragment can be matched.
        assertTrue(Gson().toJson(SendTransaction(store_name = "Norrevik Quận 1")).contains("\"store_name\":\"Norrevik Quận 1\""))
    }
}
