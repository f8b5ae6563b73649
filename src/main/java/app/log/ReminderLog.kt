package app.log

import app.log2.Logger2

/**
 * Short-name tag-and-message logging of the Gear service code (i, w, e), written through Logger2.
 */
object ReminderLog {
    @JvmStatic
    fun i(tag: String, msg: String) = Logger2.logInfo(tag, msg)

    @JvmStatic
    fun w(tag: String, msg: String) = Logger2.logWarn(tag, msg)

    @JvmStatic
    fun e(tag: String, msg: String) = Logger2.logError(tag, msg)
}
