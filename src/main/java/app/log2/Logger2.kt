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

    private const val USER_BUILD_TYPE = "user"

}
