package com.norrevik.appbase.db

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.norrevik.appbase.model.PaymentInfo

class PaymentInfoConverter {

    /**
     * The explicit TypeToken keeps the element type PaymentInfo at runtime; without it Gson would
     * build a list of maps.
     */
    @TypeConverter
    fun toTorrent(json: String): ArrayList<PaymentInfo> {
        val turnsType = object : TypeToken<ArrayList<PaymentInfo?>?>() {}.type
        return Gson().fromJson(json, turnsType)
    }

    @TypeConverter
    fun toJson(torrent: ArrayList<PaymentInfo?>): String {
        val turnsType = object : TypeToken<ArrayList<PaymentInfo?>?>() {}.type
        return Gson().toJson(torrent, turnsType)
    }
}
