/*
 * Finishes creating an empty parking reminder once the repository returns the saved copy. It logs
 * the save, sends a JSON description built from the saved reminder and the bundle to the result
 * callback, and completes the Single with the saved uuid.
 */
package app.reminder.create2

import android.content.Context
import android.os.Bundle
import app.analytics.ReminderToaster
import app.log3.WelnetixUtils
import app.parking.ParkingReminderHelper
import io.reactivex.SingleEmitter as LocationCallback
import callbacks.ReminderCallback as ResultCallback
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.model.repository.ReminderCallback
import com.samsung.android.app.reminder.model.type.Reminder

internal class SavedReminderCallback(
    private val reminder: Reminder,
    owner: ParkingReminderCreator,
    private val context: Context,
    private val bundle: Bundle,
    private val callback: ResultCallback,
    private val emitter: LocationCallback<String>,
) : ReminderCallback {
    override fun onReminder(savedReminder: Reminder) {
        WelnetixUtils.logInfo("[CREATE PARKING REMINDER] Succeed to create Empty Reminder")
        // Logged with the reminder passed at construction, not the saved copy received here.
        ReminderToaster.logSave(
            R.string.google_toast_alert_added, reminder, null, true,
            null, false, false, 0, "9", null,
        )
        val uuid = savedReminder.uuid
        WelnetixUtils.logInfo("[CREATE PARKING REMINDER] Created Uuid($uuid)")

        val result = ParkingReminderHelper.buildParkingJson(context, savedReminder, bundle)
        WelnetixUtils.logDebugIfEnabled("[CREATE PARKING REMINDER] Result: $result")

        // The caller gets the JSON before the Single completes with the uuid.
        callback.onResult(result.toString())
        emitter.onSuccess(uuid)
    }
}
