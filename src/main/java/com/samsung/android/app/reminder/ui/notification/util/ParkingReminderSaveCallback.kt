/*
 * Reacts to a finished parking reminder save by posting parking notification 15 with the parking
 * key, the saved reminder's uuid and the address. It then shows a toast on the main thread. Both
 * steps read their context from the shared ContextHolder at call time.
 */
package com.samsung.android.app.reminder.ui.notification.util

import android.os.Bundle
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.model.repository.ReminderCallback
import com.samsung.android.app.reminder.model.type.Reminder
import com.samsung.android.app.reminder.ui.common.utils.ShowToastConsumer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger
import app.reminder.notify.ParkingReminderNotification
import java.util.Optional

class ParkingReminderSaveCallback(
    val keyParking: String,
    val contextHolder: ContextHolder,
    val reminder: Reminder,
    val address: String
): ReminderCallback {

    /**
     * The uuid comes from the reminder given to the constructor; the reminder argument passed to
     * this callback is not read.
     */
    override fun onReminder(reminder: Reminder?) {
        Logger.logInfo("o", "save parking reminder : $keyParking")
        val context = contextHolder.context
        val uuid = this.reminder.uuid
        val parkingReminderNotification = ParkingReminderNotification(context)
        parkingReminderNotification.contentText = ""
        parkingReminderNotification.notificationId = 15
        parkingReminderNotification.title =
            context.resources.getString(R.string.parking_reminder_toast_0)
        parkingReminderNotification.keyParking = keyParking
        parkingReminderNotification.uuid = uuid
        parkingReminderNotification.contentText = address
        parkingReminderNotification.extras =
            Bundle()
        parkingReminderNotification.buildNotification()
        parkingReminderNotification.show()
        // The toast runs on the main dispatcher. Optional hands the context to ShowToastConsumer
        // only when the holder's context is non-null.
        CoroutineScope(Dispatchers.Main).launch {
            val managerContext = contextHolder.context
            Optional.ofNullable(managerContext).ifPresent(
                ShowToastConsumer(
                    managerContext
                )
            )
        }
    }

}
