package eventlog

import android.content.Context
import android.view.KeyEvent
import app.log2.Logger2

/**
 * Logs the key events a screen dispatches, under the screen's name.
 */
object EventLogger {
    /**
     * Logs a key press (the down event) on the screen named by [screenResId]; other actions are not
     * logged. The event itself is left untouched.
     */
    @JvmStatic
    fun logKeyEvent(context: Context, event: KeyEvent, screenResId: Int) {
        if (event.action != KeyEvent.ACTION_DOWN) return
        val screen = context.getString(screenResId)
        Logger2.logInfo("EventLogger", "$screen key: ${KeyEvent.keyCodeToString(event.keyCode)}")
    }

    /** Same as above for a screen given by its analytics screen id (e.g. "131"). */
    @JvmStatic
    fun logKeyEvent(screenId: String, event: KeyEvent) {
        if (event.action != KeyEvent.ACTION_DOWN) return
        Logger2.logInfo("EventLogger", "$screenId key: ${KeyEvent.keyCodeToString(event.keyCode)}")
    }
}
