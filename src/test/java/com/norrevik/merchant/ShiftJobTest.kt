/*
 * Tests the shift screens against the test backend, setting up shifts and top-ups over HTTP with
 * CashierOverHttp instead of through their screens. The rows, rowTexts and settle helpers extend
 * JobTestBase. rows lays a RecyclerView out so its row views exist to be read. settle keeps the
 * main looper running for real time so late answers are handled before checks. ShiftJobTest also
 * edits the backend's seed config by reflection to make it offer an update.
 */
package com.norrevik.merchant

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.gson.JsonObject
import com.norrevik.merchant.bussiness.ForceUpdateBussiness
import com.norrevik.stub.BackendStub
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The seeded cashier acting on the stand-in over HTTP, to set shifts and top-ups up without their screens. */
class CashierOverHttp(private val t: JobTestBase) {
    /**
     * Login happens while the object is built, so one CashierOverHttp means one login, and every
     * later call carries that token.
     */
    val token: String = t.api("POST", "merchant/api/v1/login_manager",
        """{"company_id":"NRV","phone_number":"+84912345678","password":"123456"}""")["token"].asString

    fun openShift(store: String) = t.api("POST", "merchant/api/v1/shift", """{"store_id":"$store","brand_id":"NRVCAFE"}""", token)["shift_id"].asString

    fun closeShift(id: String) = t.api("POST", "merchant/api/v1/shift/close_shift", """{"shift_id":"$id"}""", token)

    fun topup(amount: Long, point: String = "NorrevikPoint", method: String = "COD") {
        // Each top-up first fetches a transaction token with the cashier's password, then passes
        // it with the amount, point name and method.
        val tx = t.api("POST", "user/api/v1/generate_wallet_transaction_token", """{"password":"123456"}""", token)["data"].asString
        t.api("POST", "merchant/api/v1/topup", """{"transaction_token":"$tx","customer_wallet_phone":"+84987654321",
            "amount":$amount,"point_name":"$point","topup_method_id":"$method"}""", token)
    }
}

/** The laid-out rows of the list [id] under [root], each with its texts. */
fun JobTestBase.rows(id: Int, root: View = activity.window.decorView): List<View> {
    val rv = root.findViewById<RecyclerView>(id)
    // The list is measured exactly 1080 px wide and at most 4000 px tall and laid out in that box,
    // so its child views exist. Only rows that fit are returned.
    rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
    rv.layout(0, 0, 1080, rv.measuredHeight)
    return (0 until rv.childCount).map { rv.getChildAt(it) }
}

/**
 * Each row's visible texts are joined with spaces, so a row showing "COD" and "100,000 VNĐ" gives
 * "COD 100,000 VNĐ".
 */
fun JobTestBase.rowTexts(id: Int, root: View = activity.window.decorView) = rows(id, root).map { screenText(it).trim().replace('\n', ' ') }

/** Runs the main looper for [ms] of real time, so late server answers arrive. */
fun JobTestBase.settle(ms: Long = 800) {
    val end = System.currentTimeMillis() + ms
    // Unlike waitUntil there is no condition here: it always runs the full time, idling every 20
    // ms.
    while (System.currentTimeMillis() < end) { idle(); Thread.sleep(20) }
}

/** Jobs 5, 6, 7 (all but the top-up screen) and 9: store list, open shift, shift screen, close shift. */
class ShiftJobTest : JobTestBase() {

    /**
     * Reads the backend's private seed field by reflection. Properties added to the returned
     * object change that seed object itself.
     */
    private fun appConfig() = (BackendStub::class.java.getDeclaredField("seed").apply { isAccessible = true }
        .get(backend()) as JsonObject).getAsJsonObject("app_config")

