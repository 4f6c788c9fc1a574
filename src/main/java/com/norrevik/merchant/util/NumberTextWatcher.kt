package com.norrevik.merchant.util

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * Re-formats the digits typed into [editText] with [pattern] (e.g. "#,###") as the user types,
 * keeping the cursor at the same distance from the end.
 */
class NumberTextWatcher(private val editText: EditText, pattern: String) : TextWatcher {
    private val format = DecimalFormat(pattern, DecimalFormatSymbols(Locale.US))

    override fun afterTextChanged(s: Editable?) {
        val digits = s.toString().filter { it.isDigit() }
        // The watcher is detached while rewriting, or setText would call afterTextChanged again,
        // endlessly.
        editText.removeTextChangedListener(this)
        // Read before setText moves the cursor. For "1,234|5" the cursor is 1 from the end, so it
        // lands as "12,34|5".
        val fromEnd = editText.text.length - editText.selectionEnd
        // BigInteger formats any number of digits without overflow. Input with no digits clears
        // the field.
        val text = if (digits.isEmpty()) "" else format.format(digits.toBigInteger())
        editText.setText(text)
        // Clamped, because fromEnd can exceed the length of a shorter new text.
        editText.setSelection((text.length - fromEnd).coerceIn(0, text.length))
        editText.addTextChangedListener(this)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
