package com.norrevik.merchant.util

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * Money and counts with comma thousands separators: 1250000 is shown as "1,250,000".
 */
object FormatNumberUtil {
    /**
     * DecimalFormat is not thread-safe, so each call builds its own. Locale.US keeps the separator
     * a comma.
     */
    private fun format() = DecimalFormat("#,###", DecimalFormatSymbols(Locale.US))

    fun formatfmtNormal(number: Int): String = format().format(number)

    fun formatfmtNormalLong(number: Long): String = format().format(number)
}