    @Test
    fun storeListOffersTheUpdateAndOpensAShiftForTheFirstOrTheTappedStore() {
        // A release of 1.0.2 against the app's 1.0.1 makes an update dialog appear, and Confirm
        // opens the configured link.
        appConfig().addProperty("android_release_version", "1.0.2")
        login()
        waitForScreen(R.id.fragmentOpenShift)
        assertEquals("Norrevik Quận 1", text(R.id.mStoreName))
        val update = appConfig()["message_update"].asString
        waitUntil("the update dialog") { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.tvMessage)?.text == update }
        clickInDialog(R.id.btnConfirm)
        assertEquals(appConfig()["android_link_update"].asString, shadowOf(activity).nextStartedActivity.dataString)

        activity.onBackPressed()
        waitForScreen(R.id.fragment_store)
        settle()
        // Back on the store list, late answers must not move the app to opening a shift again.
        assertEquals("the store list stays once the cashier came back to it", R.id.fragment_store, destination())
        assertEquals(listOf("Norrevik Quận 1 #NRV01", "Norrevik Hoàn Kiếm #NRV02"), rowTexts(R.id.recyclerView))
        rows(R.id.recyclerView)[1].performClick()
        waitForScreen(R.id.fragmentOpenShift)
        assertEquals("Norrevik Hoàn Kiếm", text(R.id.mStoreName))
        assertEquals("#NRV02", text(R.id.mStoreId))
    }

    @Test
    fun openingAShiftShowsTheShiftScreenEmptyUntilAPullBringsATopup() {
        login()
        waitForScreen(R.id.fragmentOpenShift)
        click(R.id.mOpenShift)
        waitForScreen(R.id.fragmentShift)
        waitUntil("the empty message") { view<View>(R.id.mError).visibility == View.VISIBLE }
        assertEquals("Norrevik Quận 1", text(R.id.mStoreName))
        assertEquals("Mã ca: #2", text(R.id.mMaCa))
        assertEquals("Dư đầu: 0 VNĐ", text(R.id.mDuDau))
        assertEquals("Chưa có phiếu nạp tiền nào trong ca", text(R.id.mError))
        CashierOverHttp(this).topup(100000)
        // The swipe's refresh listener is read from its private mListener field and called
        // directly, the way a pull would call it.
        val swipe = view<SwipeRefreshLayout>(R.id.swipeRecycler)
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(swipe)
            as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        waitUntil("the pulled top-up") { rows(R.id.recyclerView).size == 1 && !swipe.isRefreshing }
        assertEquals(View.GONE, view<View>(R.id.mError).visibility)
    }

    @Test
    fun anOpenShiftGoesStraightToTheShiftScreenWithItsTopupsAndTheirDetail() {
        val cashier = CashierOverHttp(this)
        cashier.openShift("NRV02")
        cashier.topup(100000, method = "BANK")
        login()
        waitForScreen(R.id.fragmentShift)
        waitUntil("the top-up") { rows(R.id.recyclerView).size == 1 }
        assertEquals("Norrevik Hoàn Kiếm", text(R.id.mStoreName))
        assertEquals("Tiền thu: 100,000 VNĐ", text(R.id.mTienThu))
        assertEquals(View.GONE, view<View>(R.id.mError).visibility)
        rows(R.id.recyclerView)[0].performClick()
        waitForScreen(R.id.FragmentTopupHistoryDetail)
        assertEquals("Nạp tiền cho Phạm Thu Dung", text(R.id.mTitle))
        assertEquals(listOf("#2", "100,000 VNĐ", "102,000 Points", "NorrevikPoint", "BANK", "M4", "+84987654321", "Nguyễn Văn An", "M1"),
            listOf(R.id.mId, R.id.mTienNapVao, R.id.mNhanDuoc, R.id.mNhanBang, R.id.mNapBang, R.id.mSTKNhan, R.id.mSDTNhan,
                R.id.mTenThuNgan, R.id.mTaiKhoanChuyen).map { text(it) })
        activity.onBackPressed()
        waitForScreen(R.id.fragmentShift)
        // A second back press on the shift screen does nothing while a shift is open.
        activity.onBackPressed()
        idle()
        assertEquals(R.id.fragmentShift, destination())
    }

    @Test
    fun closingAShiftShowsItsSumsAndGoesBackToTheStoreList() {
        login()
        waitForScreen(R.id.fragmentOpenShift)
        click(R.id.mOpenShift)
        waitForScreen(R.id.fragmentShift)
        val cashier = CashierOverHttp(this)
        cashier.topup(100000)
        cashier.topup(50000, "NorrevikStar", "CARD")
        // Leaving the shift screen asks first; Confirm goes to the close-shift summary.
        click(R.id.mBack)
        clickInDialog(R.id.btnConfirm)
        waitForScreen(R.id.fragmentCloseShift)
        // Top-ups of 100,000 and 50,000 in a shift that started at 0 give 150,000 paid in and
        // 150,000 at the end. The summary splits them by method and by point.
        waitUntil("the sums") { text(R.id.mTotalPoint) == "150,000 VNĐ" }
        assertEquals(listOf("#2", "0 VNĐ", "150,000 VNĐ", "150,000 VNĐ"),
            listOf(R.id.mId, R.id.mDuDau, R.id.mNapVao, R.id.mDuCuoi).map { text(it) })
        assertEquals(listOf("COD 100,000 VNĐ", "CARD 50,000 VNĐ"), rowTexts(R.id.recyclerViewMethod))
        assertEquals(listOf("NorrevikPoint 100,000 VNĐ", "NorrevikStar 50,000 VNĐ"), rowTexts(R.id.recyclerViewPoint))
        click(R.id.mCloseShift)
        clickInDialog(R.id.btnConfirm)
        waitForScreen(R.id.fragment_store)
        // Once the shift is closed, the server's current-shift answer has no shift_id.
        assertFalse(api("GET", "merchant/api/v1/get_current_shift", token = cashier.token).has("shift_id"))
        settle()
        rows(R.id.recyclerView)[0].performClick()
        waitForScreen(R.id.fragmentOpenShift)
    }

    @Test
    fun theServersRefusalsShowTheirMessageAndStay() {
        login()
        waitForScreen(R.id.fragmentOpenShift)
        val cashier = CashierOverHttp(this)
        val id = cashier.openShift("NRV02")
        click(R.id.mOpenShift)
        waitForToast("Bạn đang có một ca chưa đóng")
        assertEquals(R.id.fragmentOpenShift, destination())

        activity.onBackPressed()
        waitForScreen(R.id.fragmentShift)
        click(R.id.mCloseShift)
        waitForScreen(R.id.fragmentCloseShift)
        waitUntil("the shift") { text(R.id.mId) == "#2" }
        // The shift is closed over HTTP behind the screen, so the screen's own close is refused
        // with the server's message.
        cashier.closeShift(id)
        click(R.id.mCloseShift)
        clickInDialog(R.id.btnConfirm)
        waitForToast("Không tìm thấy ca đang mở")
        assertEquals(R.id.fragmentCloseShift, destination())
    }

    @Test
    fun anUpdateIsOfferedOnlyForANewerReleasedVersion() {
        assertEquals(BuildConfig.VERSION_NAME, "1.0.1")
        assertFalse(ForceUpdateBussiness.isUpdate("1.0.1"))
        assertTrue(ForceUpdateBussiness.isUpdate("1.0.2"))
        for ((release, app) in listOf("1.0.10" to "1.0.9", "1.1" to "1.0.9", "2.0.0" to "1.9.9", "1.0.1.1" to "1.0.1"))
            assertTrue("$release > $app", ForceUpdateBussiness.isUpdate(release, app))
        for ((release, app) in listOf("1.0.9" to "1.0.10", "1.0" to "1.0.0", "1.0.0" to "1.0.1", " 1.0.1 " to "1.0.1"))
            assertFalse("$release <= $app", ForceUpdateBussiness.isUpdate(release, app))
    }
}
