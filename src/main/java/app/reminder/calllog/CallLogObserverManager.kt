/*
 * Holds the single call-log observer reference and removes it from the content resolver once no
 * active call reminder is left, running each check under one lock.
 */
package app.reminder.calllog

import android.content.Context
import repositories.RepositoryProvider
import app.log2.AppLogger
import repository.ReminderRepository

object CallLogObserverManager {
    /**
     * Shared by all callers; unregister reads and clears it only inside the lock.
     */
    var observer: CallLogObserver? = null
    var registered = false
    val LOCK = Any()
    fun unregister(context: Context, source: String) {
        synchronized(LOCK) {
            // The warning does not stop the method; the active-reminder check still runs.
            if (!registered) {
                AppLogger.logWarn(
                    "CallLogObserverManager", "[unregister] observer is not registered"
                )
            }
            val repository = RepositoryProvider.getReminderRepository(context) as ReminderRepository
            val activeCallReminders = repository.getActiveCallReminders()
            // The observer survives while any active call reminder exists; with 2 left it only
            // logs the count and stays registered.
            if (activeCallReminders.isEmpty()) {
                AppLogger.logInfo(
                    "CallLogObserverManager",
                    "[unregister] call log observer ($source) " + observer
                )
                observer?.let { context.contentResolver.unregisterContentObserver(it) }
                observer = null
                registered = false
            } else {
                AppLogger.logInfo(
                    "CallLogObserverManager",
                    "[unregister] Keep observer for ${activeCallReminders.size} Reminders: $observer"
                )
            }
        }
    }
}
