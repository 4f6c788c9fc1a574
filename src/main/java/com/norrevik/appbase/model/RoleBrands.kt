/*
 * Pairs a name and role with a list of ListStore entries read from JSON, and can be parcelled
 * between Android components.
 */
package com.norrevik.appbase.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

import java.util.ArrayList

/**
 * Only listStore has no default, so every direct construction must pass it, while the three text
 * fields may stay null.
 */
@Parcelize
data class RoleBrands(@SerializedName("name")
                 var name: String? = null,
                 @SerializedName("role")
                 var role: String? = null,
                 @SerializedName("role_name")
                 var roleName: String? = null,
                 @SerializedName("list_store")
                 val listStore: ArrayList<ListStore>): Parcelable
