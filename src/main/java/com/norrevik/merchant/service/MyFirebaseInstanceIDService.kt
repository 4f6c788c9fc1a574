/*
 * A service that cannot be bound. When created, it asks AppInjector to fill its Repository field,
 * and onBind returns null, so clients cannot bind to it.
 */
package com.norrevik.merchant.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.norrevik.appbase.repository.Repository
import com.norrevik.merchant.di.AppInjector
import javax.inject.Inject

/**
 * The token service: injected with the Repository when created.
 */
class MyFirebaseInstanceIDService : Service() {
    @Inject
    lateinit var mRepository: Repository

    override fun onCreate() {
        super.onCreate()
        // Injection runs after super.onCreate, so mRepository is set from then on and must not be
        // read before onCreate.
        AppInjector.inject(this)
    }

    override fun onBind(intent: Intent?): IBinder? = null
}
