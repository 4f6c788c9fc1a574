package com.norrevik.merchant.util

/**
 * The app's logger: forwards to android.util.Log.
 */
object Log {
    /**
     * Tag and message go to android.util.Log unchanged, and nothing is filtered here.
     */
    fun i(tag: String, msg: String) {
        android.util.Log.i(tag, msg)
    }

    fun d(tag: String, msg: String) {
        android.util.Log.d(tag, msg)
    }
}
