/*
 * Suppresses repeated clicks by comparing the wall-clock time with timestamps held in global,
 * process-wide state, so every caller shares one window. isDoubleClickView first checks which view
 * was tapped and then defers to isDoubleClick through the shared lastClickTime. isRecentKey keeps
 * a separate timestamp for each key.
 */
package app.ui.click

import android.view.View
import app.log2.Logger2
import java.util.Optional
import kotlin.math.abs

object ClickGuard {
    @JvmField var lastClickTime = 0L

    @JvmField
    var lastViewHash: Int? = null

    private val keyClickTimes = HashMap<String?, Long>()

    @JvmStatic
    fun isRecentKey(timediff: Int, key: String?): Boolean {
        val currentTime = System.currentTimeMillis()
        val lastTime = Optional.ofNullable(keyClickTimes[key]).orElse(0L)
        if (abs(currentTime - lastTime) < timediff) {
            return true
        } else {
            keyClickTimes[key] = currentTime
            return false
        }
    }

    @JvmStatic
    fun isDoubleClick(timediff: Long): Boolean {
        val currentTime = System.currentTimeMillis()
        if (abs(currentTime - lastClickTime) < timediff) {
            Logger2.logInfo("DoubleClickUtils", "isDoubleClick")
            return true
        } else {
            lastClickTime = currentTime
            return false
        }
    }

    @JvmStatic
    fun isDoubleClickView(view: View): Boolean {
        // Tapping a different view than last time returns false and records its hash, but leaves
        // lastClickTime unchanged. The first tap, or a repeat tap on the same view, uses the 400
        // ms test.
        if (lastViewHash != null) {
            if (lastViewHash != view.hashCode()) {
                lastViewHash = view.hashCode()
                return false;
            }
        }
        lastViewHash = view.hashCode()
        return isDoubleClick(400L)
    }

}
