/*
 * Gathers the app's helpers into one singleton. These helpers launch other apps and web pages
 * through intents, send in-app broadcasts, save and load tokens, location and device identifiers
 * through SharedPref, draw barcodes and QR codes into bitmaps, and format times, phone numbers and
 * accented text. Almost every method stands alone and works on the Context or Activity the caller
 * passes in. The shared mutable state is the preference store, the lazily built MAP_NORM table and
 * the single inputParser instance. Token helpers must be used in matching pairs: the FB and GG
 * savers pass the value through encrypt, and the FB, GG and Zalo loaders undo it with decrypt,
 * while the other save/load pairs store raw text. encodeAsBitmap colours its pixels with the WHITE
 * and BLACK fields declared at the end of the object.
 */
package com.norrevik.merchant.util

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.location.Location
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Environment
import android.os.Parcelable
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.UnderlineSpan
import android.util.Base64
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.FileProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.gms.location.LocationServices
import com.google.android.material.snackbar.Snackbar
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.QRCodeWriter
import com.norrevik.appbase.model.Shop
import com.norrevik.merchant.App
import com.norrevik.merchant.Constants
import com.norrevik.merchant.R
import com.norrevik.merchant.bussiness.LocationBussiness

import java.io.BufferedWriter
import java.io.File
import java.io.FileOutputStream
import java.io.FileWriter
import java.io.Serializable
import java.math.BigInteger
import java.nio.charset.Charset
import java.security.MessageDigest
import java.text.DecimalFormat
import java.text.Normalizer
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.EnumMap
import java.util.HashMap
import java.util.Locale
import java.util.regex.Matcher
import java.util.regex.Pattern

import me.leolin.shortcutbadger.ShortcutBadger

/**
 * The suppression sits on the object, so it covers every member that writes preferences, not only
 * the methods that repeat it.
 */
@SuppressLint("ApplySharedPref")
object Utilities {
    /**
     * The fully qualified class name, used as the log tag in hideKeyboard.
     */
    var TAG = Utilities::class.java.name
    /**
     * Fine and coarse location are grouped so that one permission request can ask for both.
     */
    val LOCATION = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

    val PERMISSIONS_CAMERA = arrayOf(Manifest.permission.CAMERA)
    var PERMISSIONS_SOCCIAL = arrayOf(Manifest.permission.GET_ACCOUNTS)
    /**
     * Contact read and write plus external storage read, grouped for a single request.
     */
    val PERMISSIONS_DANHBA = arrayOf(Manifest.permission.WRITE_CONTACTS,
            Manifest.permission.READ_CONTACTS, Manifest.permission.READ_EXTERNAL_STORAGE)
    /**
     * callPhone checks this group and requests it when it is missing.
     */
    val PERMISSIONS_CALL_PHONE = arrayOf(Manifest.permission.CALL_PHONE)
    /**
     * Camera plus storage read, grouped so one request covers both.
     */
    val PERMISSIONS_AVATAR = arrayOf(Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE)
    val PERMISSION_STORAGE = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
    var PERMISSIONS_WRITE_CONTACTS = arrayOf(Manifest.permission.WRITE_CONTACTS)
    var PERMISSIONS_READ_CONTACTS = arrayOf(Manifest.permission.READ_CONTACTS)

    var PERMISSION_ALL = 1

    private const val hexStr = "0123456789ABCDEF"
    /**
     * Index i holds the four-bit binary spelling of i, so the table lines up with hexStr position
     * by position: 'A' sits at index 10 in hexStr and "1010" sits at index 10 here.
     */
    private val binaryArray = arrayOf("0000", "0001", "0010", "0011", "0100", "0101", "0110", "0111", "1000", "1001",
            "1010", "1011", "1100", "1101", "1110", "1111")

    /**
     * Returns true only when the state is exactly MEDIA_MOUNTED, so storage mounted read-only
     * reports false.
     */
    fun hasSDCard(): Boolean {
        val status = Environment.getExternalStorageState()
        return status == Environment.MEDIA_MOUNTED
    }

    @Suppress("DEPRECATION")
    fun emailValidator(email: String): Boolean {
        val pattern: Pattern
        val matcher: Matcher
        val EMAIL_PATTERN = "^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*(\\.[A-Za-z]{2,})\$"
        pattern = Pattern.compile(EMAIL_PATTERN)
        matcher = pattern.matcher(email)
        return matcher.matches()
    }


    /**
     * Requires the active network to be fully connected, which is stricter than isOnline, where a
     * network that is still connecting also counts.
     */
    fun isNetworkAvailable(activity: Context): Boolean {
        val cm = activity
                .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val netInfo = cm.activeNetworkInfo
        return netInfo != null && netInfo.isConnected
    }


    // Draws the logo, scaled to 1/8 of the size, in the centre of the QR code
    fun mergeBitmaps(logo: Bitmap, qrcode: Bitmap): Bitmap {
        // The result takes the QR code's width, height and config, so the output can replace the
        // input image directly.
        val combined = Bitmap.createBitmap(qrcode.width, qrcode.height, qrcode.config)
        val canvas = Canvas(combined)
        val canvasWidth = canvas.width
        val canvasHeight = canvas.height

        canvas.drawBitmap(qrcode, Matrix(), null)

        // The logo is forced to one eighth of each side, whatever its own aspect ratio. For an
        // 800x800 code this gives a 100x100 logo.
        val scaledLogo = Bitmap.createScaledBitmap(logo, canvasWidth / 8, canvasHeight / 8, true)
        // Integer halving of the leftover space centres the logo. In the 800x800 example it is
        // drawn at (350, 350), on top of the already drawn code.
        canvas.drawBitmap(scaledLogo, ((canvasWidth - scaledLogo.width) / 2).toFloat(), ((canvasHeight - scaledLogo.height) / 2).toFloat(), null)
        return combined
    }

    /**
     * The four keys are overwritten with empty strings, not removed, so later reads return ""
     * rather than the caller's default.
     */
    fun resetKey(mContext: Context) {
        val pref = SharedPref(mContext)
        pref.putString(Constants.KEY_TOKEN_FB, "")
        pref.putString(Constants.KEY_TOKEN_GG, "")
        pref.putString(Constants.KEY_TOKEN_ZL, "")
        pref.putString(Constants.KEY_PASSWORD, "")
    }

    fun checkLatLog(mContext: Context): Boolean {
        val pref = SharedPref(mContext)
        // A stored 0.0 for both coordinates is treated as never saved, because 0.0 is also the
        // read default. Either coordinate being non-zero counts as saved.
        return pref.getDouble(Constants.TYPE_LAT, 0.0) != 0.0 || pref.getDouble(Constants.TYPE_LOG, 0.0) != 0.0
    }

    /**
     * Set màn hình luôn sáng
     */

