/*
 * Runs after a reminder is saved. It logs the save through ReminderToaster using the reminder
 * given at construction, then completes the Single with a JSON string built from the saved
 * reminder and the bundle.
 */
package app.reminder.create2

import android.content.Context
import android.os.Bundle
import app.analytics.ReminderToaster
import app.parking.ParkingReminderHelper
import io.reactivex.SingleEmitter as LocationCallback
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.model.repository.ReminderCallback
import com.samsung.android.app.reminder.model.type.Reminder

internal class ReminderSuccessCallback2(
    private val reminder: Reminder,
    owner: ParkingReminderCreator,
    private val context: Context,
    private val bundle: Bundle,
    private val emitter: LocationCallback<String>,
) : ReminderCallback {
    override fun onReminder(savedReminder: Reminder?) {
        ReminderToaster.logSave(
            R.string.google_toast_alert_added, reminder, null, true,
            null, false, false, 0, "9", null,
        )
        // The saved reminder must be non-null; a null throws NullPointerException, and onSuccess
        // is not reached.
        val finalJson = ParkingReminderHelper.buildParkingJson(context, savedReminder!!, bundle).toString()
        emitter.onSuccess(finalJson)
    }
}
