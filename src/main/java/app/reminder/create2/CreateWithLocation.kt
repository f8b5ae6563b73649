/*
 * When a location fix arrives, writes it into the shared bundle, builds a new Reminder from that
 * bundle, and saves it through a Single that runs on the io scheduler. Success goes through
 * ComposeConsumer to a ParkingReminderResultCallback, and failure goes to ParkingReminderCallback;
 * both wrap the same result callback. The observer is added to the owner's disposables so the
 * owner can cancel the work.
 */
package app.reminder.create2

import android.content.Context
import android.os.Bundle
import app.parking.ParkingReminderHelper
import repositories.RepositoryProvider
import callbacks.ReminderCallback as ResultCallback
import io.reactivex.schedulers.Schedulers
import com.samsung.android.app.reminder.model.type.Reminder
import com.samsung.android.app.reminder.room.dao.ParkingReminderCallback
import com.samsung.android.app.reminder.ui.list.main.ComposeConsumer
import com.samsung.android.libcalendar.common.location.Coordinates
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.operators.single.SingleCreate

internal class CreateWithLocation(
    private val context: Context,
    private val bundle: Bundle,
    private val callback: ResultCallback,
    private val owner: ParkingReminderCreator,
) : (Coordinates) -> Unit {
    override fun invoke(coordinates: Coordinates) {
        // Runs before setReminderContents so the bundle already holds this fix when the reminder
        // is filled from it.
        ParkingReminderCreator.fillLocationInfo(coordinates, bundle, context)

        val repository = RepositoryProvider.getReminderRepository(context)
        val reminder = Reminder()
        ParkingReminderHelper.setReminderContents(context, reminder, bundle)
        val single = SingleCreate(CreateReminderSource(repository, context, reminder, owner, bundle))
            .subscribeOn(Schedulers.io())
        val observer = ConsumerSingleObserver(
            ComposeConsumer(ParkingReminderResultCallback(this.callback)),
            ParkingReminderCallback(
                owner,
                bundle,
                this.callback
            )::invoke,
        )
        single.subscribe(observer)

        owner.disposables.add(observer)
    }
}
