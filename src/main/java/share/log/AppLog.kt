/*
 * Sends messages to android Log one entry per line, under tags with a fixed prefix; logDebug and
 * logInfo share one tag, while logError appends the caller's tag.
 */
package share.log

import android.util.Log

internal object AppLog {
    fun logError(tag: String, msg: String?) {
        // A null message logs nothing; an empty one logs a placeholder.
        val safeMsg = msg ?: return
        val message = if (safeMsg.isEmpty()) "empty error message" else safeMsg
        val lines = message.lines()
        val effectiveTag = "QS_SDK_1.1.25101420_$tag"
        for (line in lines) {
            Log.e(effectiveTag, line)
        }
    }

    fun logDebug(msg: String) {
        val effectiveTag = "QS_SDK_1.1.25101420_EnhancedShareProvider"
        for (line in msg.lines()) {
            Log.d(effectiveTag, line)
        }
    }

    fun logInfo(msg: String) {
        val lines = msg.lines()
        val effectiveTag = "QS_SDK_1.1.25101420_EnhancedShareProvider"
        for (line in lines) {
            Log.i(effectiveTag, line)
        }
    }
}
