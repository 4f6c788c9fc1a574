/*
 * Holds the Store records parsed from a JSON "objects" array, and can be parcelled between Android
 * components.
 */
package com.norrevik.appbase.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

import java.util.ArrayList

/**
 * The list starts empty when no argument is given.
 */
@Parcelize
data class RestStore (@SerializedName("objects") var mResult: ArrayList<Store> = arrayListOf()) : Parcelable
