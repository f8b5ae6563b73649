package com.samsung.android.app.calendar.commonlocationpicker

import app.model.SyncRepository
import com.samsung.android.app.reminder.model.repository.DataCallback
import com.samsung.android.app.reminder.model.repository.ReminderCallback
import com.samsung.android.app.reminder.model.type.Reminder

/**
 * The reminder callback SyncRepository.attachWebCard hands to the save: the saved reminder goes on
 * to the sync caller's callback, when there is one.
 */
class SyncCallbackAdapter(
    val repository: SyncRepository,
    val requestType: DataCallback.RequestType,
    val callback: ReminderCallback?
) : ReminderCallback {

    override fun onReminder(cloneReminder: Reminder) {
        callback?.onReminder(cloneReminder)
    }
}
