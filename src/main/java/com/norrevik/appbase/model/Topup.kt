package com.norrevik.appbase.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * One top-up made by a cashier during a shift; created_at is in seconds.
 */
@Parcelize
data class Topup(
    var topup_id: String? = null,
    var shift_id: String? = null,
    var created_at: Long = 0,
    var amount: Long = 0,
    var amount_point: Long = 0,
    var topup_method_id: String? = null,
    var point_name: String? = null,
    var customer_wallet_id: String? = null,
    var customer_wallet_fullname: String? = null,
    var customer_wallet_phone: String? = null,
    var cashier_wallet_id: String? = null,
    var cashier_wallet_fullname: String? = null,
    var cashier_wallet_phone: String? = null
) : Parcelable
