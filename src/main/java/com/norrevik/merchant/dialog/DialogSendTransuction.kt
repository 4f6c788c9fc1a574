/*
 * Builds a titleless password prompt on the dialog_send_transuction layout, leaving the header
 * text and both button outcomes to subclasses. Every constructor applies the no-title feature and
 * sets the content view before init, because init and the setters look up views in that layout. On
 * OK, the trimmed text from the input field goes to setActionYes, or a short toast is shown when
 * it is empty. Cancel calls setActionNo.
 */
package com.norrevik.merchant.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog

import com.norrevik.merchant.App
import com.norrevik.merchant.R

abstract class DialogSendTransuction : Dialog, View.OnClickListener {

    constructor(context: App) : super(context,  R.style.style_dialog2) {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_send_transuction)
        init()
    }

    constructor(context: Context, themeResId: Int) : super(context, themeResId) {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_send_transuction)
        init()
    }

    constructor(context: Context, cancelable: Boolean, cancelListener: DialogInterface.OnCancelListener) : super(context, cancelable, cancelListener) {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_send_transuction)
        init()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Reduces the dialog to one centered confirm button. Cancel is set to GONE so it takes no
     * space, and OK gets wrap-content params with d_40 padding on its left and right.
     */
    fun setOneButton() {
        findViewById<TextView>(R.id.btn_cancel).visibility = View.GONE
        val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) as ViewGroup.MarginLayoutParams)
        params.gravity = Gravity.CENTER
        findViewById<TextView>(R.id.btn_ok).setLayoutParams(params)
        findViewById<TextView>(R.id.btn_ok).gravity = Gravity.CENTER
        val value = context.resources.getDimensionPixelSize(R.dimen.d_40)
        findViewById<TextView>(R.id.btn_ok).setPadding(value, 0, value, 0)
    }

    fun disableBack() {
        setCancelable(false)
    }

    /**
     * Runs from the constructors after setContentView, so the header label can be found. A null
     * header leaves the layout's own text in place.
     */
    private fun init() {
        if (getHeader() != null) {
            findViewById<TextView>(R.id.lbl_dialog_header).setText(getHeader())
        }
        window!!.attributes.windowAnimations = R.style.PopupAnimation
        setCanceledOnTouchOutside(true)
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.btn_cancel -> setActionNo()
            R.id.btn_ok -> {
                val passwordInput = findViewById<EditText>(R.id.lbl_dialog_text)
                // Trimming removes every char up to and including space at both ends, so "  1234 "
                // becomes "1234". An all-blank entry becomes empty, shows the toast and returns
                // without calling setActionYes.
                if (TextUtils.isEmpty(passwordInput.text.toString().trim { it <= ' ' })) {
                    Toast.makeText(getContext(), "Mật khẩu không đúng", Toast.LENGTH_SHORT).show()
                    return
                }
                setActionYes(passwordInput.text.toString().trim { it <= ' ' })
            }
        }
    }

    fun setNameButtonYes(resID: Int) {
        findViewById<TextView>(R.id.btn_ok).setText(resID)
    }

    fun setNameButtonNo(resID: Int) {
        findViewById<TextView>(R.id.btn_cancel).setText(resID)
    }

    abstract fun getHeader(): String?

    abstract fun setActionNo()
    abstract fun setActionYes(pass: String)


}
