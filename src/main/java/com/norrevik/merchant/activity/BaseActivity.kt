package com.norrevik.merchant.activity

import android.app.Dialog
import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.norrevik.merchant.util.DialogUtils

abstract class BaseActivity : AppCompatActivity() {

    private var mProgressDialog: Dialog? = null
    /**
     * Counts showLoading calls made while the dialog was already visible, so each needs a matching
     * hideLoading before it is dismissed.
     */
    private var mShowProgressCount = 0


    override fun onDestroy() {
        super.onDestroy()
        // Dismisses the dialog so it is not left attached to a destroyed window, even with
        // requests still counted.
        mShowProgressCount = 0
        hideLoading()
    }

    protected fun showLoading() {
        // Posted to the UI thread so callers on background threads can toggle the dialog.
        runOnUiThread {
            if (mProgressDialog == null) {
                mProgressDialog = DialogUtils.showProgressDialog(this)
            } else if (mProgressDialog!!.isShowing) {
                mShowProgressCount++
            } else {
                mProgressDialog!!.show()
            }
        }
    }

    protected fun hideKeyBroad(activity: AppCompatActivity?) {
        val focusview =
            activity?.currentFocus // Tất cả các sự kiện của bàn phím ảo đều rớt xuống view đang focus
        if (focusview != null) {
            val manager = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            manager?.hideSoftInputFromWindow(
                focusview.windowToken,
                0
            ) // hide bàn phím vĩnh viễn cho tới khi click một ô nào đó. Khi focus vào view ô khác sự kiện rớt xuống view đó.
        }
    }

    protected fun hideLoading() {
        runOnUiThread {
            // The last outstanding request dismisses the dialog; the count is reset so extra hides
            // never push it below zero.
            if (mShowProgressCount <= 0) {
                if (mProgressDialog != null && mProgressDialog!!.isShowing) {
                    mProgressDialog!!.dismiss()
                }
                mShowProgressCount = 0
            } else {
                mShowProgressCount--
            }
        }
    }


    protected fun showToast(string: String) {
        Toast.makeText(this, string, Toast.LENGTH_LONG)
            .show()
    }

    protected fun showToast(messageId: Int) {
        Toast.makeText(this, messageId, Toast.LENGTH_LONG)
            .show()
    }


}
