package com.norrevik.merchant.model

import com.norrevik.appbase.model.Wallet

/**
 * An Item row holding the wallet list that HolderWalletsView shows as a carousel.
 */
data class WalletsItem(
    var wallets: ArrayList<Wallet>
) : Item()
