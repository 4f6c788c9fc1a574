package com.norrevik.merchant.util

import android.location.Location
import com.google.android.gms.tasks.OnSuccessListener

internal object OpenAppMapSuccessListener : OnSuccessListener<Location> {
    /**
     * The location may be null, and nothing here reads it.
     */
    override fun onSuccess(location: Location?) {
        // The located position is not used.
    }
}
