/*
 * Decides whether a context is shown in desktop mode. isInDesktopMode chooses its path by
 * SemCompat.SEM_INT: at or above the threshold it scans display flags, and below it asks the
 * "desktopmode" system service for its state. isDesktopModeOnAttach looks only at the context's
 * own display and turns any exception into false.
 */
package app.log2

import android.content.Context
import android.hardware.display.DisplayManager
import android.os.Build
import android.view.Display
import com.samsung.android.desktopmode.SemDesktopModeManager
import semcompat.SemCompat

object DesktopModeUtils {

    @JvmStatic
    fun isInDesktopMode(context: Context?): Boolean {
        if (context == null) {
            return false
        }
        if (SemCompat.SEM_INT >= 3601) {
            val display = context.display
            // Display id 0 is the default display and -1 the invalid id. Either one ends the check
            // before any other display is looked at.
            if (display.displayId == -1 || display.displayId == 0) {
                return false
            }
            val displayManager =
                context.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
            // Every display is scanned, not just the context's own, so any flagged display makes
            // the result true.
            displayManager.displays?.let { displays ->
                displays.iterator().forEach {
                    val flags = (it as Display).flags
                    // 0x20000 marks a desktop mode display
                    if (flags and 0x20000 != 0) {
                        return true
                    }
                }
            }
            return false
        }
        val systemService = context.getSystemService("desktopmode")
        if (systemService != null) {
            val desktopModeState = (systemService as SemDesktopModeManager).desktopModeState
            // A null state counts as not in desktop mode.
            if (desktopModeState?.enabled == 4) {
                return true
            }
        }
        return false
    }

    @JvmStatic
    fun isDesktopModeOnAttach(baseContext: Context): Boolean {
        try {
            val display = baseContext.display
            Logger2.logInfo(
                "DexHelper",
                "isDesktopModeOnAttachBaseContext displayId : " + display.displayId
            )
            if (display.displayId != -1) {
                if (display.displayId != 0) {
                    val z = display.flags and 0x20000 != 0
                    Logger2.logInfo(
                        "DexHelper",
                        "isDesktopModeOnAttachBaseContext isDesktopMode : $z"
                    )
                    return z
                }
                return false
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
        return false
    }
}
