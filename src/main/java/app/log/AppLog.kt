/*
 * Adds logging extensions to LogTagProvider that write to android.util.Log under a tag made of
 * version, prefix, a dot and the log tag. Debug messages are dropped unless isDebuggable, computed
 * once from Build.TYPE, is true.
 */
package app.log

import logging.LogTagProvider

// Debug logging is only enabled on eng and userdebug builds.
@JvmField
val isDebuggable: kotlin.Boolean = run {
    val buildType = android.os.Build.TYPE
    // Lowercasing makes the match case-insensitive, so USERDEBUG also turns on debug output.
    val buildTypeLower = buildType.lowercase()
    val isEng = buildTypeLower == "eng"
    if (isEng) {
        true
    } else {
        val isUserDebug = buildTypeLower == "userdebug"
        isUserDebug
    }
}

fun LogTagProvider.logDebug(message: kotlin.String) {
    val version = this.getVersion()
    if (isDebuggable) {
        // For version v2, prefix App and log tag Sync the tag is v2App.Sync; the other levels
        // build the same tag and log on every build type.
        val tag = StringBuilder().append(version).append(this.getPrefix()).append('.').append(this.getLogTag()).toString()
        android.util.Log.d(tag, message)
    }
}

fun LogTagProvider.logError(message: kotlin.String) {
    val tag = StringBuilder().append(this.getVersion()).append(this.getPrefix()).append('.').append(this.getLogTag()).toString()
    android.util.Log.e(tag, message)
}

fun LogTagProvider.logInfo(message: kotlin.String) {
    val tag = StringBuilder().append(this.getVersion()).append(this.getPrefix()).append('.').append(this.getLogTag()).toString()
    android.util.Log.i(tag, message)
}

fun LogTagProvider.logWarn(message: kotlin.String) {
    val tag = StringBuilder().append(this.getVersion()).append(this.getPrefix()).append('.').append(this.getLogTag()).toString()
    android.util.Log.w(tag, message)
}
