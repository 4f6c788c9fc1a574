/*
 * Holds the Shift records parsed from a JSON "objects" array, and can be parcelled between Android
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
data class RestShift (@SerializedName("objects") var mResult: ArrayList<Shift> = arrayListOf()) : Parcelable