    fun dismisKeyGuard(context: Activity) {
        // The four flags together keep the screen on, dismiss a non-secure keyguard, show the
        // window over the lock screen and turn the display on when the window appears.
        context.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        context.window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD)
        context.window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED)
        context.window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON)
    }


    /**
     * Plain ACTION_VIEW with no package set. No catch here, so ActivityNotFoundException reaches
     * the caller when nothing can open the URL.
     */
    fun openFacebook(context: Activity, url: String) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(url)
        context.startActivity(intent)
    }

    fun openWeb(context: Activity, url: String) {
        // Same as openFacebook in one expression; any app that handles the URI can answer.
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }


    /**
     * Sends fixed text to the package set below. If that app is missing, a toast is shown instead
     * of the launch failing.
     */
    fun openMessenger(context: Activity, url: String) {
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.putExtra(Intent.EXTRA_TEXT, "Hello")//text that you want to send to your friend
        intent.type = "text/plain"
        intent.setPackage("com.facebook.orca")
        try {
            context.startActivity(intent)
        } catch (ex: ActivityNotFoundException) {
            Toast.makeText(context, "Oups!Can't open Facebook messenger right now. Please try again later.", Toast.LENGTH_SHORT).show()
        }

    }

    /**
     * Goes through Context.sendBroadcast, a system broadcast. A receiver registered only with
     * LocalBroadcastManager never sees it. The same holds for the Integer, Boolean and Double
     * variants below, while sendBoard, sendBoardString and sendBoardObject use the local manager.
     */
    fun sendBoardRefresh(mActivity: Context, board: String) {
        val intent = Intent()
        intent.action = board
        mActivity.sendBroadcast(intent)
    }


    fun openInstagram(context: Activity, url: String) {
        val uri = Uri.parse(url)
        val likeIng = Intent(Intent.ACTION_VIEW, uri)

        // Pinning the package opens the Instagram app first. If it is not installed, the catch
        // repeats the view without a package so a browser can take it.
        likeIng.setPackage("com.instagram.android")

        try {
            context.startActivity(likeIng)
        } catch (e: ActivityNotFoundException) {
            context.startActivity(Intent(Intent.ACTION_VIEW,
                    Uri.parse(url)))
        }
    }

    /**
     * With a null focusingView the activity's current focus is used. When nothing has focus, the
     * !! throws, and the catch only logs it, so the call quietly does nothing.
     */
    fun hideKeyboard(focusingView: View?, context: Activity) {
        try {
            val systemService = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            if (focusingView != null) {
                systemService.hideSoftInputFromWindow(focusingView.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            } else {
                val currentFocus = context.currentFocus
                systemService.hideSoftInputFromWindow(currentFocus!!.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            }
        } catch (e: Exception) {
            Log.i(TAG, "Err virtual" + e.message)
        }

    }

    fun showKeyboard(focusingView: View, context: Context) {
        // Focus is requested before showSoftInput because the input method service only shows the
        // keyboard for a view that has focus.
        focusingView.requestFocus()
        val systemService = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        systemService.showSoftInput(focusingView, InputMethodManager.SHOW_IMPLICIT)
    }


    /**
     * Keeps a stored home coordinate. The first known location is saved as is. After that the
     * stored point moves only when the new fix is more than 0.5 km away. Any exception is printed
     * and swallowed.
     */
    fun updateNewGps() {
        try {
            val pref = SharedPref(App.sInstance)
            val location = LocationBussiness.myLocation
            if (!checkLatLog(App.sInstance)) {
                if (location != null) {
                    pref.putDouble(Constants.TYPE_LAT, location.latitude)
                    pref.putDouble(Constants.TYPE_LOG, location.longitude)
                }

            } else {
                if (location != null) {
                    // The provider strings are only labels; distanceTo uses just the coordinates.
                    val locationA = Location("START")
                    locationA.latitude = pref.getDouble(Constants.TYPE_LAT, 0.0)
                    locationA.longitude = pref.getDouble(Constants.TYPE_LOG, 0.0)
                    val locationB = Location("END")

                    locationB.latitude = location.latitude
                    locationB.longitude = location.longitude

                    // distanceTo returns metres, and dividing by 1000 gives kilometres.
                    val distance = locationA.distanceTo(locationB) / 1000

                    // The distance is rounded to one decimal before the comparison. At 623 m it
                    // becomes "0.6" and passes the 0.5 test. At 540 m it becomes "0.5" and does
                    // not, so moves up to roughly 550 m leave the stored point unchanged.
                    val df = DecimalFormat("#0.0")
                    var formate = df.format(distance.toDouble())
                    // In locales that write the decimal separator as a comma, DecimalFormat
                    // outputs "0,6", which parseFloat would reject. Replacing the comma keeps the
                    // parse working.
                    formate = formate.replace(",", ".")
                    val dis = java.lang.Float.parseFloat(formate)
                    android.util.Log.i("GPs distance", "distance new: $dis")


                    if (dis > 0.5) {
                        pref.putDouble(Constants.TYPE_LAT, location.latitude)
                        pref.putDouble(Constants.TYPE_LOG, location.longitude)
                    }


                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun showText(context: Context, text: String, isShort: Boolean) {
        if (isShort) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(context, text, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Uses the older setter below API 16 and the background property from API 16 on.
     */
    fun setDrawableImage(context: Context, v: View, draw: Int) {
        if (Build.VERSION.SDK_INT < 16) {
            @Suppress("DEPRECATION")
            v.setBackgroundDrawable(context.resources.getDrawable(draw))
        } else if (Build.VERSION.SDK_INT >= 16) {
            v.background = context.resources.getDrawable(draw)
        }
    }

    /**
     * default_mon is shown while loading and again when the load fails. The request is tied to the
     * lifecycle of the given context through Glide.with.
     */
    fun initGlideImage(context: Context, url: String?, v: ImageView) {
        Glide.with(context).load(url)
                .apply(RequestOptions().placeholder(R.drawable.default_mon).error(R.drawable.default_mon))
                .into(v)
    }

    fun setSrcImage(context: Context, v: ImageView, draw: Int) {
        v.setImageDrawable(context.resources.getDrawable(draw))
    }


    /**
     * Same request as the String overload, but Glide loads an existing Drawable instead of a URL.
     */
    fun initGlideImage(context: Context, url: Drawable, v: ImageView) {
        Glide.with(context).load(url)
                .apply(RequestOptions().placeholder(R.drawable.default_mon).error(R.drawable.default_mon))
                .into(v)
    }

    // Opens Google Maps with directions from the current location to the shop
    fun openAppMapWithLocation(context: Context, dmShop: Shop) {
        val mClien = LocationServices.getFusedLocationProviderClient(context)
        val myLocation = LocationBussiness.myLocation
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return
        }
        mClien.lastLocation.addOnSuccessListener { }
        var myLat = 0.0
        var myLog = 0.0
        // The last cached location is used only when both latitude and longitude are greater than
        // zero. Otherwise the start point sent is 0,0.
        if (myLocation != null && myLocation.latitude > 0 && myLocation.longitude > 0) {
            myLat = myLocation.latitude
            myLog = myLocation.longitude
        }
        // saddr and daddr carry "lat,lng" pairs. Maps shows the text in parentheses after each
        // pair as that point's label, so the shop name labels the destination.
        val uri = "http://maps.google.com/maps?saddr=" + myLat + "," + myLog +
                "(V\u1ecb tr\u00ed c\u1ee7a b\u1ea1n)&daddr=" + dmShop.storeLatitude + "," +
                dmShop.storeLongitude + " (" + dmShop.storeName + ")"
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
        // Pinned to the Maps package with no catch, so the launch throws when that app is absent.
        intent.setPackage("com.google.android.apps.maps")
        context.startActivity(intent)
    }


    fun setColorText(context: Context, v: TextView, color: Int) {
        v.setTextColor(context.resources.getColor(color))
    }

    /**
     * The cast only holds because the snackbar is created on a CoordinatorLayout, which gives its
     * view CoordinatorLayout.LayoutParams.
     */
    fun snackBarCustom(myCoordinatorLayout: CoordinatorLayout, content: String) {
        val snackbar = Snackbar.make(myCoordinatorLayout, content, Snackbar.LENGTH_LONG)
        val snackbarView = snackbar.view
        val params = snackbarView.layoutParams as CoordinatorLayout.LayoutParams
        // TOP gravity moves the bar from its default bottom position to the top of the layout.
        params.gravity = Gravity.TOP
        snackbarView.layoutParams = params
        snackbar.show()
    }

    /**
     * Local broadcast: only receivers registered with LocalBroadcastManager in this process get
     * it. The string travels as the "value" extra.
     */
    fun sendBoard(context: Context, board: String, value: String) {
        val intent = Intent()
        intent.action = board
        intent.putExtra("value", value)
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    }


    fun sendBoardInteger(context: Context, board: String, value: String, data: Int?) {
        val intent = Intent()
        intent.action = board
        intent.putExtra("value", value)
        // Casting to Serializable? selects the putExtra(String, Serializable) overload, so a null
        // Int can be passed. Receivers read it back with getSerializableExtra("data").
        intent.putExtra("data", data as Serializable?)
        context.sendBroadcast(intent)
    }

    fun sendBoardBoolean(context: Context, board: String, value: String, data: Boolean) {
        val intent = Intent()
        intent.action = board
        intent.putExtra("value", value)
        // A primitive boolean extra under "data", sent as a system broadcast.
        intent.putExtra("data", data)
        context.sendBroadcast(intent)
    }

    fun sendBoardString(context: Context, board: String, value: String, data: String) {
        val intent = Intent()
        intent.action = board
        intent.putExtra("value", value)
        // Unlike the number variants, the payload goes under "object" and is sent locally.
        intent.putExtra("object", data)
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    }

    fun sendBoardDouble(context: Context, board: String, value: String, data: Double?) {
        val intent = Intent()
        intent.action = board
        intent.putExtra("value", value)
        // Same Serializable overload as sendBoardInteger, so a null Double is allowed.
        intent.putExtra("data", data as Serializable?)
        context.sendBroadcast(intent)
    }

    fun sendBoardObject(context: Context, board: String, value: String, `object`: Any?) {
        val intent = Intent()
        intent.action = board
        intent.putExtra("value", value)
        // The payload must be a non-null Parcelable. Anything else, including null, makes the cast
        // throw before the broadcast is sent.
        intent.putExtra("object", `object` as Parcelable)
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    }

    fun sendTwitter(context: Context, txt: String) {
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.putExtra(Intent.EXTRA_TEXT, txt)//text that you want to send to your friend
        intent.type = "text/plain"
        // Targets the Twitter app only. When it is missing, the request_twitter message is shown
        // as a short toast instead.
        intent.setPackage("com.twitter.android")
        try {
            context.startActivity(intent)
        } catch (ex: ActivityNotFoundException) {
            showText(context, context.resources.getString(R.string.request_twitter), true)
        }

    }


    /**
     * A fresh Calendar is read on each access, so the value is the current hour in 24-hour form,
     * from 0 to 23.
     */
    val currentHour: Int
        get() {
            val c = Calendar.getInstance()
            return c.get(Calendar.HOUR_OF_DAY)
        }

    val currentMinute: Int
        get() {
            val c = Calendar.getInstance()
            return c.get(Calendar.MINUTE)
        }

    val inputFormat = "HH:mm"
    /**
     * One shared SimpleDateFormat in the US locale. SimpleDateFormat keeps state while parsing, so
     * parseDate should not run on several threads at once.
     */
    var inputParser = SimpleDateFormat(inputFormat, Locale.US)

    /**
     * Only hour and minute are read, so "09:30" becomes 09:30 on the epoch day in the default time
     * zone. Text that cannot be parsed returns Date(0), the epoch itself.
     */
    fun parseDate(date: String): Date {
        try {
            return inputParser.parse(date)
        } catch (e: ParseException) {
            return Date(0)
        }

    }


    fun sendReport(context: Context, v: View) {
        try {
            // Spaces and colons from DateTimeUtil.formatTime are turned into underscores to give a
            // usable file name; a time of 10:15:30 becomes 10_15_30.
            val fileName = "ScreenShow_" + DateTimeUtil.formatTime().replace(" ", "_").replace(":", "_") + ".png"
            // Shared through the FileProvider, since a raw file link is refused from Android 7 on.
            val uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", store(getScreenShot(v), fileName))
            val emailIntent = Intent(Intent.ACTION_SEND)
            // Attaches the screenshot to a mail draft addressed to Constants.MAIL_FB and lets the
            // user pick the sending app. Any failure along the way is printed and dropped.
            emailIntent.type = "image/*"
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, context.resources.getString(R.string.btn_bao_loi) + " " + context.resources.getString(R.string.app_name))
            emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(Constants.MAIL_FB))
            emailIntent.putExtra(Intent.EXTRA_STREAM, uri)
            // Lets the receiving app read the FileProvider URI. Without this flag it could not
            // open the attachment.
            emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            emailIntent.putExtra(Intent.EXTRA_TEXT, "")
            context.startActivity(Intent.createChooser(emailIntent, "Send Mail"))
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun getScreenShot(view: View): Bitmap {
        // Captures the whole window by using the root view rather than the view passed in.
        val rootview = view.rootView
        rootview.isDrawingCacheEnabled = true
        // A copy is taken while the drawing cache is on. Disabling the cache on the next line
        // frees the cache bitmap, so the copy is what outlives the call.
        val bitmap = Bitmap.createBitmap(rootview.drawingCache)
        rootview.isDrawingCacheEnabled = false
        return bitmap
    }

    fun store(bm: Bitmap, fileName: String): File {
        // Files go to a Screenshots folder at the root of external storage, which is created if
        // absent.
        val dirPath = Environment.getExternalStorageDirectory().absolutePath + "/Screenshots"
        val dir = File(dirPath)
        if (!dir.exists())
            dir.mkdirs()
        val file = File(dirPath, fileName)
        try {
            val fOut = FileOutputStream(file)
            // PNG is lossless, so the quality argument of 85 has no effect on the output.
            bm.compress(Bitmap.CompressFormat.PNG, 85, fOut)
            fOut.flush()
            fOut.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The File is returned even when writing failed, so it may be missing or empty.
        return file
    }


    fun sendMail(context: Context, txt: String) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(""))//recipients
        intent.putExtra(Intent.EXTRA_SUBJECT, "Free Pearl")
        intent.putExtra(Intent.EXTRA_TEXT, txt)
        // The message/rfc822 type limits the chooser to mail apps. No catch here.
        intent.type = "message/rfc822"
        context.startActivity(Intent.createChooser(intent, "Choose an Email client :"))
    }

    fun sendSms(context: Context, txt: String) {
        var sendIntent = Intent(Intent.ACTION_VIEW)
        sendIntent.putExtra("sms_body", txt)
        // This type makes the messaging app open a new message with sms_body already filled in.
        sendIntent.type = "vnd.android-dir/mms-sms"
        context.startActivity(sendIntent)
    }

    /**
     * @param context
     * @param txt Gán dữ liệu vào clipboard
     */
    fun copyClipBoard(context: Context, txt: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clip label is empty. The toast repeats the copied text as confirmation.
        val clip = ClipData.newPlainText("", txt)
        clipboard.primaryClip = clip
        showText(context, "Copy: $txt", true)
    }

    fun sendMesenger(context: Context, txt: String) {
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.putExtra(Intent.EXTRA_TEXT, txt)//text that you want to send to your friend
        intent.type = "text/plain"
        // Same as openMessenger but with caller text. When the app is missing, request_mesenger is
        // shown instead.
        intent.setPackage("com.facebook.orca")
        try {
            context.startActivity(intent)
        } catch (ex: ActivityNotFoundException) {
            showText(context, context.resources.getString(R.string.request_mesenger), true)
        }

    }

    /**
     * Below API 23 permissions are granted at install, so the method returns true without
     * checking. Otherwise it returns false at the first permission not granted.
     */
    fun hasPermissions(context: Context?, vararg permissions: String): Boolean {
        if (Build.VERSION.SDK_INT >= 23 && context != null) {
            for (permission in permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false
                }
            }
        }
        return true
    }

    fun isOnline(context: Context): Boolean {
        val cm = context
                .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val netInfo = cm.activeNetworkInfo
        // Unlike isNetworkAvailable, a network that is still connecting counts as online.
        return netInfo != null && netInfo.isConnectedOrConnecting
    }

    fun cleanAllFragment(context: Activity, id: Int) {
        // Uses the framework Activity.getFragmentManager, so only framework fragments in container
        // id are found, not androidx ones.
        context.fragmentManager.beginTransaction().remove(context.fragmentManager.findFragmentById(id)).commit()
    }

    // Renders code as a barcode of the given format into the image view
    fun barCodeType(v: ImageView, code: String, codeType: BarcodeFormat, w: Int, h: Int) {
        // A null bitmap (unsupported format) leaves the image view unchanged. WriterException is
        // swallowed silently, and other exceptions are printed.
        try {
            val bitmap = encodeAsBitmap(code, codeType, w, h)
            if (bitmap != null) {
                v.setImageBitmap(bitmap)
            }
        } catch (e: WriterException) {
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    @Throws(WriterException::class)
    fun encodeAsBitmap(str: String, code: BarcodeFormat, width: Int, height: Int): Bitmap? {
        val result: BitMatrix
        try {
            val hintMap = EnumMap<EncodeHintType, Any>(EncodeHintType::class.java)
            // A margin of zero removes the quiet zone the writer would otherwise add around the
            // code.
            hintMap[EncodeHintType.MARGIN] = 0

            result = MultiFormatWriter().encode(str, code, width, height, hintMap)
        } catch (iae: IllegalArgumentException) { // Unsupported format
            return null
        }

        val w = result.width
        val h = result.height
        val pixels = IntArray(w * h)
        for (y in 0 until h) {
            // Pixels are stored row by row. In a 3-wide matrix, cell (x=2, y=1) lands at index
            // 1*3+2 = 5, which matches the stride w passed to setPixels.
            val offset = y * w
            for (x in 0 until w) {
                pixels[offset + x] = if (result.get(x, y)) BLACK else WHITE
            }
        }
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h)
        return bitmap
    }


    /**
     * Despite the name, this returns the lowercase hex MD5 of the input's bytes in the platform
     * default charset. Any failure returns "".
     */
    fun getDecode(input: String): String {
        try {

            // Create MD5 Hash
            val digest = MessageDigest
                    .getInstance("MD5")
            digest.update(input.toByteArray())
            val messageDigest = digest.digest()

            var md5 = BigInteger(1, messageDigest).toString(16)
            // BigInteger drops leading zero digits. A digest that starts with byte 0x0f prints as
            // 31 characters and is padded back to 32 here.
            while (md5.length < 32) {
                md5 = "0$md5"
            }

            return md5

        } catch (e: Exception) {
            e.printStackTrace()
        }

        return ""
    }

    /**
     * ACTION_CALL dials at once, without a confirmation screen.
     */
    fun callPhone(context: Activity, sdt: String) {
        val call = Intent("android.intent.action.CALL", Uri.parse("tel:" + sdt))
        if (!hasPermissions(context, *Utilities.PERMISSIONS_CALL_PHONE)) {
            // When the permission is missing, the method only asks for it with request code 1 and
            // places no call. The caller has to invoke callPhone again once the permission is
            // granted.
            ActivityCompat.requestPermissions(context, Utilities.PERMISSIONS_CALL_PHONE, 1)

        } else {
            context.startActivity(call)
        }

    }


    fun showBadge(badgeCount: Int) {
        // Sets the launcher icon badge through ShortcutBadger on the application context.
        ShortcutBadger.applyCount(App.sInstance, badgeCount)
    }


    fun openMail(context: Context, mail: String) {
        val emailIntent = Intent(Intent.ACTION_SEND)
        emailIntent.type = "message/rfc822"
        emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(mail))
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "")
        emailIntent.putExtra(Intent.EXTRA_TEXT, "")
        try {
            // The chooser is limited to mail apps and pre-filled with one recipient. When no app
            // can take it, a toast is shown.
            context.startActivity(Intent.createChooser(emailIntent, "Send mail..."))
        } catch (ex: android.content.ActivityNotFoundException) {
            Toast.makeText(context, "There are no email clients installed.", Toast.LENGTH_SHORT).show()
        }

    }

    /**
     * Save password to SharePrefrences
     * @param context Context
     * @param token String
     */
    @SuppressLint("ApplySharedPref")
    fun saveToken(context: Context, token: String) {
        val pref = SharedPref(context)
        Log.i("Save pass", "Save pass")
        // Stored as plain text under KEY_PASSWORD. loadToken reads it back, and resetKey blanks
        // it.
        pref.putString(Constants.KEY_PASSWORD, token)
    }


    /**
     * Save Account Kit token to SharePrefrences
     * @param context Context
     * @param token String
     */
    @SuppressLint("ApplySharedPref")
    fun saveTokenAccoutkit(context: Context, token: String) {
        val pref = SharedPref(context)
        Log.i("Save KEY_ACCOUNKIT", "Save KEY_ACCOUNKIT")
        // Plain text under KEY_ACCOUNKIT, read back by loadTokenAccountKit.
        pref.putString(Constants.KEY_ACCOUNKIT, token)
    }
    /**
     * Save Facebook token to SharePrefrences
     * @param context Context
     * @param token String
     */
    @SuppressLint("ApplySharedPref")
    fun saveTokenFacebook(context: Context, token: String) {
        val pref = SharedPref(context)
        Log.i("Save Facebook", "Save Facebook")
        // Plain text under KEY_FACEBOOK, a different key from the Base64 value that saveTokenFB
        // writes under KEY_TOKEN_FB.
        pref.putString(Constants.KEY_FACEBOOK, token)
    }
    /**
     * Save HV token to SharePrefrences
     * @param context Context
     * @param token String
     */
    @SuppressLint("ApplySharedPref")
    fun saveTokenHV(context: Context, token: String) {
        val pref = SharedPref(context)
        Log.i("Save pass", "Save pass")
        // Plain text under KEY_TOKEN_HV, read back by loadTokenHV.
        pref.putString(Constants.KEY_TOKEN_HV, token)
    }


    /**
     * Load password from SharePrefrences
     * @param context Context
     * @return String
     */
    fun loadToken(context: Context): String? {
        // Returns "" when nothing has been saved; the Facebook, HV and account-kit loaders below
        // do the same.
        return SharedPref(context).getString(Constants.KEY_PASSWORD, "")
    }

    fun loadTokenAccountKit(context: Context): String? {
        return SharedPref(context).getString(Constants.KEY_ACCOUNKIT, "")
    }

    fun loadTokenFacebook(context: Context): String? {
        return SharedPref(context).getString(Constants.KEY_FACEBOOK, "")
    }

    fun loadTokenHV(context: Context): String? {
        return SharedPref(context).getString(Constants.KEY_TOKEN_HV, "")
    }

    fun saveTokenFB(context: Context, token: String) {
        val pref = SharedPref(context)
        // Stored in the Base64 form produced by encrypt, so it must be read back with loadTokenFB,
        // not a raw getString.
        val newToken = encrypt(token)
        Log.i("Save pass", "Save token fb")
        pref.putString(Constants.KEY_TOKEN_FB, newToken)
    }


    fun loadTokenFB(context: Context): String {
        // decrypt undoes encrypt. A stored value that is not valid Base64 makes Base64.decode
        // throw IllegalArgumentException, which nothing here catches.
        return decrypt(SharedPref(context).getString(Constants.KEY_TOKEN_FB, "")!!)
    }

    fun saveTokenGG(context: Context, token: String) {
        val pref = SharedPref(context)
        // Stored Base64-encoded like the FB token; loadTokenGG reverses it.
        val newToken = encrypt(token)
        Log.i("Save pass", "Save token fb")
        pref.putString(Constants.KEY_TOKEN_GG, newToken)
    }

    /**
     * Looks for an id in this order: the cached value under GETIMEI, then the telephony device id,
     * then the Wi-Fi MAC address. If any step throws, for example when phone-state permission is
     * missing, it falls back to ANDROID_ID. Only a telephony id is cached.
     */
    fun getIMEI(context: Context): String {
        try {
            val pref = SharedPref(context)
            var imei = pref.getString(Constants.GETIMEI, "")
            if (imei != "")
                return imei!!

            val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            // Prefixing with "" turns a null deviceId into the text "null", which is why the next
            // check compares against that string as well as the 15-zero string.
            imei = "" + tm.deviceId
            if (imei != null && imei != "000000000000000" && imei != "null") {
                Log.i("Utilities.getIMEI()", "devuser3---->Imei $imei")
                pref.putString(Constants.GETIMEI, imei)
                return imei
            }

            // fall back to the MAC address
            val wifiManager = context.getSystemService(Context.WIFI_SERVICE) as WifiManager
            val wInfo = wifiManager.connectionInfo
            val macAddress = wInfo.macAddress

            Log.i("Utilities.getIMEI()", "devuser3---->MAC $macAddress")
            // The MAC fallback is returned without being saved, so later calls query it again.
            return macAddress
        } catch (e: Exception) {
            e.printStackTrace()
            // try get android ID
            val android_id = "" + Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            Log.i("Utilities.getIMEI() error", e.message + "/ devuser3----> " + android_id)
            return android_id
        }

    }

    fun loadTokenGG(context: Context): String {
        return decrypt(SharedPref(context).getString(Constants.KEY_TOKEN_GG, "")!!)
    }

    fun loadTokenZalo(context: Context): String {
        // Reads KEY_TOKEN_ZL, which resetKey blanks and which decrypt then turns into text.
        return decrypt(SharedPref(context).getString(Constants.KEY_TOKEN_ZL, "")!!)
    }

    /**
     * Open a app has pakage = paka
     * @param ctx
     * @param paka
     * @return true if app exist and false if not exist
     */
    fun openApp(ctx: Context, paka: String): Boolean {
        try {
            val manager = ctx.packageManager
            // getLaunchIntentForPackage returns null when the package is not installed or has no
            // launcher entry. The !! then throws, the catch prints it, and the method returns
            // false.
            val launchIntent = manager.getLaunchIntentForPackage(paka)!!
            launchIntent.addCategory(Intent.CATEGORY_LAUNCHER)
            ctx.startActivity(launchIntent)

            return true
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return false


    }


    /**
     * Returns true only when both the GPS and the network providers are off. A check that throws
     * counts as that provider being off.
     */
    fun checkNoGPS(): Boolean {
        var gps_enabled = false
        var network_enabled = false
        val mApp = App.sInstance
        val lm = mApp.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
        try {
            gps_enabled = lm!!.isProviderEnabled(LocationManager.GPS_PROVIDER)
        } catch (ex: Exception) {
        }

        try {
            network_enabled = lm!!.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        } catch (ex: Exception) {
        }

        return !gps_enabled && !network_enabled
    }

    fun turnGPSOn(mActivity: Context) {
        val provider = Settings.Secure.getString(
                mActivity.contentResolver, Settings.Secure.LOCATION_PROVIDERS_ALLOWED)
        // Only acts when "gps" is absent from the allowed-providers list. It then sends the
        // broadcast that toggles GPS on the settings widget.
        if (!provider.contains("gps")) { //if gps is disabled
            val poke = Intent()
            poke.setClassName("com.android.settings", "com.android.settings.widget.SettingsAppWidgetProvider")
            poke.addCategory(Intent.CATEGORY_ALTERNATIVE)
            poke.data = Uri.parse("3")
            mActivity.sendBroadcast(poke)
        }
    }


    fun gotoUrl(ctx: Context, url: String) {
        Log.i("Utilities.gotoUrl()", "DevUser----> $url")
        val i = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // NEW_TASK lets this run from a non-Activity context such as the application. A failed
        // launch is logged and dropped.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            ctx.startActivity(i)
        } catch (e: Exception) {
            Log.i("Utilities.gotoUrl()", "DevUser----> " + e.message)
        }

    }

    fun gotoMarket(context: Context) {
        val appPackageName = context.packageName // getPackageName() from Context or Activity object
        try {
            if (checkXiaomi(context)) {
                openApp(context, Constants.PLAY_STORE)
            } else {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackageName")))
            }

        } catch (anfe: android.content.ActivityNotFoundException) {
            context.startActivity(Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)))
        }

    }

    private fun checkXiaomi(mContext: Context): Boolean {
        return appInstalledOrNot(mContext, Constants.XIAOMI_APPSTORE)
    }

    fun genIntentGoMarket(context: Context): Intent {
        val appPackageName = context.packageName // getPackageName() from Context or Activity object
        return Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackageName"))
    }

    /**
     * Same market-then-web fallback as gotoMarket, for any package name.
     */
    fun gotoMarket(context: Context, paka: String) {
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$paka")))
        } catch (anfe: android.content.ActivityNotFoundException) {
            context.startActivity(Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=$paka")))
        }

    }

    fun progressToTimer(progress: Int, totalDuration: Int): Int {
        var totalDuration = totalDuration
        // totalDuration is first cut to whole ONE_SECOND units by integer division, then scaled by
        // progress out of 100 and truncated again. Progress 50 with 9.5 seconds' worth gives 9
        // seconds, then 4.5, then 4 seconds, returned as 4 * ONE_SECOND.
        totalDuration /= Constants.ONE_SECOND
        return (progress.toDouble() / 100 * totalDuration.toDouble()).toInt() * Constants.ONE_SECOND
    }

    /**
     * Formats milliseconds as [hh:]mm:ss
     */
    fun milliSecondsToTimer(milliseconds: Long): String {
        // 3725 seconds' worth splits into 1 hour, 2 minutes and 5 seconds, giving "01:02:05". With
        // 125 seconds the hour part is 0 and is left out, giving "02:05".
        val hours = (milliseconds / (Constants.ONE_SECOND * 60 * 60)).toInt()
        val minutes = (milliseconds % (Constants.ONE_SECOND * 60 * 60)).toInt() / (Constants.ONE_SECOND * 60)
        val seconds = (milliseconds % (Constants.ONE_SECOND * 60 * 60) % (Constants.ONE_SECOND * 60) / Constants.ONE_SECOND).toInt()
        val sb = StringBuilder()
        if (hours > 0) {
            sb.append(twoDigit(hours))
            sb.append(':')
        }
        return sb.append(twoDigit(minutes)).append(':').append(twoDigit(seconds)).toString()
    }

    fun twoDigit(d: Int): String {
        // Pads to at least two digits: 5 becomes "05", while 123 stays "123".
        val formatter = DecimalFormat("#00")
        return formatter.format(d.toLong())
    }

    /**
     * Function to get Progress percentage
     * @param currentDuration
     * @param totalDuration
     */
    fun getProgressPercentage(currentDuration: Long, totalDuration: Long): Int {
        val percentage: Double
        // Both durations are cut to whole seconds before dividing, so 45.9 s of 180 s gives 45/180
        // and returns 25. With a total under one second the divisor is 0: 0/0 is NaN, which toInt
        // turns into 0, and a positive value over 0 is Infinity, which becomes Int.MAX_VALUE.
        val currentSeconds = (currentDuration / Constants.ONE_SECOND).toInt().toLong()
        val totalSeconds = (totalDuration / Constants.ONE_SECOND).toInt().toLong()

        // calculating percentage
        percentage = currentSeconds.toDouble() / totalSeconds * 100

        // return percentage
        return percentage.toInt()
    }

    fun getMac(context: Context): String {
        var wifiManager: WifiManager
        var macAddress = ""
        val pref = SharedPref(context)
        // Returns the cached value when one exists. Any result computed below is saved under
        // GETMAC, including the ANDROID_ID fallback.
        macAddress = pref.getString(Constants.GETMAC, "")!!
        if (macAddress != "")
            return macAddress

        try {
            wifiManager = context.getSystemService(Context.WIFI_SERVICE) as WifiManager
            // get mac address when enable Wifi
            if (wifiManager.isWifiEnabled) {
                var wInfo = wifiManager.connectionInfo
                macAddress = wInfo.macAddress
            } else {
                // Wi-Fi is switched on just long enough to read the MAC, then switched off again,
                // so a device with Wi-Fi off briefly has it turned on.
                wifiManager.isWifiEnabled = true

                var wInfo = wifiManager.connectionInfo
                macAddress = wInfo.macAddress

                wifiManager.isWifiEnabled = false
            }


        } catch (e: Exception) {
            e.printStackTrace()
            // Any failure, such as a missing Wi-Fi permission, falls back to ANDROID_ID. Prefixing
            // with "" turns null into "null".
            macAddress = "" + Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        }

        Log.i("Utilities.getDeviceID()", "MAC $macAddress")
        pref.putString(Constants.GETMAC, macAddress)
        return macAddress
    }

    fun fixPhoneNumbTo84(str: String?): String {
        var str: String = str ?: ""
        // Input that is null, empty or shorter than 3 characters before cleaning gives "".
        if (str == null || str == "" || str.length < 3)
            return ""
        val number = "0123456789"
        var i = 0
        while (i < str.length) {
            if (number.indexOf("" + str[i]) < 0) {
                // replace removes every copy of the bad character at once. i is decremented so the
                // character now at this index is checked on the next pass.
                str = str.replace("" + str[i], "")
                i--
            }
            i++
        }
        // After cleaning, "0901234567" becomes "84901234567", "0849..." loses its leading zero,
        // and "849..." stays as is. Anything else gets "84" prefixed, so "+84 90 123" becomes
        // "8490123" once the '+' and spaces are gone.
        if (str.startsWith("084"))
            str = str.substring(1)
        else if (str.startsWith("0"))
            str = "84" + str.substring(1)
        else if (!str.startsWith("84"))
            str = "84$str"

        return str.trim { it <= ' ' }
    }

    /**
     * Drops the "84" added by fixPhoneNumbTo84, so "(090) 123-4567" becomes "901234567". Too-short
     * input gives "".
     */
    fun fixPhoneNumb(str: String): String {
        var str = str
        str = fixPhoneNumbTo84(str)
        return if (str.length < 3)
            ""
        else str.substring(2)
    }

    /**
     * Turns the number back to the leading-zero form, e.g. "84901234567" becomes "0901234567".
     * Empty input returns "0", since fixPhoneNumb gives "".
     */
    fun fixPhoneNumbTo0(str: String): String {
        return "0" + fixPhoneNumb(str)
    }

    /**
     * Same padded lowercase hex MD5 as getDecode, but the bytes are always taken as UTF-8 instead
     * of the default charset. Failures return "".
     */
    fun toMD5(str: String): String {
        try {
            var md5 = ""
            val md = MessageDigest.getInstance("MD5")
            md.reset()
            val charset = Charset.forName("UTF8")
            val bipassword = str.toByteArray(charset)
            md.update(bipassword)

            val bs = md.digest()
            md5 = BigInteger(1, bs).toString(16)

            while (md5.length < 32) {
                md5 = "0$md5"
            }
            return md5
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return ""
    }


    /**
     * Save to file
     * @param json String type Json
     * @param filename String name of file
     */
    fun saveFavoriteAndLike(json: String, filename: String) {
        // Writes under ROOT_FOLDER at the root of external storage, creating it first. An existing
        // file of the same name is overwritten.
        val folder = android.os.Environment.getExternalStorageDirectory().toString() + "/" + Constants.ROOT_FOLDER + "/"
        val folderFile = File(folder)
        if (!folderFile.exists()) {
            folderFile.mkdirs()
        }
        try {
            Log.i("Utilities.saveFavorite()", "DevUser----> $folder")
            val writer = FileWriter("$folder/$filename")
            val writerBuff = BufferedWriter(writer)
            writerBuff.write(json)
            writerBuff.close()
            writer.close()
        } catch (e: Exception) {
            // Write errors go only to standard error; callers cannot tell whether the save worked.
            System.err.println("Error: " + e.message)
        }

    }


    fun saveCache(str: String, filename: String) {
        // Same overwrite behaviour as saveFavoriteAndLike, one level deeper in CACHE_FOLDER.
        val folder = android.os.Environment.getExternalStorageDirectory().toString() + "/" + Constants.ROOT_FOLDER + "/" + Constants.CACHE_FOLDER + "/"
        val folderFile = File(folder)
        if (!folderFile.exists()) {
            folderFile.mkdirs()
        }
        try {
            Log.i("Utilities.writeToCache()", "DevUser----> $folder")
            val writer = FileWriter("$folder/$filename")
            val writerBuff = BufferedWriter(writer)
            writerBuff.write(str)
            writerBuff.close()
            writer.close()
        } catch (e: Exception) {
            System.err.println("Error: " + e.message)
        }

    }


    fun appInstalledOrNot(context: Context, packageName: String): Boolean {
        val pm = context.packageManager
        var app_installed = false
        try {
            // The lookup throws NameNotFoundException for an absent package, which is turned into
            // false.
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
            app_installed = true
        } catch (e: PackageManager.NameNotFoundException) {
            app_installed = false
        }

        return app_installed
    }

    fun getAppVersion(context: Context): Int {
        try {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            // Reads the integer versionCode. Failing to find this app's own package is rethrown as
            // a RuntimeException.
            return packageInfo.versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            throw RuntimeException("Could not get package name: $e")
        }

    }

    fun getAppPackage(context: Context): String {
        return context.packageName
    }


    fun stripAccents(s: String): String {
        var s = s
        // NFD splits a letter such as 'é' into 'e' plus a combining mark, and the regex then
        // deletes the marks. Letters with no decomposition, such as 'đ', pass through unchanged;
        // convert maps those.
        s = Normalizer.normalize(s, Normalizer.Form.NFD)
        s = s.replace("[\\p{InCombiningDiacriticalMarks}]".toRegex(), "")
        return s
    }

    // Replaces accented Latin characters using a lazily built lookup table
    private var MAP_NORM: MutableMap<Char, Char>? = null
    /**
     * The table is built on the first call, or again if it is found empty. Each listed character
     * is replaced by one plain character, so the length never changes. Characters not in the table
     * stay as they are, and null input gives "".
     */
    fun removeAccents(value: String?): String {
        if (MAP_NORM == null || MAP_NORM!!.size == 0) {
            MAP_NORM = HashMap<Char, Char>()
            MAP_NORM!!.put('\u00c0', 'A')
            MAP_NORM!!.put('\u00c1', 'A')
            MAP_NORM!!.put('\u00c2', 'A')
            MAP_NORM!!.put('\u00c3', 'A')
            MAP_NORM!!.put('\u00c4', 'A')
            MAP_NORM!!.put('\u00c8', 'E')
            MAP_NORM!!.put('\u00c9', 'E')
            MAP_NORM!!.put('\u00ca', 'E')
            MAP_NORM!!.put('\u00cb', 'E')
            MAP_NORM!!.put('\u00cd', 'I')
            MAP_NORM!!.put('\u00cc', 'I')
            MAP_NORM!!.put('\u00ce', 'I')
            MAP_NORM!!.put('\u00cf', 'I')
            MAP_NORM!!.put('\u00d9', 'U')
            MAP_NORM!!.put('\u00da', 'U')
            MAP_NORM!!.put('\u00db', 'U')
            MAP_NORM!!.put('\u00dc', 'U')
            MAP_NORM!!.put('\u00d2', 'O')
            MAP_NORM!!.put('\u00d3', 'O')
            MAP_NORM!!.put('\u00d4', 'O')
            MAP_NORM!!.put('\u00d5', 'O')
            MAP_NORM!!.put('\u00d6', 'O')
            MAP_NORM!!.put('\u00d1', 'N')
            MAP_NORM!!.put('\u00c7', 'C')
            MAP_NORM!!.put('\u00aa', 'A')
            MAP_NORM!!.put('\u00ba', 'O')
            MAP_NORM!!.put('\u00a7', 'S')
            MAP_NORM!!.put('\u00b3', '3')
            MAP_NORM!!.put('\u00b2', '2')
            MAP_NORM!!.put('\u00b9', '1')
            MAP_NORM!!.put('\u00e0', 'a')
            MAP_NORM!!.put('\u00e1', 'a')
            MAP_NORM!!.put('\u00e2', 'a')
            MAP_NORM!!.put('\u00e3', 'a')
            MAP_NORM!!.put('\u00e4', 'a')
            MAP_NORM!!.put('\u1ea1', 'a')
            MAP_NORM!!.put('\u00e8', 'e')
            MAP_NORM!!.put('\u00e9', 'e')
            MAP_NORM!!.put('\u00ea', 'e')
            MAP_NORM!!.put('\u00eb', 'e')
            MAP_NORM!!.put('\u00ed', 'i')
            MAP_NORM!!.put('\u00ec', 'i')
            MAP_NORM!!.put('\u00ee', 'i')
            MAP_NORM!!.put('\u00ef', 'i')
            MAP_NORM!!.put('\u00f9', 'u')
            MAP_NORM!!.put('\u00fa', 'u')
            MAP_NORM!!.put('\u00fb', 'u')
            MAP_NORM!!.put('\u00fc', 'u')
            MAP_NORM!!.put('\u1eef', 'u')
            MAP_NORM!!.put('\u00f2', 'o')
            MAP_NORM!!.put('\u00f3', 'o')
            MAP_NORM!!.put('\u00f4', 'o')
            MAP_NORM!!.put('\u00f5', 'o')
            MAP_NORM!!.put('\u00f6', 'o')
            MAP_NORM!!.put('\u00f1', 'n')
            MAP_NORM!!.put('\u00e7', 'c')
        }
        if (value == null) {
            return ""
        }
        val sb = StringBuilder(value)
        val n = value.length
        for (i in 0 until n) {
            val c = sb[i]
            val repl = MAP_NORM!![c]
            if (repl != null) {
                sb.setCharAt(i, repl)
            }
        }
        return sb.toString()
    }

    /**
     * Maps Vietnamese accented characters to their plain letters
     * @param org
     * @return
     */
    fun convert(org: String): String {
        var c: Char
        val chars: CharArray
        chars = org.toCharArray()
        val plain = CharArray(chars.size)
        val size = chars.size
        for (i in 0 until size) {
            c = chars[i]
            // Each character maps on its own, so length is preserved. "Đường" becomes "Duong": 'Đ'
            // to 'D', 'ư' to 'u', 'ờ' to 'o', and unlisted characters copied as they are.
            when (c) {
                '\u0089', '\u00d0', '\u0110' -> plain[i] = 'D'
                '\u00c0', '\u00c1', '\u00c2', '\u00c3', '\u0102', '\u01cd', '\u0202', '\u1ea0', '\u1ea2', '\u1ea4', '\u1ea6', '\u1ea8', '\u1eaa', '\u1eac', '\u1eae', '\u1eb0', '\u1eb2', '\u1eb4', '\u1eb6' -> plain[i] = 'A'
                '\u00c8', '\u00c9', '\u00ca', '\u0206', '\u1eb8', '\u1eba', '\u1ebc', '\u1ebe', '\u1ec0', '\u1ec2', '\u1ec4', '\u1ec6' -> plain[i] = 'E'
                '\u00cc', '\u00cd', '\u0128', '\u1ec8', '\u1eca' -> plain[i] = 'I'
                '\u00d2', '\u00d3', '\u00d4', '\u00d5', '\u01a0', '\u020e', '\u1ecc', '\u1ece', '\u1ed0', '\u1ed2', '\u1ed4', '\u1ed6', '\u1ed8', '\u1eda', '\u1edc', '\u1ede', '\u1ee0', '\u1ee2' -> plain[i] = 'O'
                '\u00d9', '\u00da', '\u0168', '\u01af', '\u1ee4', '\u1ee6', '\u1ee8', '\u1eea', '\u1eec', '\u1eee', '\u1ef0' -> plain[i] = 'U'
                '\u00dd', '\u1ef2', '\u1ef4', '\u1ef6', '\u1ef8' -> plain[i] = 'Y'
                '\u00e0', '\u00e1', '\u00e2', '\u00e3', '\u0103', '\u01ce', '\u0203', '\u1ea1', '\u1ea3', '\u1ea5', '\u1ea7', '\u1ea9', '\u1eab', '\u1ead', '\u1eaf', '\u1eb1', '\u1eb3', '\u1eb5', '\u1eb7' -> plain[i] = 'a'
                '\u00e8', '\u00e9', '\u00ea', '\u0207', '\u1eb9', '\u1ebb', '\u1ebd', '\u1ebf', '\u1ec1', '\u1ec3', '\u1ec5', '\u1ec7' -> plain[i] = 'e'
                '\u00ec', '\u00ed', '\u0129', '\u1ec9', '\u1ecb' -> plain[i] = 'i'
                '\u00f2', '\u00f3', '\u00f4', '\u00f5', '\u01a1', '\u020f', '\u1ecd', '\u1ecf', '\u1ed1', '\u1ed3', '\u1ed5', '\u1ed7', '\u1ed9', '\u1edb', '\u1edd', '\u1edf', '\u1ee1', '\u1ee3' -> plain[i] = 'o'
                '\u00f9', '\u00fa', '\u0169', '\u01b0', '\u1ee5', '\u1ee7', '\u1ee9', '\u1eeb', '\u1eed', '\u1eef', '\u1ef1' -> plain[i] = 'u'
                '\u00fd', '\u1ef3', '\u1ef5', '\u1ef7', '\u1ef9' -> plain[i] = 'y'
                '\u0111' -> plain[i] = 'd'
                else -> plain[i] = chars[i]
            }
        }
        return String(plain)
    }

    fun countLine(tv: TextView, text: String, deviceWidth: Int): Int {
        // Spaces become underscores so the text is measured as one unbroken run. The estimate is
        // whole widths plus one: 750 px of text on a 360 px device gives 2 + 1 = 3. Word wrapping
        // and padding are not considered.
        val str_replace = text.replace(" ", "_")
        val textWidth = tv.paint.measureText(str_replace)
        return (textWidth / deviceWidth).toInt() + 1
    }

    fun setUnderLine(mTextView: TextView) {
        val textString = mTextView.text.toString()
        val content = SpannableString(textString)
        // One span over the whole current text. Flag 0 means no special span behaviour when the
        // text is edited.
        content.setSpan(UnderlineSpan(), 0, textString.length, 0)
        mTextView.text = content
    }

    fun setUnderLine(mTextView: TextView, text: String) {
        val content = SpannableString(text)
        content.setSpan(UnderlineSpan(), 0, text.length, 0)
        mTextView.text = content
    }

    // over than 11
    fun isVersionAndroidOver10(): Boolean {
        // True for API 11 and above.
        return Build.VERSION.SDK_INT > 10
    }

    fun getDeviceName(): String {
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        // The comparison is case-sensitive. Manufacturer "acme" with model "X1" gives "Acme X1",
        // and model "acme X1" gives "Acme X1" without repeating the maker.
        return if (model.startsWith(manufacturer)) {
            capitalize(model)
        } else capitalize(manufacturer) + " " + model
    }


    private fun capitalize(str: String): String {
        if (TextUtils.isEmpty(str)) {
            return str
        }
        val arr = str.toCharArray()
        var capitalizeNext = true
        var phrase = ""
        for (c in arr) {
            // The first letter after start or whitespace is upper-cased. Leading non-letters do
            // not reset the flag, so "1ab cd" becomes "1Ab Cd"; all other characters are left as
            // they are.
            if (capitalizeNext && Character.isLetter(c)) {
                phrase += Character.toUpperCase(c)
                capitalizeNext = false
                continue
            } else if (Character.isWhitespace(c)) {
                capitalizeNext = true
            }
            phrase += c
        }
        return phrase
    }

    // over than 20
    fun isVersionAndroidOver5(): Boolean {
        // True for API 20 and above.
        return Build.VERSION.SDK_INT > 19
    }


    fun encodeToQrCode(text: String, width: Int, height: Int): Bitmap {
        var matrix: BitMatrix? = null
        val writer = QRCodeWriter()
        try {
            // No hints are passed, so QRCodeWriter adds its default quiet-zone margin inside the
            // requested size.
            matrix = writer.encode(text, BarcodeFormat.QR_CODE, width, height)
        } catch (e: WriterException) {
            e.printStackTrace()
        }

        // RGB_565 has no alpha channel. Pixels are set one at a time, column by column, over the
        // requested width and height.
        val bmp = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
        for (x in 0 until width) {
            for (y in 0 until height) {
                bmp.setPixel(x, y, if (matrix!!.get(x, y)) Color.BLACK else Color.WHITE)
            }
        }
        return bmp
    }

    fun isTablet(mActivity: Activity): Boolean {
        val pref = SharedPref(mActivity)
        val metrics = DisplayMetrics()
        val windowManager = mActivity.windowManager
        windowManager.defaultDisplay.getMetrics(metrics)
        val widthPixels = metrics.widthPixels
        val heightPixels = metrics.heightPixels

        val scaleFactor = metrics.density

        val widthDp = widthPixels / scaleFactor
        val heightDp = heightPixels / scaleFactor

        val smallestWidth = Math.min(widthDp, heightDp)

        val xDpi = metrics.xdpi
        val yDpi = metrics.ydpi

        val widthInches = widthPixels / xDpi
        val heightInches = heightPixels / yDpi

        // Physical size comes from the real dpi values. A 1080x1920 screen at 420 dpi is 2.57 by
        // 4.57 inches, about 5.24 diagonally, so it counts as a phone.
        val diagonalInches = Math.sqrt((widthInches * widthInches + heightInches * heightInches).toDouble())

        Log.d("TABLET", "Icn ch $diagonalInches/ $widthPixels/ $heightPixels/ $xDpi")

        // Anything over 6 inches diagonally counts as a tablet. The result is also saved under
        // IS_TABLET each time this runs.
        if (diagonalInches > 6) {
            pref.putBoolean(Constants.IS_TABLET, true)
            return true
        }
        pref.putBoolean(Constants.IS_TABLET, false)
        return false
    }


    fun encrypt(input: String): String {
        // Base64 of the UTF-8 bytes. The DEFAULT flag wraps lines and adds a trailing newline, and
        // decrypt's DEFAULT decode accepts that, so the pair round-trips exactly.
        return Base64.encodeToString(input.toByteArray(charset = Charsets.UTF_8), Base64.DEFAULT)
    }

    fun decrypt(input: String?): String {
        if (input != null)
            // Null gives "". Text that is not valid Base64 makes decode throw.
            return String(Base64.decode(input, Base64.DEFAULT), charset = Charsets.UTF_8)
        return ""
    }

    fun gotoAhamove(mContext: Context, add1: String, add2: String) {
        var url = "https://m.ahamove.com/new?path=[{address:\"#add1\"},{address:\"#add2\"}]&order_time=0&service_id=SGN-BIKE&promo_code=AHAMOVE&remarks=hello"
        // Both addresses go through convert first, so accented characters reach the URL as plain
        // letters before replacing the #add1 and #add2 placeholders.
        url = url.replace("#add1", convert(add1))
        url = url.replace("#add2", convert(add2))

        Log.i("Utilities.gotoAhamove()", "gotoAhamove----> " + url)
        val i = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // NEW_TASK lets the view launch from any context. There is no catch, so a missing handler
        // throws.
        mContext.startActivity(i)

    }


    fun removeAllSymbol(text: String): String {
        var text = text

        if (!TextUtils.isEmpty(text)) {
            // Regex matching works on code points, so characters above U+FFFF (held as surrogate
            // pairs, which covers most emoji) match this class and are removed. Characters inside
            // the Basic Multilingual Plane are kept.
            text = text.replace("[^\\u0000-\\uFFFF]".toRegex(), "")
        }
        return text
    }

    fun sendFacebook(context: Activity, txt: String, url: String) {
    }

    val UNICODE_TEXT = byteArrayOf(
            0x23, 0x23, 0x23, 0x23, 0x23, 0x23, 0x23, 0x23, 0x23, 0x23,
            0x23, 0x23, 0x23, 0x23, 0x23, 0x23, 0x23, 0x23, 0x23, 0x23,
            0x23, 0x23, 0x23, 0x23, 0x23, 0x23, 0x23, 0x23, 0x23, 0x23
    )

    /**
     * As ARGB ints, -0x1 is 0xFFFFFFFF, opaque white, and -0x1000000 is 0xFF000000, opaque black.
     * encodeAsBitmap fills its pixels with these two values.
     */
    val WHITE = -0x1
    val BLACK = -0x1000000
}
