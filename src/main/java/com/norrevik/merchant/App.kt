package com.norrevik.merchant

import android.app.Activity
import android.app.Application
import android.content.Context
import com.norrevik.appbase.db.CacheManager
import com.norrevik.appbase.model.SystemApp
import com.norrevik.merchant.di.AppInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasActivityInjector
import javax.inject.Inject

/**
 * The application: builds the Dagger graph at start and injects activities through it.
 */
class App : Application(), HasActivityInjector {
    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Activity>

    @Inject
    lateinit var cacheManager: CacheManager

    /** Session-wide flags shared by the screens. */
    var mSystemApp: SystemApp? = SystemApp()

    /**
     * Only in memory, so it starts false again in every new process.
     */
    private var pushShow = false

    companion object {
        lateinit var sInstance: App
        private const val PERMISSION_PREFS = "PERMISSION_PREFS"
    }

    override fun onCreate() {
        super.onCreate()
        // Set before AppInjector.init, so anything reached during injection can already use
        // sInstance; reading it before onCreate throws.
        sInstance = this
        AppInjector.init(this)
    }

    override fun activityInjector() = dispatchingAndroidInjector

    /** True until [didAskPermission] records that the permission was asked for. */
    fun isFirstTimeAskPermission(permission: String): Boolean =
        getSharedPreferences(PERMISSION_PREFS, Context.MODE_PRIVATE).getBoolean(permission, true)

    fun didAskPermission(permission: String) {
        // apply writes to disk later, but a read right after already returns false.
        getSharedPreferences(PERMISSION_PREFS, Context.MODE_PRIVATE).edit().putBoolean(permission, false).apply()
    }

    /** Whether the once-only push dialog was already shown in this run. */
    fun getPushShow() = pushShow

    fun updatePushShowTrue() {
        pushShow = true
    }
}
