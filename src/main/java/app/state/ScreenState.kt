package app.state

import android.content.Context
import android.hardware.display.DisplayManager
import android.view.Display
import appcontext.AppContextHolder

/**
 * State of the cover screen of a flip foldable. Its cover screen is display 1; the main screen is
 * display 0.
 */
object ScreenState {
    /**
     * True while the cover screen is on, that is while the device is folded and its outer screen
     * is lit. False on devices without a second display and before the application has started.
     */
    @JvmStatic
    val isOn: Boolean
        get() {
            val context = AppContextHolder.getContext() ?: return false
            val displayManager = context.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager? ?: return false
            val coverDisplay = displayManager.getDisplay(1) ?: return false
            return coverDisplay.state == Display.STATE_ON
        }

    /**
     * True while a foldable is folded: its cover screen is the lit one.
     */
    @JvmStatic
    fun isFolded(): Boolean = isOn

    /**
     * True while the interactive (screen on) state is reported by the power manager.
     */
    @JvmStatic
    fun isScreenOn(): Boolean {
        val context = AppContextHolder.getContext() ?: return false
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as android.os.PowerManager? ?: return false
        return powerManager.isInteractive
    }

    /**
     * True while the theater mode setting is on (screen kept dark, no wake on alerts).
     */
    @JvmStatic
    fun isTheaterModeOn(): Boolean {
        val context = AppContextHolder.getContext() ?: return false
        return android.provider.Settings.Global.getInt(context.contentResolver, "theater_mode_on", 0) == 1
    }
}
