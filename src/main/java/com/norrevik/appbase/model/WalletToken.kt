/*
 * Holds one nullable string, mapped from the JSON key "value", and is Java-Serializable.
 */
package com.norrevik.appbase.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class WalletToken(
    @SerializedName("value")
    var value: String? = null
) : Serializable
