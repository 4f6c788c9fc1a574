/*
 * Base fragment that installs an optional subclass toolbar as the ActivityMain action bar and
 * offers shared UI helpers: a counted progress dialog, status bar styling, keyboard hiding and
 * styled toasts. showLoading and hideLoading share mProgressDialog and mShowProgressCount, and
 * both run through runOnUiThread. onDestroy zeroes the count so that the hide it triggers
 * dismisses the dialog.
 */
package com.norrevik.merchant.fragment

import android.annotation.TargetApi
import android.app.Dialog
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.github.johnpersano.supertoasts.library.Style
import com.github.johnpersano.supertoasts.library.SuperActivityToast
import com.github.johnpersano.supertoasts.library.utils.PaletteUtils
import com.norrevik.merchant.R
import com.norrevik.merchant.activity.ActivityMain
import com.norrevik.merchant.util.DialogUtils

abstract class FragmentBase : Fragment() {

    private var mProgressDialog: Dialog? = null
    /**
     * Counts showLoading calls that arrived while the dialog was already showing. Each hideLoading
     * uses up one of these before any dismiss happens.
     */
    private var mShowProgressCount: Int = 0
    private var mUiThread: Thread? = null
    /**
     * Created without a looper argument, so posted actions run on the looper of the thread that
     * constructed the fragment.
     */
    private val mHandler = Handler()

    override fun onDestroy() {
        super.onDestroy()
        // Requests still counted are dropped, so the dialog is dismissed; hideLoading may be
        // posted, so the dismiss can run after this method returns.
        mShowProgressCount = 0
        hideLoading()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (activity != null) {
            (activity as ActivityMain).setSupportActionBar(detectToolBar())
            if ((activity as ActivityMain).supportActionBar != null) {
                (activity as ActivityMain).supportActionBar!!.title = null
            }
        }
    }

    @TargetApi(21)
    fun setStatusBarGradiant() {
        // Letting the window draw under a transparent status bar makes the gradient background
        // show behind it.
        if (Build.VERSION.SDK_INT >= 21) {
            val window: Window? = if (this.activity != null) this.activity!!.window else null
            val background: Drawable? = if (activity != null) activity!!.resources.getDrawable(R.drawable.gradient_actionbar) else null
            window?.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
            window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window?.statusBarColor = activity!!.resources.getColor(android.R.color.transparent)
            window?.setBackgroundDrawable(background)
        }
    }

    /**
     * Example: the first call obtains the dialog from DialogUtils. If it is showing, two more
     * calls raise the count to 2. A dialog that exists but is hidden is shown again and not
     * counted.
     */
    protected fun showLoading() {
        runOnUiThread(Runnable {
            if (context == null) {
                return@Runnable
            }
            if (mProgressDialog == null) {
                mProgressDialog = DialogUtils.showProgressDialog(context!!)
            } else if (mProgressDialog!!.isShowing) {
                mShowProgressCount++
            } else {
                mProgressDialog!!.show()
            }
        })
    }

    /**
     * Continuing that example, three hides take the count from 2 to 1 to 0, and only the third one
     * dismisses the dialog. Any extra hides leave the count at 0.
     */
    protected fun hideLoading() {
        runOnUiThread(Runnable {
            if (mShowProgressCount <= 0) {
                if (mProgressDialog != null && mProgressDialog!!.isShowing) {
                    mProgressDialog!!.dismiss()
                }
                mShowProgressCount = 0
            } else {
                mShowProgressCount--
            }
        })
    }

    /**
     * Does nothing when there is no activity or no focused view. Otherwise it closes the soft
     * keyboard tied to the focused view's window.
     */
    protected fun hideKeyBroad(activity: FragmentActivity?) {
        if (activity?.currentFocus != null) {
            val imm = context!!.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            imm?.hideSoftInputFromWindow(activity?.currentFocus!!.windowToken, 0)
        }
    }


    protected open fun detectToolBar(): Toolbar? {

        return null
    }


    /**
     * Runs the action inline only on mUiThread and otherwise posts it to mHandler, so a posted
     * action can run after the caller returns.
     */
    private fun runOnUiThread(action: Runnable) {
        if (Thread.currentThread() != mUiThread) {
            mHandler.post(action)
        } else {
            action.run()
        }
    }


    /**
     * Shows the text as a toast attached to the activity for 2000 ms. The fragment must be
     * attached, because activity!! is used.
     */
    protected fun showToast(string: String) {
        val style = Style()
        val toast = SuperActivityToast.create(activity!!, style, 1)
        toast.setText(string)
        toast.setDuration(2000)
                .setFrame(2)
                .setColor(PaletteUtils.getSolidColor("757575"))
                .setAnimations(3).show()
    }
}
