/*
 * Once a reminder uuid is known, asks the owner's map model for the latest location with a timeout
 * and, on success, updates that reminder with the fix. Errors go through StreamCloser to
 * RetryLocationFallback, which creates an empty reminder instead.
 */
package app.reminder.create2

import android.content.Context
import android.os.Bundle
import app.parking.location.StreamCloser
import callbacks.ReminderCallback as ResultCallback
import io.reactivex.internal.observers.ConsumerSingleObserver
import java.util.concurrent.TimeUnit

internal class UuidLocationHandler(
    private val context: Context,
    private val bundle: Bundle,
    private val callback: ResultCallback,
    private val owner: ParkingReminderCreator,
) : (String) -> Unit {
    override fun invoke(uuid: String) {
        // mapModel must be set before invoke; a null model throws NullPointerException.
        val latestCurrentLocation = this.owner.mapModel!!.latestCurrentLocation
        val unit = TimeUnit.SECONDS
        val single = latestCurrentLocation.withTimeout()
        val observer = ConsumerSingleObserver(
            UpdateParkingReminder(owner, bundle, context, uuid)::invoke,
            StreamCloser(RetryLocationFallback(context, bundle, callback, owner)),
        )
        single.subscribe(observer)
        owner.disposables.add(observer)
    }
}
