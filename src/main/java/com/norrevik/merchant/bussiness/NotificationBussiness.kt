/*
 * Turns a Push into a system notification. On each runPush it makes sure the channel exists,
 * builds a tap intent that opens ActivityMain, and posts the notification with the push's title
 * and content under a fresh id.
 */
package com.norrevik.merchant.bussiness

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.norrevik.appbase.model.Push
import com.norrevik.merchant.activity.ActivityMain

/**
 * Posts a push as a notification with its title and content; tapping it opens the app.
 */
class NotificationBussiness(private val context: Context) {
    companion object {
        const val CHANNEL_ID = "merchant_push"
    }

    fun runPush(push: Push) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels exist only from Android O on. Creating an existing channel again does not
            // duplicate it, so doing this on every push is harmless.
            manager.createNotificationChannel(NotificationChannel(CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_DEFAULT))
        }
        val intent = Intent(context, ActivityMain::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // All pushes share request code 0, so FLAG_UPDATE_CURRENT reuses one PendingIntent.
        // FLAG_IMMUTABLE is required for PendingIntents on recent Android versions.
        val pending = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.ic_dialog_info)
            .setContentTitle(push.title)
            .setContentText(push.content)
            .setAutoCancel(true)
            .setContentIntent(pending)
            .build()
        // The current time in milliseconds, cut to an int, serves as the id. Pushes posted at
        // different moments therefore get separate notifications instead of replacing one another.
        manager.notify(System.currentTimeMillis().toInt(), notification)
    }
}
