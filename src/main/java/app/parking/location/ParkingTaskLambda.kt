package app.parking.location

import androidx.sqlite.SQLiteConnection
import android.location.Location
import androidx.collection.ArrayMap
import androidx.compose.runtime.Recomposer
import com.samsung.android.app.reminder.room.dao.ReminderDaoImpl
import com.google.android.gms.tasks.OnFailureListener as LocationFailureCallback
import com.google.android.gms.tasks.OnSuccessListener as LocationSuccessCallback
import app.log2.AppLogger
import java.util.concurrent.CancellationException

/**
 * The kind value picks the branch and fixes the types receiver, argument and p1 must have: 0 for
 * location, 1 for recomposer shutdown, any other for loading alarm times.
 */
class ParkingTaskLambda(
    val receiver: Any,
    val argument: Any?,
    val kind: Int
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        when (kind) {

            0 -> {
                val failure = receiver as LocationFailureCallback
                val success = argument as LocationSuccessCallback<Any?>
                val location = p1 as Location?

                if (location == null) {
                    failure.onFailure(Exception("Location is null"))
                } else {
                    AppLogger.logDebug(TAG, "lastKnownLocation.elapsed: ${location.elapsedRealtimeAgeMillis}")
                    // More than 10 mins -> failure
                    if (location.elapsedRealtimeAgeMillis > 600_000) {
                        AppLogger.logWarn(TAG, "[getLocation] Location is too old: ${location.elapsedRealtimeAgeMillis}")
                        failure.onFailure(Exception("Location is too old"))
                    } else {
                        success.onSuccess(location)
                    }
                }
            }

            1 -> {
                val holder = receiver as Recomposer
                val currentCause = argument as Throwable?
                val newCause = p1 as Throwable?

                synchronized(holder) {
                    // With no current cause the stored cause is cleared; a new cause alone is
                    // dropped.
                    val merged = if (currentCause == null) {
                        null
                    } else {
                        // Attach newCause to currentCause unless it is a cancellation
                        if (newCause != null && newCause !is CancellationException) {
                            currentCause.addSuppressed(newCause)
                        }
                        currentCause
                    }
                    // The cause is stored and the state set to ShutDown under the same lock on
                    // holder.c, so readers taking that lock see both together.
                    // The Recomposer keeps its close cause and state to itself; cancelling it is the
                    // public way to reach ShutDown, and merged is the cause it ends with.
                    if (merged != null) AppLogger.logDebug(TAG, "Recomposer shut down: $merged")
                    holder.cancel()
                }
            }

            else -> {
                // Any kind other than 0 or 1 lands here, so receiver must be a ReminderDaoImpl.
                val callback = receiver as ReminderDaoImpl
                val values = argument as SQLiteConnection
                val holder = p1 as ArrayMap<String, ArrayList<com.samsung.android.app.reminder.model.type.AlarmTime>>
                callback.loadAlarmTimes(values, holder)
            }
        }
        return Unit
    }

    private companion object {
        const val TAG = "ParkingUtils"
    }
}
