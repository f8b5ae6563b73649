// Stand-in for the maker's cover SDK class com.samsung.android.sdk.cover.ScoverManager: no cover service here, so no cover is ever attached (getCoverState() is null) and no cover events arrive; listeners are kept until unregistered.
package com.samsung.android.sdk.cover

import android.content.Context
import com.samsung.android.sdk.SsdkUnsupportedException

class ScoverManager(private val context: Context) {

    abstract class StateListener {
        open fun onCoverStateChanged(state: ScoverState) {}
    }

    /** Touches on an NFC LED cover: accept / reject of the alert shown on it. */
    abstract class NfcLedCoverTouchListener {
        open fun onCoverTouchAccept() {}

        open fun onCoverTouchReject() {}
    }

    /** Power key pressed while the cover is closed. */
    abstract class CoverPowerKeyListener {
        open fun onPowerKeyPress() {}
    }

    private val stateListeners = mutableListOf<StateListener>()

    /** The attached cover, or null when none is attached (always here). */
    val coverState: ScoverState?
        get() = null

    fun registerListener(listener: StateListener?) {
        if (listener != null) {
            synchronized(stateListeners) { stateListeners.add(listener) }
        }
    }

    fun unregisterListener(listener: StateListener?) {
        synchronized(stateListeners) { stateListeners.remove(listener) }
    }

    /** Needs an NFC LED cover, which this device cannot have. */
    @Throws(SsdkUnsupportedException::class)
    fun registerNfcTouchListener(type: Int, listener: NfcLedCoverTouchListener) {
        throw SsdkUnsupportedException("NFC LED cover is not supported", SsdkUnsupportedException.DEVICE_NOT_SUPPORTED)
    }

    @Throws(SsdkUnsupportedException::class)
    fun unregisterNfcTouchListener(listener: NfcLedCoverTouchListener) {
        throw SsdkUnsupportedException("NFC LED cover is not supported", SsdkUnsupportedException.DEVICE_NOT_SUPPORTED)
    }

    @Throws(SsdkUnsupportedException::class)
    fun registerCoverPowerKeyListener(listener: CoverPowerKeyListener) {
        throw SsdkUnsupportedException("cover power key is not supported", SsdkUnsupportedException.DEVICE_NOT_SUPPORTED)
    }

    @Throws(SsdkUnsupportedException::class)
    fun unregisterCoverPowerKeyListener(listener: CoverPowerKeyListener) {
        throw SsdkUnsupportedException("cover power key is not supported", SsdkUnsupportedException.DEVICE_NOT_SUPPORTED)
    }
}
