package com.norrevik.merchant.bussiness

import com.norrevik.merchant.BuildConfig

/**
 * Tells whether the Android version released on the server is newer than this app's.
 */
object ForceUpdateBussiness {
    /**
     * Compares dotted versions part by part as numbers ("1.0.10" is newer than "1.0.9"); a
     * missing part counts as 0 and a part that is not a number as 0.
     */
    fun isUpdate(releaseVersion: String, appVersion: String = BuildConfig.VERSION_NAME): Boolean {
        val release = releaseVersion.trim().split(".").map { it.toIntOrNull() ?: 0 }
        val app = appVersion.trim().split(".").map { it.toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(release.size, app.size)) {
            val r = release.getOrElse(i) { 0 }
            val a = app.getOrElse(i) { 0 }
            // The first unequal part decides: "2.0" against "1.9.9" is newer.
            if (r != a) return r > a
        }
        // All parts equal, "1.2" against "1.2.0" included: not newer.
        return false
    }
}
