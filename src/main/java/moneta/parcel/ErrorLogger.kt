package moneta.parcel

import app.log2.AppLogger

/**
 * Logs a message made of a fixed text and a value under a tag: (text, value, tag). The error
 * names write at error level, logDebug at debug level and the others at info level.
 */
object ErrorLogger {
    private fun join(text: String?, value: Any?): String = text.orEmpty() + value

    @JvmStatic
    fun logError(text: String?, value: Any?, tag: String?) = AppLogger.logError(tag, join(text, value))

    @JvmStatic
    fun report(text: String?, value: Any?, tag: String?) = logError(text, value, tag)

    @JvmStatic
    fun logException(text: String?, value: Any?, tag: String?) = logError(text, value, tag)

    @JvmStatic
    fun ErrorPsLog(text: String?, value: Any?, tag: String?) = logError(text, value, tag)

    @JvmStatic
    fun logDebug(text: String?, value: Any?, tag: String?) = AppLogger.logDebug(tag, join(text, value))

    @JvmStatic
    fun log(text: String?, value: Any?, tag: String?) = AppLogger.logInfo(tag, join(text, value))

    @JvmStatic
    fun logWithTag(text: String?, value: Any?, tag: String?) = log(text, value, tag)

    @JvmStatic
    fun logMessage(text: String?, value: Any?, tag: String?) = log(text, value, tag)

    @JvmStatic
    fun logTagged(text: String?, value: Any?, tag: String?) = log(text, value, tag)

    @JvmStatic
    fun logConcat(text: String?, value: Any?, tag: String?) = log(text, value, tag)

    @JvmStatic
    fun logWithValue(text: String?, value: Any?, tag: String?) = log(text, value, tag)
}
