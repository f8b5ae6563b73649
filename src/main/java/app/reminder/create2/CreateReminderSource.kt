package app.reminder.create2

import android.content.Context
import android.os.Bundle
import com.samsung.android.app.reminder.model.repository.ListenerMarker
import com.samsung.android.app.reminder.model.type.Reminder
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import repository.ReminderRepository

/**
 * Saves the parking reminder built with its location once subscribed; the Single emits the
 * parking JSON of the saved reminder (ReminderSuccessCallback2) or fails when the save fails.
 */
internal class CreateReminderSource(
    private val repository: ListenerMarker,
    private val context: Context,
    private val reminder: Reminder,
    private val owner: ParkingReminderCreator,
    private val bundle: Bundle,
) : SingleOnSubscribe<String> {
    override fun subscribe(emitter: SingleEmitter<String>) {
        (repository as ReminderRepository).addReminder(
            context,
            reminder,
            ReminderSuccessCallback2(reminder, owner, context, bundle, emitter),
            EmitterErrorCallback(emitter),
        )
    }
}
