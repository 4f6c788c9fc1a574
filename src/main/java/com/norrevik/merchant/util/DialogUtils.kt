/*
 * Builds and shows common dialogs: a blocking progress spinner, a date picker preset to today, and
 * a prompt that sends the user to this app's settings page. Each function shows its dialog before
 * returning it, so callers keep the result only to dismiss it.
 */
package com.norrevik.merchant.util

import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import com.norrevik.merchant.R
import java.util.Calendar

object DialogUtils {

    /**
     * Read anew on each use, so the picker's default date is today.
     */
    private val calendar get() = Calendar.getInstance()

    @JvmStatic
    fun showProgressDialog(context: Context): Dialog {
        val builder = AlertDialog.Builder(context, R.style.AppTheme_Dialog_Transparent)
        // Not cancelable, so only a dismiss on the returned Dialog closes it.
        builder.setCancelable(false)
        builder.setView(ProgressBar(context))
        return builder.show()
    }

    fun showDatePickerDialog(context: Context,
                             onDateSetListener: DatePickerDialog.OnDateSetListener): DatePickerDialog {
        // Each calendar read builds a new Calendar, and MONTH is zero-based, which is the form
        // DatePickerDialog expects.
        val dialog = DatePickerDialog(context,
                R.style.AppTheme_Dialog,
                onDateSetListener,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DATE))
        dialog.show()
        return dialog
    }

    fun showDialogRequestPermissionSetting(context: Context, title: String, message: String): Dialog {
        val builder = AlertDialog.Builder(context, R.style.AppTheme_Dialog)
        builder.setTitle(title)
        builder.setMessage(message)
        // The listener is null, so Cancel only closes the dialog.
        builder.setNegativeButton(R.string.cancel, null)
        builder.setPositiveButton(R.string.go_to_setting) { dialog, which ->
            val intent = Intent(
                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse("package:" + context.getPackageName()))
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            // NEW_TASK lets the settings screen start even when context is not an Activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
        builder.setCancelable(false)
        return builder.show()
    }
}
