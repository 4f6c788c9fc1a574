package com.norrevik.merchant.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A Serializable error with message and code filled by Gson from the same-named keys, and null
 * when a key is absent.
 */
data class DmErrorMessage (
    @SerializedName("message")
    var message : String? = null,
    @SerializedName("code")
    var code : Int? = null
) : Serializable
