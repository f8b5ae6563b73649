/*
 * Watches the call log on the main thread and, on each change, reads the newest call entry, looks
 * up recent call reminders for its number and hands the matches to a ReminderCallback that
 * completes them. onChange runs completeCallReminders and then asks CallLogObserverManager to drop
 * the observer. The callback asks again after its asynchronous work, and the manager keeps the
 * observer while active call reminders remain.
 */
package app.reminder.calllog

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.CallLog
import appcontext.AppContextHolder
import repositories.RepositoryProvider
import app.log2.AppLogger
import repository.ReminderRepository
import app.util4.ExceptionLog
import java.io.IOException

class CallLogObserver(val source: String) : ContentObserver(Handler(Looper.getMainLooper())) {

    /**
     * Taken from the application-wide holder at construction; ReminderCallback reads it back
     * through its owner.
     */
    val context: Context = AppContextHolder.get()

    override fun onChange(selfChange: Boolean, uri: Uri?) {
        val source = source
        AppLogger.logInfo("CallLogObserver", "[onChange] call log updated ($source)")
        // Any exception from the permission check, the query or the repository is logged here, and
        // on that path the observer is not unregistered.
        try {
            completeCallReminders()
            val context = context
            CallLogObserverManager.unregister(context, source)
        } catch (e: Exception) {
            ExceptionLog.logException(e, "[onChange] e: ", "CallLogObserver")
            return
        }
    }

    @Throws(IOException::class)
    fun completeCallReminders() {
        val context = context
        if (context.checkSelfPermission(Manifest.permission.READ_CALL_LOG) !=
            PackageManager.PERMISSION_GRANTED
        ) {
            AppLogger.logWarn(
                "CallLogObserver", "[completeCallReminders] permission is not granted"
            )
            return
        }
        // The limit parameter asks the provider for a single row, and the selection keeps entries
        // dated no later than now, so a call stamped 5 ms in the future is skipped.
        val build = CallLog.Calls.CONTENT_URI.buildUpon().appendQueryParameter("limit", "1")
        val uri = build.build()
        val timeString = "date <= ${System.currentTimeMillis()}"
        val contentResolver = context.contentResolver
        val projection = CALL_LOG_PROJECTION
        val cursor = contentResolver.query(uri, projection, timeString, null, null)
        cursor?.use { c ->
            while (c.moveToNext()) {
                val typeIndex = c.getColumnIndexOrThrow("type")
                val type = c.getInt(typeIndex)
                // Only type 2 entries go on to the reminder lookup; any other type is logged and
                // ends the loop.
                if (type != 2) {
                    AppLogger.logInfo("CallLogObserver", "Ignore type: $type")
                    break
                }
                val numberIndex = c.getColumnIndexOrThrow("number")
                // A null number throws here, and onChange catches it.
                val number = c.getString(numberIndex)!!
                val repository = RepositoryProvider.getReminderRepository(context) as ReminderRepository
                // The lookup reports back through ReminderCallback.onSuccess with this observer as
                // owner, so the callback can reach context and source.
                repository.getRecentCallReminders(number, ReminderCallback(this))
            }
        }
    }

    companion object {
        @JvmField
        val CALL_LOG_PROJECTION = arrayOf("date", "type", "number")
    }
}
