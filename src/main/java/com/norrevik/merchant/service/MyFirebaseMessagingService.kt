/*
 * Turns each incoming Firebase data message into a Push and routes it by its push_type field.
 * onMessageReceived passes the data map to sendNotification. For some types, sendNotification
 * first sends local broadcasts that refresh the home screen or show a pickup dialog in the main
 * activity. Every type then ends by passing the Push to NotificationBussiness.runPush. Any
 * exception on the way is caught and printed, so a bad message is dropped and the service keeps
 * running.
 */
package com.norrevik.merchant.service

import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.norrevik.appbase.model.Push
import com.norrevik.merchant.App
import com.norrevik.merchant.Constants
import com.norrevik.merchant.bussiness.NotificationBussiness
import com.norrevik.merchant.util.Log
import com.norrevik.merchant.util.SharedPref
import com.norrevik.merchant.util.Utilities

class MyFirebaseMessagingService : FirebaseMessagingService() {
    private var pref: SharedPref? = null
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        try {
            Log.d(TAG, "Notification Message Body: " + remoteMessage.data)
            val data = remoteMessage.data
            sendNotification(data)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onNewToken(newToken: String) {
        super.onNewToken(newToken)
        Log.d(TAG, "Refreshed token: " + newToken)
        pref = SharedPref(App.sInstance)
    }

    private fun sendNotification(data: Map<String, String>) {
        pref = SharedPref(this)
        // Absent keys give null fields, and value is parsed only when present, so a missing value
        // stays null instead of throwing.
        val push = Push(
                data["order_id"],
                data["push_type"],
                data["store_id"],
                data["tran_id"],
                data["status"],
                data["brand_id"],
                data["title"],
                value = data["value"]?.let { java.lang.Double.parseDouble(it) }
        )
        Log.i(TAG, "PUSH ITEM  $push")
        val bussiness = NotificationBussiness(this)
        android.util.Log.i("NOTI", "sendNotification: bat noti")
        // RATE_ORDER and ORDER_CHANGE send no broadcast and only reach runPush; other types fall
        // through to the checks below.
        if (!((data["push_type"] != null && data["push_type"] == "RATE_ORDER")
        )) {
            if (!((data["push_type"] != null && data["push_type"] == "ORDER_CHANGE")
            )) {
                if (data["push_type"] != null && data["push_type"] == "BALANCE_CHANGE") {
                    Utilities.sendBoard(baseContext, Constants.BROAD_HOME, Constants.REFRESH_WALLET)
                } else if ((data["push_type"] != null) && data["push_type"] == "DELIVERY_ORDER_CHANGE") {
                    Utilities.sendBoard(baseContext, Constants.BROAD_HOME, Constants.REFRESH_ORDER)
                    if (data["status"] != null && data["status"] == Constants.STATUS_WAIT_PICKUP
                    ) {
                        // Only a push that finds the App push-show flag false shows the dialog; it
                        // sets the flag first, so later WAIT_PICKUP pushes skip the dialog while
                        // the flag stays true.
                        if(!App.sInstance.getPushShow()){
                            App.sInstance.updatePushShowTrue()
                            showDialog(push)
                        }
                    }
                }
            }
        }
        bussiness.runPush(push)
    }

    private fun showDialog(item: Push) {
        Utilities.sendBoardObject(this, Constants.ACTIVITY_MAIN, Constants.REFRESH, item)
    }

    companion object {
        private const val TAG = "MyFirebaseMsgService"
    }
}
