package com.norrevik.merchant

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * Job 1, and the README's start command: the app starts through App and ActivityMain, hides the
 * splash after 2.5 s and shows the login screen, printed as text and saved as target/login.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest : JobTestBase() {
    @Test
    fun startsOnLoginScreen() {
        assertEquals(View.VISIBLE, view<View>(R.id.mSplash).visibility)
        // Moves the main looper 2500 ms ahead, covering the splash time, without waiting in real
        // time.
        ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS)
        assertEquals(View.GONE, view<View>(R.id.mSplash).visibility)
        assertEquals(R.id.fragmentLogin, destination())
        val screen = screenText()
        println("=== visible screen ===\n$screen=== picture: ${savePicture("login")} ===")
        // The version line is the string resource followed by " 1.0.1", the build's version name.
        assertTrue(screen.contains(activity.getString(R.string.superapp_version) + " 1.0.1"))
    }
}
