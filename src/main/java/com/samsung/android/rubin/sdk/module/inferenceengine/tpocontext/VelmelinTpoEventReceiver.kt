package com.samsung.android.rubin.sdk.module.inferenceengine.tpocontext

import com.samsung.android.rubin.sdk.module.inferenceengine.tpocontext.model.TpoContextEvent

/**
 * Called with the triggered TPO context event and all events of the snapshot a change broadcast
 * carries, once the caller registered through VelmelinTpoContextApi.registerTpoContextChangedReceiver.
 */
fun interface VelmelinTpoEventReceiver {
    fun onReceived(triggered: TpoContextEvent, events: List<TpoContextEvent>)
}
