package app.window

import android.view.WindowManager
import semcompat.semSetScreenDimDuration
import semcompat.semSetScreenTimeout

/**
 * Screen-timeout settings of a window's layout params. The caller sets the timeout, applies it and
 * then assigns the params back to the window for them to take effect.
 */
class WindowParamsCompat private constructor() {

    /** Asks for the screen to go off [timeoutMillis] after the last user activity on this window. */
    fun setScreenOffTimeout(params: WindowManager.LayoutParams, timeoutMillis: Long) {
        params.semSetScreenTimeout(timeoutMillis)
    }

    /** The short timeout goes straight to screen off, with no dim phase before it. */
    fun applyTimeout(params: WindowManager.LayoutParams) {
        params.semSetScreenDimDuration(0L)
    }

    companion object {
        @JvmField
        val impl = WindowParamsCompat()
    }
}
