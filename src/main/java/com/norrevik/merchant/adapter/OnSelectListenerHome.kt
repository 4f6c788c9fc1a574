/*
 * Home list callbacks: taps on an order or wallet, plus payment and transfer taps that carry the
 * tapped view and the wallets.
 */
package com.norrevik.merchant.adapter

import android.view.View

import com.norrevik.appbase.model.OrderHistory
import com.norrevik.appbase.model.Wallet

interface OnSelectListenerHome {
    fun onSelectOrder(order: OrderHistory)
    fun onSelectWallet(wallet: Wallet)
    fun onSelectTransfer(view: View, wallets: ArrayList<Wallet>)
    fun onSelectPayment(view: View,wallets: ArrayList<Wallet>)
}
