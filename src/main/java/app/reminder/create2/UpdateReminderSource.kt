package app.reminder.create2

import android.content.Context
import android.os.Bundle
import com.samsung.android.app.reminder.model.repository.ListenerMarker
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import repository.ReminderRepository

/**
 * Loads the reminder with this uuid once subscribed; ReminderSaveCallback fills it from the
 * bundle (now holding the location) and saves it, and the Single emits the uuid of the update.
 */
internal class UpdateReminderSource(
    private val repository: ListenerMarker,
    private val uuid: String,
    private val owner: ParkingReminderCreator,
    private val context: Context,
    private val bundle: Bundle,
) : SingleOnSubscribe<String> {
    override fun subscribe(emitter: SingleEmitter<String>) {
        (repository as ReminderRepository).getReminder(
            uuid,
            ReminderSaveCallback(owner, context, bundle, repository, emitter),
            EmitterErrorCallback(emitter),
        )
    }
}
