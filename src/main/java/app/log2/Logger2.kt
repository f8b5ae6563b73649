package app.log2

import android.os.Build
import android.util.Log
import logging.SecondaryLogger
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

object Logger2 {
    @JvmField
    var logTagPrefix = ""

    @JvmField
    val dateFormat: SimpleDateFormat =
        SimpleDateFormat("yyMMdd_HH:mm:ss.SSS", Locale.getDefault())

    @JvmStatic
    fun logDebug(str: String, str2: String) {
        Log.d(logTagPrefix+str, str2)
    }

    @JvmStatic
    fun logError(str: String, str2: String) {
        Log.e(logTagPrefix + str, str2)
    }

    @JvmStatic
    fun logErrorWithThrowable(str: String, str2: String, th: Throwable?) {
        Log.e(logTagPrefix + str, str2, th)
    }

    @JvmStatic
    fun logException(str: String, str2: String, th: Throwable?) {
        logErrorWithThrowable(str, str2, th)
    }

    @JvmStatic
    fun formatDate(j: Long): String {
        val format: String
        // SimpleDateFormat is not thread-safe, so all formatting shares this lock.
        synchronized(dateFormat) { format = dateFormat.format(j) }
        return format
    }

    @JvmStatic
    fun logInfo(str: String, str2: String) {
        Log.i(logTagPrefix + str, str2)
    }

    @JvmStatic
    fun logPrefixedDebug(str: String, str2: String) {
        SecondaryLogger.instance.debug(logTagPrefix + str, str2)
    }

    @JvmStatic
    fun isUserBuild(): Boolean {
        return USER_BUILD_TYPE == Build.TYPE
    }

    @JvmStatic
    fun logWarn(str: String, str2: String) {
        Log.w(logTagPrefix + str, str2)
    }

    @JvmStatic
    fun logPrefixedInfo(str: String, str2: String) {
        SecondaryLogger.instance.info(logTagPrefix + str, str2)
    }

    @JvmStatic
    fun logWithTime(rootTag: String, msgTime: Long, msg: String) {
        val cal  = Calendar.getInstance()
        cal.timeInMillis = msgTime
        // Calendar.time formats in the default time zone, not with dateFormat.
        logInfo(rootTag, "$msg :: ${cal.time}");
    }

    // The other names callers use for the same levels.

    @JvmStatic
    fun info(str: String, str2: String) = logInfo(str, str2)

    @JvmStatic
    fun i(str: String, str2: String) = logInfo(str, str2)

    @JvmStatic
    fun debug(str: String, str2: String) = logDebug(str, str2)

    @JvmStatic
    fun d(str: String, str2: String) = logDebug(str, str2)

    @JvmStatic
    fun warn(str: String, str2: String) = logWarn(str, str2)

    @JvmStatic
    fun w(str: String, str2: String) = logWarn(str, str2)

    @JvmStatic
    fun logWarning(str: String, str2: String) = logWarn(str, str2)

    @JvmStatic
    fun error(str: String, str2: String) = logError(str, str2)

    @JvmStatic
    fun e(str: String, str2: String) = logError(str, str2)

    @JvmStatic
    fun logE(str: String, str2: String) = logError(str, str2)

    /** (throwable, tag, message): the message and the throwable's stack go out at error level. */
    @JvmStatic
    fun error(th: Throwable?, str: String, str2: String) = logErrorWithThrowable(str, str2, th)

    @JvmStatic
    fun exception(str: String, str2: String, th: Throwable?) = logErrorWithThrowable(str, str2, th)

    @JvmStatic
    fun log(str: String, str2: String) = logDebug(str, str2)

    /** (text, value, tag): logs the text followed by the value. */
    @JvmStatic
    fun log(text: String, value: Any?, tag: String) = logInfo(tag, text + value)

    /** Verbose lines are dropped on user builds. */
    @JvmStatic
    fun verbose(str: String, str2: String) {
        if (!isUserBuild()) {
            Log.v(logTagPrefix + str, str2)
        }
    }

    @JvmStatic
    fun logVerbose(str: String, str2: String) = verbose(str, str2)

    @JvmStatic
    fun isReleaseBuild(): Boolean = isUserBuild()

    @JvmStatic
    fun isReleaseMode(): Boolean = isUserBuild()

    /** Debug detail stays out of the log on user builds. */
    @JvmStatic
    fun isDebugLogDisabled(): Boolean = isUserBuild()

    private const val USER_BUILD_TYPE = "user"

}
