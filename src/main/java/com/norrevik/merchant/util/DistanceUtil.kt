/*
 * Returns the distance in kilometres from a stored reference point to a given LatLng, updating
 * that reference from the device location kept by LocationBussiness. The reference lives in
 * SharedPref under TYPE_LAT and TYPE_LOG. It is rewritten from a known current location only when
 * checkLatLog is false or when the device has moved more than 0.5 km from it.
 */
package com.norrevik.merchant.util

import android.location.Location
import com.google.android.gms.maps.model.LatLng
import com.norrevik.merchant.App
import com.norrevik.merchant.Constants
import com.norrevik.merchant.bussiness.LocationBussiness
import java.text.DecimalFormat

object DistanceUtil {
    fun distance(end: LatLng): Float {
        val pref = SharedPref(App.sInstance)
        val currentLocation = LocationBussiness.getMyLocation()
        // When checkLatLog is false and there is no current location, nothing is stored and 0 is
        // returned.
        if (!Utilities.checkLatLog(App.sInstance) && currentLocation == null) {
        } else {
            if (!Utilities.checkLatLog(App.sInstance)) {
                if (currentLocation != null) {
                    pref.putDouble(Constants.TYPE_LAT, currentLocation.latitude)
                    pref.putDouble(Constants.TYPE_LOG, currentLocation.longitude)
                }
            } else {
                if (currentLocation != null) {
                    val oldLocation = Location("START")
                    val newLocation = Location("END")
                    oldLocation.latitude = pref.getDouble(Constants.TYPE_LAT, 0.0)
                    oldLocation.longitude = pref.getDouble(Constants.TYPE_LOG, 0.0)
                    newLocation.latitude = currentLocation.latitude
                    newLocation.longitude = currentLocation.longitude
                    val distance = oldLocation.distanceTo(newLocation)
                    // The distance is rounded to one decimal before comparing: 620 m gives "0.6",
                    // which passes, while 540 m gives "0.5", which does not. The comma replace
                    // handles locales that format the number as 0,6.
                    val strDistance = DecimalFormat("#0.0").format(distance / 1000)
                    if (strDistance.replace(",", ".").toFloat() > 0.5) {
                        pref.putDouble(Constants.TYPE_LAT, currentLocation.latitude)
                        pref.putDouble(Constants.TYPE_LOG, currentLocation.longitude)
                    }
                }
            }
            val oldLocation = Location("START")
            val newLocation = Location("END")
            oldLocation.latitude = pref.getDouble(Constants.TYPE_LAT, 0.0)
            oldLocation.longitude = pref.getDouble(Constants.TYPE_LOG, 0.0)
            newLocation.latitude = end.latitude
            newLocation.longitude = end.longitude
            // distanceTo gives metres, so 1500 m returns 1.5.
            return (oldLocation.distanceTo(newLocation) / 1000)
        }
        return 0f
    }
}
