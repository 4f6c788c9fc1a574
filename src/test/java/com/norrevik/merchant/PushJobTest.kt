/*
 * Feeds data messages to the Firebase messaging service and checks which local broadcasts and
 * notifications follow. A receiver registered before each test collects every broadcast of the two
 * actions into sent. deliver clears that list, hands a message to a newly created service, runs
 * the main looper and returns the broadcasts as action/value strings. Notifications are read back
 * from the shadow NotificationManager and found by title.
 */
package com.norrevik.merchant

import android.app.Notification
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import org.robolectric.RuntimeEnvironment
import com.google.firebase.messaging.RemoteMessage
import com.norrevik.appbase.model.Push
import com.norrevik.merchant.activity.ActivityMain
import com.norrevik.merchant.service.MyFirebaseInstanceIDService
import com.norrevik.merchant.service.MyFirebaseMessagingService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 11 (issue 8): data messages become broadcasts and notifications; the token service is injected. */
@RunWith(RobolectricTestRunner::class)
class PushJobTest {
    private val app = RuntimeEnvironment.getApplication() as App
    private val sent = mutableListOf<Intent>()

    @Before
    fun listen() {
        val filter = IntentFilter(Constants.BROAD_HOME).apply { addAction(Constants.ACTIVITY_MAIN) }
        // LocalBroadcastManager delivers sendBroadcast through the main looper, so deliver idles
        // it before reading sent.
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { sent += intent }
        }, filter)
    }

    /** Delivers a data message to the service created as Android would; answers the broadcasts as "action/value". */
    private fun deliver(vararg data: Pair<String, String>): List<String> {
        sent.clear()
        // Each message goes to a newly built and created service instance, the way Android would
        // create it.
        Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
            .onMessageReceived(RemoteMessage.Builder("x").setData(mapOf(*data)).build())
        shadowOf(Looper.getMainLooper()).idle()
        return sent.map { "${it.action}/${it.getStringExtra("value")}" }
    }

    private fun notifications() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    /**
     * single fails the test unless exactly one notification has this title.
     */
    private fun shown(title: String) = notifications().single { it.extras.getCharSequence(Notification.EXTRA_TITLE)?.toString() == title }

    @Test
    fun pushesAreBroadcastAndShown() {
        assertEquals(listOf("BROAD_HOME/REFRESH_WALLET"), deliver("push_type" to "BALANCE_CHANGE", "title" to "Ví vừa được nạp", "value" to "50000"))
        shown("Ví vừa được nạp")
        val pickup = deliver("push_type" to "DELIVERY_ORDER_CHANGE", "status" to "WAIT_PICKUP", "order_id" to "O1", "title" to "Đơn chờ lấy")
        assertEquals(listOf("BROAD_HOME/REFRESH_ORDER", "ACTIVITY_MAIN/REFRESH"), pickup)
        // The last broadcast carries the message as a Parcelable Push whose id is the order_id.
        assertEquals("O1", sent.last().getParcelableExtra<Push>("object")!!.id)
        assertEquals(ActivityMain::class.java.name, shadowOf(shown("Đơn chờ lấy").contentIntent).savedIntent.component!!.className)
        // Only checks that the token service has its repository set once it is created.
        assertNotNull(Robolectric.buildService(MyFirebaseInstanceIDService::class.java).create().get().mRepository)
    }

    @Test
    fun rateAndOrderChangeBroadcastNothingButAreShown() {
        assertEquals(listOf<String>(), deliver("push_type" to "RATE_ORDER", "title" to "Đánh giá đơn"))
        shown("Đánh giá đơn")
        assertEquals(listOf<String>(), deliver("push_type" to "ORDER_CHANGE", "title" to "Đơn đã đổi"))
        shown("Đơn đã đổi")
    }

    @Test
    fun waitPickupDialogIsBroadcastOnce() {
        val pickup = arrayOf("push_type" to "DELIVERY_ORDER_CHANGE", "status" to "WAIT_PICKUP", "title" to "Đơn chờ lấy")
        assertEquals(listOf("BROAD_HOME/REFRESH_ORDER", "ACTIVITY_MAIN/REFRESH"), deliver(*pickup))
        // The same wait-pickup message again only refreshes orders; the ACTIVITY_MAIN broadcast is
        // not sent a second time.
        assertEquals(listOf("BROAD_HOME/REFRESH_ORDER"), deliver(*pickup))
    }

    @Test
    fun malformedValueIsDropped() {
        // A value that is not a number drops the whole message, so nothing is broadcast and
        // nothing is shown.
        assertEquals(listOf<String>(), deliver("push_type" to "BALANCE_CHANGE", "title" to "Ví", "value" to "năm mươi"))
        assertEquals(0, notifications().size)
    }
}
