package app.reminder.create2

import android.content.Context
import android.os.Bundle
import com.samsung.android.app.reminder.model.repository.ListenerMarker
import com.samsung.android.app.reminder.model.type.Reminder
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import repository.ReminderRepository

/**
 * Saves the parking reminder made from a photo's geo point once subscribed; the Single emits the
 * parking JSON of the saved reminder (ReminderSuccessCallback) or fails when the save fails.
 */
internal class ParkingReminderSource(
    private val repository: ListenerMarker,
    private val context: Context,
    private val reminder: Reminder,
    private val parent: ParkingReminderFromGeoPoint,
    private val bundle: Bundle,
) : SingleOnSubscribe<String> {
    override fun subscribe(emitter: SingleEmitter<String>) {
        (repository as ReminderRepository).addReminder(
            context,
            reminder,
            ReminderSuccessCallback(parent, context, bundle, emitter),
            EmitterErrorCallback(emitter),
        )
    }
}
