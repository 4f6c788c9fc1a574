/*
 * Shared string values live in one companion object: preference and intent keys, broadcast action
 * names, order and transaction status strings, folder names, a logging flag and a time unit. Most
 * members are var, so any code can reassign one at runtime, and every later reader sees the new
 * value because companion state is shared across the process.
 */
package com.norrevik.merchant

/**
 * The class has no instance state, so callers read every value as Constants.NAME through the
 * companion.
 */
class Constants {
    companion object {
        var TYPE_LAT = "TYPE_LAT"
        var TYPE_LOG = "TYPE_LOG"
        /**
         * This is the only Boolean here. It starts as true, and it can be changed at runtime
         * because it is a var.
         */
        var IS_LOG = true
        var KEY_PASSWORD = "KEY_PASSWORD"
        val PENDING = "PENDING"
        var Userexisted = "User existed"
        var KEY_ACCOUNKIT = "KEY_ACCOUNKIT"
        var KEY_FACEBOOK = "KEY_FACEBOOK"
        var KEY_TOKEN_HV = "KEY_TOKEN_HV"
        var KEY_TOKEN_FB = "KEY_TOKEN_FB"
        var KEY_TOKEN_GG = "KEY_TOKEN_GG"
        var KEY_TOKEN_ZL = "KEY_TOKEN_ZL"

        var LANGUAGE_KEY = "LANGUAGE_KEY"
        var DIALOG_SHOWED = "DIALOG_SHOWED"

        var KEY_LAT = "KEY_LAT"
        var KEY_LONG = "KEY_LONG"
        var ACTION_LOCATION_CHANGE = "ACTION_LOCATION_CHANGE"
        var KEY_PUSH_TOKEN = "KEY_PUSH_TOKEN"
        var KEY_UI_PHONE = "KEY_UI_PHONE"
        var KEY_MEMBER = "KEY_MEMBER"

        val BROAD_SCAN = "BROAD_SCAN"
        var BROAD_CART = "BROAD_CART"
        val PAYMENTMETHOD = "PAYMENTMETHOD"
        var ACTION_LOGOUT = "ACTION_LOGOUT"
        val ACTIVITY_MAIN = "ACTIVITY_MAIN"

        val MOVETO_DETAIL = "MOVETO_DETAIL"
        val MOVETO_TUTORIAL = "MOVETO_TUTORIAL"

        var MAIL_FB = "MAIL_FB"

        /**
         * This is a charset name in the string form that Java charset and URL-encoding APIs
         * accept.
         */
        var UTF = "UTF-8"
        val CB = "CB"

        val USER_EXISTED = "USER_EXISTED"

        var GETIMEI = "GETIMEI"

        var PLAY_STORE = "PLAY_STORE"
        var XIAOMI_APPSTORE = "XIAOMI_APPSTORE"
        var GETMAC = "GETMAC"
        var CACHE_FOLDER = "cache"
        /**
         * The value does not match the field name, so code that compares against the literal
         * "IS_TABLET" will not match this key.
         */
        var IS_TABLET = "IS_TABLET_ABC"
        var BROAD_ORDER = "BROAD_ORDER"
        var BROAD_SEARCH = "BROAD_SEARCH"

        var BROAD_TOPPING = "BROAD_TOPPING"

        var SELECT_PARENT = "SELECT_PARENT"
        var OBJECT = "object"
        var OBJECT3 = "OBJECT3"
        var OBJECT2 = "object2"
        var OBJECT4 = "OBJECT4"

        var string = "string"
        var ITEM_TYPE = "ITEM_TYPE"
        var REFRESH = "REFRESH"
        var BACKSTACK = "BACKSTACK"
        var REFRESH_WALLET = "REFRESH_WALLET"
        var REFRESH_ORDER = "REFRESH_ORDER"
        var REFRESH_MEMBER = "REFRESH_MEMBER"

        var BROAD_HOME = "BROAD_HOME"
        var UPDATE_QUANTITY = "UPDATE_QUANTITY"
        var SELECT_TOPPING = "SELECT_TOPPING"

        var HEOVANG = "HEOVANG"

        var BROAD_TRANFER = "BROAD_TRANFER"
        var BROAD_PROFILE = "BROAD_PROFILE"
        val BROAD_COMBO = "BROAD_COMBO"
        /**
         * These status values are lowercase, unlike the uppercase STATUS_ values below, so they
         * never equal each other in a case-sensitive comparison.
         */
        val NEW = "new"
        val COMPLETE = "complete"
        val CANCELLED = "cancelled"
        val VALIDATED = "validated"

        val UNKNOW = "unknow"
        val brand_cashier = "brand_cashier"
        //Hình thức thanh toán
        var TYPE_PAYMENT = "payment"
        /**
         * These transaction type values are lowercase snake_case, for example "point_receipt".
         */
        var TYPE_TRANFERMONEY = "transfer"
        var TYPE_CASHBACK = "cashback"
        var TYPE_PROMOTION = "promotion"
        var TYPE_POINT_RECEIPT = "point_receipt"
        var TYPE_POINT_PAYMENT = "point_payment"
        var TYPE_TRANSACTION_FEE = "transaction_fee"

        var TYPE_SCAN_PAYMENT = "TYPE_SCAN_PAYMENT"
        var TYPE_SCAN_ORDER = "TYPE_SCAN_ORDER"
        var TYPE_SCAN_TRANFER = "TYPE_SCAN_TRANFER"

        var ADDTOPPING_ORDER = "ADDTOPPING_ORDER"
        var ADDTOPPING_SEARCH = "ADDTOPPING_SEARCH"

        //state
        var STATUS_WAIT_PAYMENT = "WAIT_PAYMENT"
        var STATUS_WAIT_CONFIRM = "WAIT_CONFIRM"
        var STATUS_CONFIRMED = "CONFIRMED"
        var STATUS_WAIT_PICKUP = "WAIT_PICKUP"

        /**
         * The leading dot marks the folder as hidden under Unix-like naming conventions.
         */
        var ROOT_FOLDER = ".posmobile"
        /**
         * This is one second in milliseconds. For example, 3 * ONE_SECOND gives 3000.
         */
        var ONE_SECOND: Int = 1000
    }

}
