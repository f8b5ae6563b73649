// Stand-in for the maker's Rubin SDK callback OnVelmelinEventReceiver.
package com.samsung.android.rubin.sdk.common

/** Called when the Rubin app broadcasts that an event the caller registered for has changed. */
fun interface OnVelmelinEventReceiver {
    fun onReceived()
}
