/*
 * Writes log lines through android.util.Log, putting logTagPrefix in front of every tag. The many
 * alias methods each forward to one of a few level methods. Verbose lines are skipped on user
 * builds, and the two prefixed methods go to SecondaryLogger instead of Log. formatDate uses a
 * single shared formatter, guarded by a lock.
 */
package app.log2

import android.os.Build
import android.util.Log
import logging.SecondaryLogger
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

object Logger2 {
    /**
     * It is read on every call, so a change affects only lines logged afterwards. Empty leaves
     * tags unchanged.
     */
    @JvmField
    var logTagPrefix = ""

    /**
     * SimpleDateFormat is not thread-safe, so formatDate locks on it, and any direct user of this
     * public field has to take the same lock. The locale is fixed when the object is first loaded.
     */
    @JvmField
    val dateFormat: SimpleDateFormat =
        SimpleDateFormat("yyMMdd_HH:mm:ss.SSS", Locale.getDefault())

    @JvmStatic
    fun logDebug(tag: String, msg: String) {
        Log.d(logTagPrefix+tag, msg)
    }

    @JvmStatic
    fun logError(tag: String, msg: String) {
        Log.e(logTagPrefix + tag, msg)
    }

    @JvmStatic
    fun logErrorWithThrowable(tag: String, msg: String, throwable: Throwable?) {
        Log.e(logTagPrefix + tag, msg, throwable)
    }

    @JvmStatic
    fun logException(tag: String, msg: String, throwable: Throwable?) {
        logErrorWithThrowable(tag, msg, throwable)
    }

    @JvmStatic
    fun formatDate(time: Long): String {
        val format: String
        synchronized(dateFormat) { format = dateFormat.format(time) }
        return format
    }

    @JvmStatic
    fun logInfo(tag: String, msg: String) {
        Log.i(logTagPrefix + tag, msg)
    }

    @JvmStatic
    fun logPrefixedDebug(tag: String, msg: String) {
        SecondaryLogger.instance.debug(logTagPrefix + tag, msg)
    }

    @JvmStatic
    fun isUserBuild(): Boolean {
        // Only the exact build type "user" counts; "userdebug" and "eng" builds return false.
        return USER_BUILD_TYPE == Build.TYPE
    }

    @JvmStatic
    fun logWarn(tag: String, msg: String) {
        Log.w(logTagPrefix + tag, msg)
    }

    @JvmStatic
    fun logPrefixedInfo(tag: String, msg: String) {
        SecondaryLogger.instance.info(logTagPrefix + tag, msg)
    }

    @JvmStatic
    fun logWithTime(rootTag: String, msgTime: Long, msg: String) {
        val cal  = Calendar.getInstance()
        cal.timeInMillis = msgTime
        // Calendar.time is a Date, printed by its toString in the default time zone.
        logInfo(rootTag, "$msg :: ${cal.time}");
    }

    // The other names callers use for the same levels.

    @JvmStatic
    fun info(tag: String, msg: String) = logInfo(tag, msg)

    @JvmStatic
    fun i(tag: String, msg: String) = logInfo(tag, msg)

    @JvmStatic
    fun debug(tag: String, msg: String) = logDebug(tag, msg)

    @JvmStatic
    fun d(tag: String, msg: String) = logDebug(tag, msg)

    @JvmStatic
    fun warn(tag: String, msg: String) = logWarn(tag, msg)

    @JvmStatic
    fun w(tag: String, msg: String) = logWarn(tag, msg)

    @JvmStatic
    fun logWarning(tag: String, msg: String) = logWarn(tag, msg)

    @JvmStatic
    fun error(tag: String, msg: String) = logError(tag, msg)

    @JvmStatic
    fun e(tag: String, msg: String) = logError(tag, msg)

    @JvmStatic
    fun logE(tag: String, msg: String) = logError(tag, msg)

    /** (throwable, tag, message): the message and the throwable's stack go out at error level. */
    @JvmStatic
    fun error(throwable: Throwable?, tag: String, msg: String) = logErrorWithThrowable(tag, msg, throwable)

    /**
     * Same as logException: the message and the throwable go out at error level.
     */
    @JvmStatic
    fun exception(tag: String, msg: String, throwable: Throwable?) = logErrorWithThrowable(tag, msg, throwable)

    /**
     * The two-argument log writes at debug level, while the three-argument log below writes at
     * info.
     */
    @JvmStatic
    fun log(tag: String, msg: String) = logDebug(tag, msg)

    /** (text, value, tag): logs the text followed by the value. */
    @JvmStatic
    fun log(text: String, value: Any?, tag: String) = logInfo(tag, text + value)

    /** Verbose lines are dropped on user builds. */
    @JvmStatic
    fun verbose(tag: String, msg: String) {
        if (!isUserBuild()) {
            Log.v(logTagPrefix + tag, msg)
        }
    }

    @JvmStatic
    fun logVerbose(tag: String, msg: String) = verbose(tag, msg)

    /**
     * isReleaseBuild, isReleaseMode and isDebugLogDisabled are the same user-build check under
     * three names.
     */
    @JvmStatic
    fun isReleaseBuild(): Boolean = isUserBuild()

    @JvmStatic
    fun isReleaseMode(): Boolean = isUserBuild()

    /** Debug detail stays out of the log on user builds. */
    @JvmStatic
    fun isDebugLogDisabled(): Boolean = isUserBuild()

    private const val USER_BUILD_TYPE = "user"

}
