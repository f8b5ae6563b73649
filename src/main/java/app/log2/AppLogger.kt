package app.log2

import android.app.Activity

/**
 * The app's logger: every line goes through Logger2 to android.util.Log, under its tag prefix.
 * The short names (info, e, log, ...) are the same levels as the long ones.
 */
object AppLogger {
    private const val DEFAULT_TAG = "Reminder"

    /** The logger whose tag prefix and date format AppLogger shares. */
    @JvmField
    val Logger2: app.log2.Logger2 = app.log2.Logger2

    @JvmStatic
    fun logInfo(tag: String?, msg: String?) {
        Logger2.logInfo(tag ?: DEFAULT_TAG, msg.toString())
    }

    @JvmStatic
    fun logDebug(tag: String?, msg: String?) {
        Logger2.logDebug(tag ?: DEFAULT_TAG, msg.toString())
    }

    @JvmStatic
    fun logWarn(tag: String?, msg: String?) {
        Logger2.logWarn(tag ?: DEFAULT_TAG, msg.toString())
    }

    @JvmStatic
    fun logError(tag: String?, msg: String?) {
        Logger2.logError(tag ?: DEFAULT_TAG, msg.toString())
    }

    /** Error without a caller tag: the message carries its own "[Source]" prefix. */
    @JvmStatic
    fun logError(msg: String?) {
        Logger2.logError(DEFAULT_TAG, msg.toString())
    }

    @JvmStatic
    fun logErrorWithThrowable(tag: String?, msg: String?, th: Throwable?) {
        Logger2.logErrorWithThrowable(tag ?: DEFAULT_TAG, msg.toString(), th)
    }

    @JvmStatic
    fun logPrefixedDebug(tag: String, msg: String) {
        Logger2.logPrefixedDebug(tag, msg)
    }

    /** Logs msg with msgTime written out as a date in the default time zone. */
    @JvmStatic
    fun logWithTime(tag: String, msgTime: Long, msg: String) {
        Logger2.logWithTime(tag, msgTime, msg)
    }

    @JvmStatic
    fun formatDate(time: Long): String = Logger2.formatDate(time)

    @JvmStatic
    fun info(tag: String?, msg: String?) = logInfo(tag, msg)

    @JvmStatic
    fun debug(tag: String?, msg: String?) = logDebug(tag, msg)

    @JvmStatic
    fun warn(tag: String?, msg: String?) = logWarn(tag, msg)

    @JvmStatic
    fun error(tag: String?, msg: String?) = logError(tag, msg)

    @JvmStatic
    fun i(tag: String?, msg: String?) = logInfo(tag, msg)

    @JvmStatic
    fun d(tag: String?, msg: String?) = logDebug(tag, msg)

    @JvmStatic
    fun e(tag: String?, msg: String?) = logError(tag, msg)

    @JvmStatic
    fun log(tag: String?, msg: String?) = logDebug(tag, msg)

    @JvmStatic
    fun logWarning(tag: String?, msg: String?) = logWarn(tag, msg)

    /** True on "user" builds, the ones shipped to users. */
    @JvmStatic
    fun isUserBuild(): Boolean = Logger2.isUserBuild()

    @JvmStatic
    fun isShipBuild(): Boolean = isUserBuild()

    /** Details such as ids and counts stay out of the log on shipped builds. */
    @JvmStatic
    fun isSensitiveLogHidden(): Boolean = isUserBuild()

    @JvmStatic
    fun shouldHideDetails(): Boolean = isSensitiveLogHidden()

    /** Debug logging is on for every build that is not a shipped one. */
    @JvmStatic
    fun isLogging(): Boolean = !isUserBuild()

    @JvmStatic
    fun isInMultiWindowMode(activity: Activity?): Boolean = activity?.isInMultiWindowMode == true
}
