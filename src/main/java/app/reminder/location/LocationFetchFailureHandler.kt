/*
 * Error callback for the current-location fetch. It logs the throwable, writes error reason -5
 * into the reminder bundle and saves the reminder without location data.
 */
package app.reminder.location

import android.content.Context
import android.os.Bundle
import saver.ReminderSaver
import app.log3.WelnetixUtils
import callbacks.ReminderCallback
class LocationFetchFailureHandler(
    private val bundle: Bundle,
    currentLocationHandler: CurrentLocationHandler,
    private val context: Context,
    private val callback: ReminderCallback,
) : Function1<Any, Unit> {
    override fun invoke(data: Any) {
        // Callers pass a Throwable, either an Rx error or the IllegalStateException for a missing
        // map model; anything else would throw ClassCastException here.
        val throwable = data as Throwable
        WelnetixUtils.logError("[CREATE/EDIT REMINDER HANDLER] Fail to get current Location: $throwable")

        bundle.putInt("SaveErrorReason", -5)
        return ReminderSaver.save(context, bundle, null, callback)
    }
}
