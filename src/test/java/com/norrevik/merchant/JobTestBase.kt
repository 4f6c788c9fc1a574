package com.norrevik.merchant

import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.norrevik.merchant.activity.ActivityMain
import com.norrevik.stub.BackendStub
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL

/**
 * Starts the backend stand-in (once, reset before each test), points the app at it through the
 * address settings and starts the app through App and ActivityMain as Android would.
 */
@RunWith(RobolectricTestRunner::class)
abstract class JobTestBase {
    companion object {
        /**
         * Held in the companion so one server serves every test in a sandbox. Each test resets it
         * rather than restarting it.
         */
        private var backend: BackendStub? = null

        /** One stand-in per Robolectric sandbox; the address settings follow the sandbox in use. */
        fun backend(): BackendStub = (backend ?: BackendStub.start("stubs/backend/seed.json").also { backend = it }).also {
            // Set on every call, and must be set before the activity is built, because the app
            // reads them for its addresses.
            System.setProperty("merchant.base_url", it.baseUrl())
            System.setProperty("merchant.accountkit_url", it.accountKitUrl())
        }
    }

    lateinit var activity: ActivityMain
    private lateinit var controller: ActivityController<ActivityMain>

    @Before
    fun startApp() {
        // Reset before the app starts, so every test begins from the seed data.
        backend().reset()
        controller = Robolectric.buildActivity(ActivityMain::class.java).setup()
        activity = controller.get()
        // Runs what setup posted to the main looper.
        idle()
    }

    /** Ends the app as Android would, so nothing of it (such as a broadcast receiver) reaches the next test. */
    @After
    fun stopApp() {
        // Skipped when a test has already destroyed the activity.
        if (!activity.isDestroyed) controller.pause().stop().destroy()
    }

    /**
     * Runs only the tasks already due. It does not advance the looper's clock.
     */
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Polls in real time, because server answers arrive on other threads. Each pass first runs the
     * main looper so posted results take effect. Throws with the screen text after timeoutMs, 10 s
     * by default.
     */
    fun waitUntil(what: String, timeoutMs: Long = 10000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            idle()
            if (condition()) return
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what; screen: ${screenText()}")
            Thread.sleep(20)
        }
    }

    fun destination() = activity.navController.currentDestination?.id

    fun waitForScreen(id: Int) = waitUntil("screen ${activity.resources.getResourceEntryName(id)}") { destination() == id }

    fun waitForToast(text: String) = waitUntil("toast '$text'") { ShadowToast.getTextOfLatestToast() == text }

    /**
     * Throws with the id's resource name instead of returning null.
     */
    fun <T : View> view(id: Int): T = activity.findViewById(id) ?: throw AssertionError("no view ${activity.resources.getResourceEntryName(id)}")

    fun type(id: Int, text: String) {
        // setText fires the text watchers, and idle runs what they post.
        view<EditText>(id).setText(text)
        idle()
    }

    fun click(id: Int) {
        view<View>(id).performClick()
        idle()
    }

    fun text(id: Int) = view<TextView>(id).text.toString()

    /** The latest dialog still showing, with its button of [id] clicked. */
    fun clickInDialog(id: Int) {
        val dialog: Dialog = ShadowDialog.getLatestDialog() ?: throw AssertionError("no dialog")
        dialog.findViewById<View>(id).performClick()
        idle()
    }

    /** Types [text] into the field of [id] in the latest dialog still showing. */
    fun typeInDialog(id: Int, text: String) {
        val dialog: Dialog = ShadowDialog.getLatestDialog() ?: throw AssertionError("no dialog")
        dialog.findViewById<EditText>(id).setText(text)
        idle()
    }

    /**
     * The defaults are the seeded cashier. The spaced local phone is expected to be kept as
     * "+84912345678".
     */
    fun login(company: String = "NRV", phone: String = "0912 345 678", password: String = "123456") {
        type(R.id.mCompany, company)
        type(R.id.mPhone, phone)
        type(R.id.mPassword, password)
        click(R.id.mLoginBtn)
    }

    /** Every shown text of the visible screen, one per line. */
    fun screenText(root: View = activity.window.decorView): String {
        val out = StringBuilder()
        fun walk(v: View) {
            // Hidden and invisible views are skipped together with their children, so only what a
            // user sees is listed.
            if (v.visibility != View.VISIBLE) return
            if (v is TextView && v.text.isNotBlank()) out.append(v.text).append('\n')
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out.toString()
    }

    fun savePicture(name: String): File {
        val v = activity.window.decorView
        // At least 1×1, because createBitmap rejects a zero width or height.
        val bmp = Bitmap.createBitmap(v.width.coerceAtLeast(1), v.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        v.draw(Canvas(bmp))
        // The path is relative to the working directory. FileOutputStream throws if "target" does
        // not exist.
        val file = File("target/$name.png")
        FileOutputStream(file).use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    /** Calls the backend stand-in directly (test setup): [body] is JSON, the answer's JSON or its message is returned. */
    fun api(method: String, path: String, body: String? = null, token: String? = null): JsonObject {
        val c = URL(backend().baseUrl() + path).openConnection() as HttpURLConnection
        c.requestMethod = method
        c.setRequestProperty("Content-Type", "application/json")
        if (token != null) c.setRequestProperty("X-WALLET-USER-TOKEN", token)
        if (body != null) { c.doOutput = true; c.outputStream.use { it.write(body.toByteArray()) } }
        // Error responses are read from errorStream so the server's message comes back. A null
        // stream yields an empty object.
        val text = (if (c.responseCode < 400) c.inputStream else c.errorStream)?.use { it.readBytes().toString(Charsets.UTF_8) }
        // An empty answer becomes an empty JsonObject, so callers can use has() instead of
        // checking for null.
        return if (text.isNullOrBlank()) JsonObject() else JsonParser().parse(text).asJsonObject
    }
}
