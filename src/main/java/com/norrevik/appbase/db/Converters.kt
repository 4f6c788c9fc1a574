/*
 * Room type converters that map Date to epoch milliseconds and lists of String, Int or Long to
 * JSON array text and back. They are @JvmStatic on an object so Room can call them as static
 * methods. Each writer turns both a null and an empty list into "[]", so reading back gives an
 * empty list, never null.
 */
package com.norrevik.appbase.db

import android.util.Log
import androidx.room.TypeConverter
import java.util.Date
import org.json.JSONArray
import org.json.JSONException

object Converters {
    @TypeConverter
    @JvmStatic
    fun fromTimestamp(value: Long?): Date? {
        // Null passes through in both directions, so nullable date columns stay null.
        return if (value == null) null else Date(value)
    }

    @TypeConverter
    @JvmStatic
    fun dateToTimestamp(date: Date?): Long? {
        return date?.time
    }

    @TypeConverter
    @JvmStatic
    fun listToString(value: List<String>?): String {
        val json = JSONArray()

        // Null and empty input both fall through to "[]".
        if (value != null && !value.isEmpty()) {
            for (item in value) {
                json.put(item)
            }
        }

        return json.toString()
    }

    @TypeConverter
    @JvmStatic
    fun fromString(value: String): List<String> {
        val data = mutableListOf<String>()
        try {
            val json = JSONArray(value)
            for (i in 0 until json.length()) {
                data.add(json.getString(i))
            }
        } catch (e: JSONException) {
            Log.e("Converters", e.message)
        }

        return data
    }

    @TypeConverter
    @JvmStatic
    fun listIntToString(value: List<Int>?): String {
        val json = JSONArray()

        if (value != null && !value.isEmpty()) {
            for (item in value) {
                json.put(item)
            }
        }

        return json.toString()
    }

    @TypeConverter
    @JvmStatic
    fun listIntFromString(value: String): List<Int> {
        val data = mutableListOf<Int>()
        // Example: "[1,\"x\"]" adds 1, then getInt fails on "x", so the result is [1].
        try {
            val json = JSONArray(value)
            for (i in 0 until json.length()) {
                data.add(json.getInt(i))
            }
        } catch (e: JSONException) {
            Log.e("Converters", e.message)
        }

        return data
    }

    @TypeConverter
    @JvmStatic
    fun listLongToString(value: List<Long>?): String {
        val json = JSONArray()

        if (value != null && !value.isEmpty()) {
            for (item in value) {
                json.put(item)
            }
        }

        return json.toString()
    }

    @TypeConverter
    @JvmStatic
    fun listLongFromString(value: String): List<Long> {
        val data = mutableListOf<Long>()
        // Same partial-result behaviour as the Int reader when an element is not a long.
        try {
            val json = JSONArray(value)
            for (i in 0 until json.length()) {
                data.add(json.getLong(i))
            }
        } catch (e: JSONException) {
            Log.e("Converters", e.message)
        }

        return data
    }
}
