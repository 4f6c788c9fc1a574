/*
 * Logs Bluetooth link broadcasts and adapter state broadcasts and takes no other action.
 */
package com.norrevik.merchant.util

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class BluetoothRecieve : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        // The !! throws if the intent carries no action.
        Log.d(TAG, "onReceive " + action!!)
        when (action) {
            // Connection events are received but ignored.
            BluetoothDevice.ACTION_ACL_CONNECTED -> {
            }
            BluetoothDevice.ACTION_ACL_DISCONNECTED -> {
                Log.d(TAG, "Bluetooth is disconnected ")
            }
            BluetoothAdapter.ACTION_STATE_CHANGED -> {
                // A missing state extra defaults to -1, which matches no branch, and
                // STATE_TURNING_ON is not listed either, so both log nothing.
                when (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1)) {
                    BluetoothAdapter.STATE_OFF -> Log.d(TAG, "Bluetooth is off")
                    BluetoothAdapter.STATE_TURNING_OFF -> Log.d(TAG, "Bluetooth is turning off")
                    BluetoothAdapter.STATE_ON -> Log.d(TAG, "Bluetooth is on")
                }
            }
        }
    }

    companion object {
        private val TAG = BluetoothRecieve::class.java.getName()
    }
}
