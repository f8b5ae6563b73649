package app.share

import com.samsung.android.app.reminder.model.repository.ReminderCallback
import com.samsung.android.app.reminder.model.type.Reminder

/**
 * The share names an existing reminder (its uuid): the stored reminder is loaded and the shared
 * data is composed onto it and saved.
 */
class ShareRequestCallback(private val presenter: SharePresenter) : ReminderCallback {
    override fun onReminder(reminder: Reminder?) {
        presenter.composeAndSaveInternal(reminder ?: presenter.reminder)
    }
}
