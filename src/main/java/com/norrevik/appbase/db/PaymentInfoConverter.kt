/*
 * Room converters that store an ArrayList of PaymentInfo as one Gson JSON string. The TypeToken
 * keeps the element type, so Gson rebuilds PaymentInfo objects rather than generic maps.
 */
package com.norrevik.appbase.db

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.norrevik.appbase.model.PaymentInfo

class PaymentInfoConverter {

    @TypeConverter
    fun fromJson(json: String): ArrayList<PaymentInfo> {
        // The anonymous subclass captures the full generic type that erasure would otherwise drop.
        val listType = object : TypeToken<ArrayList<PaymentInfo?>?>() {}.type
        return Gson().fromJson(json, listType)
    }

    @TypeConverter
    fun toJson(list: ArrayList<PaymentInfo?>): String {
        val listType = object : TypeToken<ArrayList<PaymentInfo?>?>() {}.type
        return Gson().toJson(list, listType)
    }
}
