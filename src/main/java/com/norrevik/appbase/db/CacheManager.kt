/*
 * Acts as the Room database and also keeps the signed-in user's session in the default
 * SharedPreferences: the member profile as Gson JSON, a user token, a wallet token and
 * per-permission "first ask" flags. init must run first, because it sets the preferences handle
 * and the cart object that every other member uses. Stored values are read from preferences on
 * first access and then served from memory. Each setter writes through to preferences and resets
 * any cached header map, so the next header call rebuilds it from the new value.
 */
package com.norrevik.appbase.db

import android.content.ContentValues
import android.content.SharedPreferences
import android.preference.PreferenceManager
import android.util.Log
import androidx.room.DatabaseConfiguration
import androidx.room.RoomDatabase
import com.google.gson.Gson
import com.norrevik.appbase.bussiness.CartBussiness
import com.norrevik.appbase.model.Member

abstract class CacheManager : RoomDatabase() {
    /**
     * Set in init; calling any member that reads it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var pref: SharedPreferences

    private lateinit var mCartBusiness: CartBussiness

    private lateinit var mMember: Member

    private lateinit var userToken: String
    /**
     * Cached header maps; null means the next header call rebuilds the map from the current token.
     */
    private var userTokenHeader: Map<String, String>? = null
    private lateinit var userWalletToken: String
    private var userWalletTokenHeader: Map<String, String>? = null

    companion object {
        private const val USER_PREFS = "USER_PREFS"
        private const val KEY_MEMBER = "KEY_MEMBER"
        private const val KEY_PASSWORD = "KEY_PASSWORD"
        private const val KEY_TOKEN_HV = "KEY_TOKEN_HV"
    }

    override fun init(configuration: DatabaseConfiguration) {
        super.init(configuration)
        pref = PreferenceManager.getDefaultSharedPreferences(configuration.context)
        mCartBusiness = CartBussiness(configuration.context)
    }

    /**
     * Stores empty strings for both tokens rather than removing the keys, so isLoggedIn then
     * returns false; the member profile is left untouched.
     */
    fun clear() {
        updateUserToken(null)
        updateUserWalletToken(null)
    }

    fun trim() {
    }

    /**
     * A null member is saved as Gson's null JSON but kept in memory as a default Member, so
     * memberProfile never returns null.
     */
    fun updateMemberProfile(member: Member?) {
        Log.i("Member", "Member push to json: " + Gson().toJson(member))
        with(pref.edit()) {
            putString(KEY_MEMBER, Gson().toJson(member))
            this.apply()
        }
        mMember = member ?: Member()
    }

    /**
     * Loads from preferences only on the first read per instance; later reads return the in-memory
     * copy, which only updateMemberProfile replaces. If nothing is stored, Gson yields null and a
     * default Member is kept.
     */
    val memberProfile: Member get() {
        Log.i("Member", "Member pull json: " + pref.getString(KEY_MEMBER, null))
        if (!::mMember.isInitialized) {
            mMember = Member()
            val member = Gson().fromJson(pref.getString(KEY_MEMBER, null), Member::class.java)
            Log.i("Member", "Member before pull json: " + mMember.toString())
            if (member != null) {
                mMember = member
                Log.i("Member", "Member after pull json: " + mMember.toString())
            }
            Log.i("Member", "Member origin: " + mMember.toString())
        }
        return mMember
    }

    /**
     * Null becomes an empty string; the user token is stored under KEY_PASSWORD, and dropping the
     * cached header makes userTokenHeader pick up the new value.
     */
    fun updateUserToken(token: String?) {
        userToken = token ?: ""
        userTokenHeader = null
        with(pref.edit()) {
            putString(KEY_PASSWORD, userToken)
            apply()
        }
    }

    fun updateUserWalletToken(token: String?) {
        Log.i("cache", "Token updated")
        userWalletToken = token ?: ""
        userWalletTokenHeader = null
        with(pref.edit()) {
            putString(KEY_TOKEN_HV, userWalletToken)
            apply()
        }
    }

    fun getCartBussiness(): CartBussiness {
        return mCartBusiness
    }

    /**
     * First call reads the stored token, defaulting to an empty string when none was saved.
     */
    private fun getUserToken(): String {
       if (!::userToken.isInitialized) {
            userToken = pref.getString(KEY_PASSWORD, "")
            userTokenHeader = null
        }
        return userToken
    }

    private fun getUserWalletToken(): String {
        if (!::userWalletToken.isInitialized) {
            userWalletToken = pref.getString(KEY_TOKEN_HV, "")
            Log.i(ContentValues.TAG, "userWalletToken loaded")
            userWalletTokenHeader = null
        }
        return userWalletToken
    }


    /**
     * Example: after updateUserToken("abc") this returns X-USER-TOKEN to "abc", and keeps
     * returning that same map until the token changes.
     */
    fun userTokenHeader() : Map<String, String> {
        if (userTokenHeader == null) {
            userTokenHeader = mapOf("X-USER-TOKEN" to getUserToken())
        }
        return userTokenHeader as Map<String, String>
    }


    fun userTokenWalletHeader() : Map<String, String> {
        if (userWalletTokenHeader == null)
            userWalletTokenHeader = mapOf("X-WALLET-USER-TOKEN" to getUserWalletToken())
        return userWalletTokenHeader as Map<String, String>
    }

    /**
     * Only the wallet token decides login state; the user token is not checked.
     */
    fun isLoggedIn(): Boolean {
        return getUserWalletToken().isNotEmpty()
    }

    /**
     * The permission name itself is the preference key; it defaults to true until didAskPermission
     * sets it to false, which persists across launches.
     */
    fun isFirstTimeAskPermission(permission: String): Boolean {
        return pref.getBoolean(permission, true)
    }

    fun didAskPermission(permission: String) {
        pref.edit().putBoolean(permission, false).apply()
    }

}
