/*
 * Text helpers: a grey HTML font wrapper, a null-or-empty check, and a setter that precomputes
 * text layout for AppCompatTextView.
 */
package com.norrevik.merchant.util

import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.text.PrecomputedTextCompat

object TextUtil {
    fun getHtmlColorString(originString: String): String {
        return "<font color=#777777>" + originString + "</font>"
    }

    fun isHaveValue(text: String?): Boolean {
        // Only null and "" count as no value, so a blank string such as " " returns true.
        return text != null && text != ""
    }

    fun setText(textView: TextView?, text: String) {
        if (textView != null) {
            if (textView is AppCompatTextView) {
                // A null executor lets the library precompute on its default background executor;
                // the view applies the result when it next measures.
                textView.setTextFuture(
                    PrecomputedTextCompat.getTextFuture(
                        text,
                        textView.getTextMetricsParamsCompat(),
                        null
                    )
                )
            } else {
                textView.setText(text)
            }
        }
    }
}
