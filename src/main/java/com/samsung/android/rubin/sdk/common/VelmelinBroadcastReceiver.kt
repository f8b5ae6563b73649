package com.samsung.android.rubin.sdk.common

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * A generic BroadcastReceiver which isn't restricted by the type of Intent receiving.
 * It passes every received Intent on to onReceive.
 */
class VelmelinBroadcastReceiver(private val onReceive: (intent: Intent?) -> Unit) : BroadcastReceiver() {

    @Suppress("unused")
    constructor(onReceive: () -> Unit) : this({ _: Intent? -> onReceive() })

    override fun onReceive(context: Context?, intent: Intent?) {
        // The context is dropped, and the intent may be null.
        onReceive.invoke(intent)
    }
}
