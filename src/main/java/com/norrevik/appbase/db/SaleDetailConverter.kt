/*
 * Room converters that store an ArrayList of SaleDetail as one Gson JSON string. The TypeToken
 * keeps the element type so reading yields SaleDetail objects.
 */
package com.norrevik.appbase.db

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.norrevik.appbase.model.SaleDetail

class SaleDetailConverter {

    @TypeConverter
    fun fromJson(json: String): ArrayList<SaleDetail> {
        // The same token is built on both paths so writing and reading agree on the list's type.
        val listType = object : TypeToken<ArrayList<SaleDetail>?>() {}.type
        return Gson().fromJson(json, listType)
    }

    @TypeConverter
    fun toJson(list: ArrayList<SaleDetail>): String {
        val listType = object : TypeToken<ArrayList<SaleDetail>?>() {}.type
        return Gson().toJson(list, listType)
    }
}
