/*
 * Builds the Dagger graph at startup and ties injection to Android lifecycles. init creates the
 * component from the app and a NetModule built from the package name and version code, then
 * injects the App. It then registers activity callbacks so each created activity passes through
 * handleActivity. handleActivity injects the activity and registers fragment callbacks that inject
 * its fragments. init must run before inject or before any read of appComponent.
 */
package com.norrevik.merchant.di

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.norrevik.appbase.di.NetModule
import com.norrevik.merchant.App
import com.norrevik.merchant.BuildConfig
import com.norrevik.merchant.service.MyFirebaseInstanceIDService
import dagger.android.AndroidInjection
import dagger.android.support.AndroidSupportInjection
import dagger.android.support.HasSupportFragmentInjector

object AppInjector {
    /**
     * This is lateinit, so reading it before init has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var appComponent: AppComponent

    fun init(application: App) {
        appComponent = DaggerAppComponent.builder()
                .application(application)
                .netModule(NetModule(application.packageName, BuildConfig.VERSION_CODE.toString()))
                .build()
        appComponent.inject(application)
        // Only activity creation matters here, so the other callbacks are left empty.
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityPaused(activity: Activity) {

            }

            override fun onActivityStarted(activity: Activity) {

            }

            override fun onActivityDestroyed(activity: Activity) {

            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle?) {

            }

            override fun onActivityStopped(activity: Activity) {

            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                handleActivity(activity)
            }

            override fun onActivityResumed(activity: Activity) {

            }
        })
    }

    internal fun handleActivity(activity: Activity) {
        // An activity is injected only when it exposes a fragment injector.
        if (activity is HasSupportFragmentInjector) {
            AndroidInjection.inject(activity)
        }
        if (activity is FragmentActivity) {
            val fragmentManager = activity.supportFragmentManager
            // Each FragmentActivity gets its own callback. Passing true also covers fragments
            // nested in child fragment managers.
            fragmentManager
                    .registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
                        override fun onFragmentCreated(fm: FragmentManager, f: Fragment,
                                                       savedInstanceState: Bundle?) {
                            // A fragment is injected only when it opts in through the Injectable
                            // marker.
                            if (f is Injectable) {
                                AndroidSupportInjection.inject(f)
                            }
                        }
                    }, true)
        }
    }
    /**
     * Fills the Firebase service's fields from the component that init created.
     */
    fun inject(mFirebase: MyFirebaseInstanceIDService) {
        appComponent.inject(mFirebase)
    }

}
