/*
 * Wraps the app's default SharedPreferences in typed getters and setters. Each write goes through
 * apply(), so it is queued rather than finished when the call returns.
 */
package com.norrevik.merchant.util

import android.content.Context
import android.preference.PreferenceManager

/**
 * Typed access to the app's default shared preferences; doubles are kept as their raw long bits.
 */
class SharedPref(context: Context) {
    private val pref = PreferenceManager.getDefaultSharedPreferences(context)

    fun putString(key: String, value: String?) = pref.edit().putString(key, value).apply()

    fun getString(key: String, default: String?): String? = pref.getString(key, default)

    fun putBoolean(key: String, value: Boolean) = pref.edit().putBoolean(key, value).apply()

    fun putDouble(key: String, value: Double) = pref.edit().putLong(key, java.lang.Double.doubleToRawLongBits(value)).apply()

    /**
     * The default is also turned into its long bits, so a missing key converts back to exactly
     * that default: 1.5 comes back as 1.5.
     */
    fun getDouble(key: String, default: Double): Double =
        java.lang.Double.longBitsToDouble(pref.getLong(key, java.lang.Double.doubleToRawLongBits(default)))
}
