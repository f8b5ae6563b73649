package app.reminder.create2

import android.content.Context
import android.os.Bundle
import app.log3.WelnetixUtils
import app.parking.ParkingReminderHelper
import callbacks.ReminderCallback as ResultCallback
import com.samsung.android.app.reminder.model.repository.ActionCallback
import com.samsung.android.app.reminder.model.type.Reminder
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import repositories.RepositoryProvider
import repository.ReminderRepository

/**
 * Saves the parking reminder that has no location yet once subscribed. SavedReminderCallback
 * answers the caller and emits the new uuid; when the save fails the caller gets the empty
 * parking result instead.
 */
internal class DialogViewCallbacks(
    private val context: Context,
    private val reminder: Reminder,
    private val owner: ParkingReminderCreator,
    private val bundle: Bundle,
    private val callback: ResultCallback,
) : SingleOnSubscribe<String> {
    override fun subscribe(emitter: SingleEmitter<String>) {
        (RepositoryProvider.getReminderRepository(context) as ReminderRepository).addReminder(
            context,
            reminder,
            SavedReminderCallback(reminder, owner, context, bundle, callback, emitter),
            ActionCallback {
                WelnetixUtils.logError("[CREATE PARKING REMINDER] Fail to create Empty Reminder")
                callback.onResult(ParkingReminderHelper.buildEmptyParkingJson(bundle).toString())
                emitter.tryOnError(IllegalStateException("Fail to create Empty Reminder"))
            },
        )
    }
}
