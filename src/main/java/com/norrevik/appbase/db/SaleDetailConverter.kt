package com.norrevik.appbase.db

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.norrevik.appbase.model.SaleDetail

class SaleDetailConverter {

    /**
     * The explicit TypeToken keeps the element type SaleDetail at runtime; without it Gson would
     * build a list of maps.
     */
    @TypeConverter
    fun toTorrent(json: String): ArrayList<SaleDetail> {
        val turnsType = object : TypeToken<ArrayList<SaleDetail>?>() {}.type
        return Gson().fromJson(json, turnsType)
    }

    @TypeConverter
    fun toJson(torrent: ArrayList<SaleDetail>): String {
        val turnsType = object : TypeToken<ArrayList<SaleDetail>?>() {}.type
        return Gson().toJson(torrent, turnsType)
    }
}
