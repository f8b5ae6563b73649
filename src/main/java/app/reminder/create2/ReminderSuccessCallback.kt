/*
 * Bridges the repository's reminder callback to a Single emitter. The saved reminder is turned
 * into parking JSON, and the Single completes with that string.
 */
package app.reminder.create2

import android.content.Context
import android.os.Bundle

import app.parking.ParkingReminderHelper

import com.samsung.android.app.reminder.model.repository.ReminderCallback
import com.samsung.android.app.reminder.model.type.Reminder

import io.reactivex.SingleEmitter as LocationCallback

class ReminderSuccessCallback(parent: ParkingReminderFromGeoPoint, context: Context, bundleData: Bundle, emitter: LocationCallback<String>): ReminderCallback {

    val context = context
    val bundle = bundleData
    val emitter = emitter

    override fun onReminder(reminder: Reminder?) {
        var json =
            ParkingReminderHelper.buildParkingJson(context, reminder!!, bundle)
        emitter.onSuccess(json.toString())

    }

}
