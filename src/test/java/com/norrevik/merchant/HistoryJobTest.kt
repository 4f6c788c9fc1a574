/*
 * Drives the store history screens against the test backend. Shifts are first opened or closed
 * over HTTP with CashierOverHttp, and then the test logs in and goes back to the store list. The
 * tests check the shift list, one shift's summary and switching stores in a bottom sheet. A
 * further test ends the session on the server and expects the refusal's message as a toast.
 */
package com.norrevik.merchant

import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

/** Job 10: a store's past shifts and one shift's summary, reached from the store list. */
class HistoryJobTest : JobTestBase() {

    /** Logged in and back on the store list from the shift the app offers to open. */
    private fun onStoreList() {
        // After login the app moves on to offer opening a shift, so back is pressed to reach the
        // store list. settle then lets late answers land before the caller continues.
        login()
        waitForScreen(R.id.fragmentOpenShift)
        activity.onBackPressed()
        waitForScreen(R.id.fragment_store)
        settle()
    }

    @Test
    fun historyListsAStoresShiftsWithStatusOpensOneAndSwitchesStore() {
        val cashier = CashierOverHttp(this)
        // A shift is opened and closed at NRV02 before login, so no shift is open and the app
        // offers to open one.
        cashier.closeShift(cashier.openShift("NRV02"))
        onStoreList()
        cashier.openShift("NRV01")
        click(R.id.mHistory)
        waitForScreen(R.id.fragmentHistoryShift)
        waitUntil("both shifts") { rows(R.id.recyclerView).size == 2 }
        assertEquals("Norrevik Quận 1", text(R.id.mStoreName))
        val (open, closed) = rows(R.id.recyclerView).map { it.findViewById<TextView>(R.id.mStatus) }
        // Rows are read as id and status pairs, #3 before #1. The status colour is red for the
        // open shift and gray for the closed one.
        assertEquals(listOf("#3", "open", "#1", "close"), rows(R.id.recyclerView).flatMap { r ->
            listOf(r.findViewById<TextView>(R.id.mId).text.toString(), r.findViewById<TextView>(R.id.mStatus).text.toString()) })
        assertEquals(activity.getColor(R.color.red), open.currentTextColor)
        assertEquals(activity.getColor(R.color.gray), closed.currentTextColor)

        // The closed shift's summary: 500,000 at the start plus 200,000 paid in gives 700,000 at
        // the end.
        rows(R.id.recyclerView)[1].performClick()
        waitForScreen(R.id.fragmentHistoryShiftDetail)
        assertEquals(listOf("#1", "500,000 VNĐ", "200,000 VNĐ", "700,000 VNĐ", "200,000 VNĐ"),
            listOf(R.id.mId, R.id.mDuDau, R.id.mNapVao, R.id.mDuCuoi, R.id.mTotalPoint).map { text(it) })
        assertEquals(listOf("COD 200,000 VNĐ"), rowTexts(R.id.recyclerViewMethod))
        assertEquals(listOf("NorrevikPoint 200,000 VNĐ"), rowTexts(R.id.recyclerViewPoint))

        activity.onBackPressed()
        waitForScreen(R.id.fragmentHistoryShift)
        click(R.id.mSelectStore)
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        waitUntil("the stores in the sheet") { rows(R.id.recyclerSheet, sheet).size == 2 }
        rows(R.id.recyclerSheet, sheet)[1].performClick()
        idle()
        // Picking the second store reloads the screen with that store's name and its single shift.
        waitUntil("the other store's shift") { text(R.id.mStoreName) == "Norrevik Hoàn Kiếm" && rowTexts(R.id.recyclerView).size == 1 }
        assertEquals("#2", rows(R.id.recyclerView)[0].findViewById<TextView>(R.id.mId).text.toString())
    }

    @Test
    fun theStoreSheetSurvivesTheScreenBeingRecreated() {
        onStoreList()
        click(R.id.mHistory)
        waitForScreen(R.id.fragmentHistoryShift)
        click(R.id.mSelectStore)
        // Recreating the activity while the store sheet is up must not crash; finishing is the
        // test's only check.
        activity.recreate()
        idle()
    }

    @Test
    fun aRefusedHistoryShowsTheServersMessage() {
        onStoreList()
        // The app's own token is logged out on the server, so the next history request is refused.
        // The server's message shows while the history screen stays.
        api("GET", "merchant/api/v1/logout", token = App.sInstance.cacheManager.userTokenWalletHeader()["X-WALLET-USER-TOKEN"])
        click(R.id.mHistory)
        waitForToast("Phiên đăng nhập đã hết hạn, vui lòng đăng nhập lại")
        assertEquals(R.id.fragmentHistoryShift, destination())
    }
}
