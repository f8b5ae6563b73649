/*
 * Logs a slice of a throwable's cause stack trace under a category the caller chooses. When there
 * is no throwable or no cause, it logs an error under DebugUtils instead. The ErrorLogger object
 * forwards to the top-level function so Java can call it statically.
 */
package com.samsung.android.app.reminder.base.utils

import app.log2.AppLogger

fun printThrowableCause(skip: Int, category: String, t: Throwable?) {
    if (t != null) {
        val cause = t.cause
        if (cause != null) {
            val trace = cause.getStackTrace()
            if (trace != null) {
                val count = androidx.core.math.MathUtils.clamp(3, 3, trace.size - 1)
                // Printing starts at frame 3 and stops before frame skip + 3, with both bounds
                // clamped to the last index; for a 10-frame trace and skip 4, frames 3 to 6 are
                // printed.
                val limit = androidx.core.math.MathUtils.clamp(skip + 3, 3, trace.size - 1)
                AppLogger.logInfo(category, "------------------------------------")
                for (index in count until limit) {
                    AppLogger.logInfo(category, "### " + trace[index])
                }
                return
            }
            AppLogger.logError("DebugUtils", "cannot printStackTrace")
            return
        }
    }
    AppLogger.logError("DebugUtils", "cannot printThrowableCause $t")
}

/** Java and qualified callers reach printThrowableCause through this object. */
object ErrorLogger {
    @JvmStatic
    fun printThrowableCause(skip: Int, category: String, t: Throwable?) =
        com.samsung.android.app.reminder.base.utils.printThrowableCause(skip, category, t)

    /** Same as printThrowableCause: (frames to print, log category, throwable). */
    @JvmStatic
    fun log(skip: Int, category: String, t: Throwable?) = printThrowableCause(skip, category, t)
}
