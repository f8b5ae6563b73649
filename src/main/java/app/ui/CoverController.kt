/*
 * Wraps a ScoverManager to listen for cover events on behalf of a CoverCallback. When a callback
 * is given, the constructor registers a CoverStateListener. It then reads the current cover state
 * once and, depending on the cover type, also registers NFC touch and power key listeners,
 * recording each step in boolean flags. close uses those flags to unregister whatever was
 * registered and to clear them, so it must be called to release the listeners. The remaining
 * methods read the cover state fresh on each call.
 */
package app.ui

import android.app.ActivityManager
import android.content.Context
import android.provider.Settings
import app.log2.AppLogger
import com.samsung.android.sdk.SsdkUnsupportedException
import com.samsung.android.sdk.cover.ScoverManager
import com.samsung.android.sdk.cover.ScoverState
import semcompat.SemCompat

class CoverController(context: Context, listener: CoverCallback?) {
    val context: Context
    val manager: ScoverManager
    var listener: CoverCallback?
    val nfcTouchListener: NfcTouchListener
    val powerKeyListener: PowerKeyListener
    /**
     * Created lazily in init and set back to null by close.
     */
    var stateListener: CoverStateListener? = null
    var registered = false
    var nfcTouchRegistered = false
    var powerKeyRegistered = false

    init {
        this.context = context
        this.listener = listener
        manager = ScoverManager(context)
        nfcTouchListener = NfcTouchListener(this)
        powerKeyListener = PowerKeyListener(this)
        // Registration happens only when a callback is present and nothing is registered yet. With
        // a null callback no listener is added, and close then does nothing.
        run({
            if (this.listener != null && !registered) {
                if (stateListener == null) {
                    stateListener = CoverStateListener(this)
                }
                manager.registerListener(stateListener)
                registered = true
                val state: ScoverState? = manager.coverState
                // A null state leaves only the state listener registered. The cover type is read
                // only here, so a later change of cover does not add NFC or power key listeners.
                if (state != null && !nfcTouchRegistered && !powerKeyRegistered) {
                    // Cover type 7 gets NFC touch and power key listeners, types 0 and 11 only the power key listener
                    if (state.type == 7) {
                        try {
                            AppLogger.Logger2.logInfo("SViewCoverManager", "registerNfcLEDTouchListener")
                            manager.registerNfcTouchListener(
                                6,
                                nfcTouchListener,
                            )
                            manager.registerCoverPowerKeyListener(powerKeyListener)
                            // Only this flag is set even though both listeners were registered.
                            // close still unregisters the power key listener, because it does so
                            // whenever either flag is set.
                            nfcTouchRegistered = true
                        } catch (e: SsdkUnsupportedException) {
                            AppLogger.Logger2.logError("SViewCoverManager", "failed to registerNfcCoverListener $e")
                        }
                    } else if (state.type == 0 || state.type == 11) {
                        try {
                            AppLogger.Logger2.logInfo("SViewCoverManager", "registerCoverPowerKeyListener")
                            manager.registerCoverPowerKeyListener(powerKeyListener)
                            powerKeyRegistered = true
                        } catch (e: SsdkUnsupportedException) {
                            AppLogger.Logger2.logError("SViewCoverManager", "failed to registerCoverPowerKeyListener $e")
                        }
                    }
                }
            }
        })
    }

    fun close() {
        AppLogger.Logger2.logInfo("SViewCoverManager", "close")
        // Because registered is cleared below, a second call does nothing.
        if (registered) {
            manager.unregisterListener(stateListener)
            stateListener = null
            listener = null
            registered = false
            if (nfcTouchRegistered || powerKeyRegistered) {
                try {
                    if (nfcTouchRegistered) {
                        manager.unregisterNfcTouchListener(nfcTouchListener)
                    }
                    manager.unregisterCoverPowerKeyListener(powerKeyListener)
                    nfcTouchRegistered = false
                    powerKeyRegistered = false
                } catch (e: SsdkUnsupportedException) {
                    AppLogger.Logger2.logError("SViewCoverManager", "failed to unregisterCoverStateListenerInternal $e")
                }
            }
        }
    }

    fun isCoverType(type: Int): Boolean {
        val state: ScoverState? = manager.coverState
        return state != null && state.type == type
    }

    /**
     * A switchState of false is treated as closed. A null state or a different type gives false.
     */
    fun isClosedCoverOfType(type: Int): Boolean {
        val state: ScoverState? = manager.coverState
        return state != null && state.type == type && !state.switchState
    }

    companion object {
        @JvmStatic
        fun isTextDirectionNormal(context: Context): Boolean {
            val textDirection: Int =
                SemCompat.semGetIntForUser(
                    context.getContentResolver(),
                    "cover_text_direction",
                    0,
                    SemCompat.semGetCurrentUser(),
                )
            return textDirection == 0
        }
    }
}
