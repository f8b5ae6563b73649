/*
 * Helpers that log a message plus an argument as a warning and read an intent's action after null
 * checks.
 */
package app.reminder.calllog

import android.content.Context
import android.content.Intent
import app.log2.AppLogger
import kotlin.jvm.internal.Intrinsics

object LogUtils {
    @JvmStatic
    fun logMessage(message: String, arg: String?, tag: String) {
        // A null arg is joined as the text "null".
        AppLogger.logWarn(tag, message + arg)
    }

    // Checks both arguments under the given parameter names before reading the action.
    @JvmStatic
    fun getIntentAction(
        context: Context?, intent: Intent?, contextName: String, intentName: String
    ): String? {
        Intrinsics.checkNotNullParameter(context, contextName)
        Intrinsics.checkNotNullParameter(intent, intentName)
        // A null intent has already thrown on the check above, so this assertion cannot fail.
        return intent!!.action
    }

}
