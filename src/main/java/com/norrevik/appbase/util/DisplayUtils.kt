package com.norrevik.appbase.util

import android.content.res.Resources

/**
 * Screen measures in pixels.
 */
object DisplayUtils {
    /**
     * Needs no Context: reads the system Resources' display metrics.
     */
    fun getScreenWidth(): Int = Resources.getSystem().displayMetrics.widthPixels
}
