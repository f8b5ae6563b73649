/*
 * Records the saved reminder's id into a caller-supplied AtomicLong, converted with toLong, so the
 * value outlives the callback; later calls overwrite it.
 */
package com.samsung.android.app.reminder.data.provider

import com.samsung.android.app.reminder.model.repository.ReminderCallback
import com.samsung.android.app.reminder.model.type.Reminder
import java.util.concurrent.atomic.AtomicLong

internal class ReminderIdCapture(private val savedId: AtomicLong) : ReminderCallback {
    override fun onReminder(savedReminder: Reminder) {
        savedId.set(savedReminder.id.toLong())
    }
}
