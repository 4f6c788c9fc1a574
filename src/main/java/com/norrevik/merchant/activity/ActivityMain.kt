/*
 * Hosts the navigation graph in a drawer screen, covers it with a splash image for 2.5 seconds and
 * runs the system UI fullscreen. onCreate must run first, since it assigns navController,
 * drawerLayout and appBarConfiguration only when the nav host fragment is found. Back handling
 * reads navController, while menu and up handling look the controller up again by the nav host id.
 * Toolbars set as action bar get a top margin equal to the cached status bar height.
 */
package com.norrevik.merchant.activity

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.onNavDestinationSelected
import com.google.android.material.appbar.AppBarLayout
import com.norrevik.merchant.R
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector
import javax.inject.Inject

/**
 * Fragments are injected through the dispatchingAndroidInjector returned by
 * supportFragmentInjector.
 */
class ActivityMain : BaseActivity(), HasSupportFragmentInjector {
    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>
    override fun supportFragmentInjector(): DispatchingAndroidInjector<Fragment> = dispatchingAndroidInjector

    private lateinit var appBarConfiguration: AppBarConfiguration
    lateinit var navController: NavController
    lateinit var drawerLayout: DrawerLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        (supportFragmentManager.findFragmentById(R.id.my_nav_host_fragment) as? NavHostFragment)?.let { navHost ->
            navController = navHost.navController
            drawerLayout = findViewById(R.id.drawer_layout)
            // fragment_store is the only top-level destination. The fallback returns false, so
            // nothing more happens when up cannot navigate.
            appBarConfiguration = AppBarConfiguration.Builder(setOf(R.id.fragment_store))
                .setDrawerLayout(drawerLayout)
                .setFallbackOnNavigateUpListener {
                    return@setFallbackOnNavigateUpListener false
                }
                .build()
            // Hides the splash after 2500 ms on the main looper, with no condition on loading.
            Handler().postDelayed({
                findViewById<ImageView>(R.id.mSplash).visibility = View.GONE
            }, 2500)
            updateSystemUI()

            navController.addOnDestinationChangedListener { _, destination, _ ->
                destination.id
            }
        }
    }

    /**
     * Back is ignored while fragmentShift is showing. This relies on navController having been set
     * in onCreate.
     */
    override fun onBackPressed() {
        val fragment = navController.currentDestination
        if (fragment != null && fragment.id == R.id.fragmentShift)
            return
        else
            super.onBackPressed()
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {

        // A press anywhere hides the soft keyboard first, and the event is still dispatched below.
        if (event.action == MotionEvent.ACTION_DOWN) {
            if (event.action == MotionEvent.ACTION_DOWN) {
                hideKeyBroad(this)
            }

        } else if (event.action == MotionEvent.ACTION_MOVE) {

        } else if (event.action == MotionEvent.ACTION_UP) {

        }
        return super.dispatchTouchEvent(event)
    }

    private fun updateSystemUI() {
        val uiFlags: Int
        // The light status bar flag exists only from API 23, so older devices get fullscreen
        // alone.
        uiFlags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_FULLSCREEN
        } else {
            View.SYSTEM_UI_FLAG_FULLSCREEN
        }
        window?.decorView?.systemUiVisibility = uiFlags
    }

    /**
     * A menu item whose id matches a destination navigates there. Otherwise the default handling
     * decides.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return item.onNavDestinationSelected(findNavController(R.id.my_nav_host_fragment))
                || super.onOptionsItemSelected(item)
    }

    override fun onSupportNavigateUp(): Boolean {
        return findNavController(R.id.my_nav_host_fragment).navigateUp()
    }

    override fun setSupportActionBar(toolbar: Toolbar?) {
        toolbar?.let {
            // For these parent layout types, the top margin is replaced by the status bar height
            // rather than added to. Other layout params are left unchanged.
            when (val lp = toolbar.layoutParams) {
                is FrameLayout.LayoutParams -> lp?.topMargin = getStatusBarHeight()
                is AppBarLayout.LayoutParams -> lp?.topMargin = getStatusBarHeight()
                is LinearLayout.LayoutParams -> lp?.topMargin = getStatusBarHeight()
                is androidx.constraintlayout.widget.ConstraintLayout.LayoutParams -> lp.topMargin =
                    getStatusBarHeight()
                is CoordinatorLayout.LayoutParams -> lp?.topMargin = getStatusBarHeight()
                is RelativeLayout.LayoutParams -> lp?.topMargin = getStatusBarHeight()
                else -> {
                }
            }
        }
        super.setSupportActionBar(toolbar)
    }


    /**
     * Status bar height in pixels, null until the first successful lookup.
     */
    private var mStatusBarHeight: Int? = null

    private fun getStatusBarHeight(): Int {
        if (mStatusBarHeight == null) {
            // A result of 0 means no such platform dimension, and then nothing is cached.
            val resId = resources.getIdentifier(
                "status_bar_height",
                "dimen",
                "android"
            )
            if (resId > 0) {
                mStatusBarHeight = resources.getDimensionPixelSize(resId)
            }
        }
        return mStatusBarHeight as Int
    }

}
