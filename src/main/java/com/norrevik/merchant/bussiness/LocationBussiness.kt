package com.norrevik.merchant.bussiness

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationManager
import com.norrevik.merchant.App

/**
 * The device's last known location, from whichever provider knows one; null without a fix or
 * without location permission.
 */
object LocationBussiness {
    val myLocation: Location?
        @SuppressLint("MissingPermission")
        get() = try {
            val lm = App.sInstance.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            // With no enabled provider or no fix, the list is empty and null is returned;
            // otherwise the newest fix wins.
            lm.getProviders(true).mapNotNull { lm.getLastKnownLocation(it) }.maxByOrNull { it.time }
        } catch (e: SecurityException) {
            null
        }

    @JvmName("lastKnownLocation")
    fun getMyLocation(): Location? = myLocation
}
