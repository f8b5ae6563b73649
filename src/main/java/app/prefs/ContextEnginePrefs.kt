/*
 * Opens the private context engine SharedPreferences file through the application context from
 * AppContextHolder, so callers need no Context.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences
import appcontext.AppContextHolder

object ContextEnginePrefs {
inline fun getContextEnginePrefs(): SharedPreferences {
    val prefs = AppContextHolder.getAppContext()
        .getSharedPreferences("com.samsung.android.app.reminder_context_engine", Context.MODE_PRIVATE)
    return prefs
}
}
