/*
 * Wraps an OnVelmelinEventReceiver as a no-argument function, so each invocation calls its
 * onReceived.
 */
package com.samsung.android.rubin.sdk.module.inferenceengine.place

import com.samsung.android.rubin.sdk.common.OnVelmelinEventReceiver

internal class AltPlaceEventReceiverCallback(private val receiver: OnVelmelinEventReceiver) : () -> Unit {
    override fun invoke() {
        receiver.onReceived()
    }
}
