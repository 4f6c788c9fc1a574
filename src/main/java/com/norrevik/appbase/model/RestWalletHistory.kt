/*
 * Holds the WalletHistory records parsed from a JSON "objects" array, and can be parcelled between
 * Android components.
 */
package com.norrevik.appbase.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

import java.util.ArrayList

/**
 * The list starts empty when no argument is given, and it can be replaced.
 */
@Parcelize
data class RestWalletHistory (@SerializedName("objects") var mResult: ArrayList<WalletHistory> = arrayListOf()) : Parcelable
