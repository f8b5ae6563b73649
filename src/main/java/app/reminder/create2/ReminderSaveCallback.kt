/*
 * Reacts to a delivered reminder by filling it from the bundle and saving it through the
 * repository, then completes a Single with the saved reminder's uuid. Save errors go to
 * EmitterErrorCallback on the same emitter, so the Single ends through one path or the other.
 */
package app.reminder.create2

import android.content.Context
import android.os.Bundle
import repository.ReminderRepository
import app.parking.ParkingReminderHelper
import io.reactivex.SingleEmitter as LocationCallback
import app.log3.WelnetixUtils
import com.samsung.android.app.reminder.model.repository.ListenerMarker
import com.samsung.android.app.reminder.model.repository.ReminderCallback
import com.samsung.android.app.reminder.model.type.Reminder

internal class ReminderSaveCallback(
    owner: ParkingReminderCreator,
    private val context: Context,
    private val bundle: Bundle,
    private val repository: ListenerMarker,
    private val emitter: LocationCallback<String>,
) : ReminderCallback {
    override fun onReminder(reminder: Reminder?) {
        // A null reminder throws NullPointerException here, before anything is saved; a repository
        // that is not a ReminderRepository throws ClassCastException.
        ParkingReminderHelper.setReminderContents(context, reminder!!, bundle)
        (repository as ReminderRepository).addReminder(
            context,
            reminder,
            ReminderCallback { saved -> WelnetixUtils.logInfo("[CREATE PARKING REMINDER] Update Saved Reminder has succeeded"); emitter.onSuccess(saved.uuid) },
            EmitterErrorCallback(emitter),
        )
    }
}
