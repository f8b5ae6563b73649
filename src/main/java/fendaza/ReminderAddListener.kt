/*
 * ReminderCallback that stores the add view type resolved from each reminder in the DetailActivity
 * intent under "add_view_type", replacing any earlier value.
 */
package fendaza

import com.samsung.android.app.reminder.model.repository.ReminderCallback
import com.samsung.android.app.reminder.model.type.Reminder
import com.samsung.android.app.reminder.ui.detail.add.viewholders.AddViewTypeResolver
import com.samsung.android.app.reminder.ui.detail.detail.DetailActivity

class ReminderAddListener(val activity: DetailActivity) : ReminderCallback {
    override fun onReminder(reminder: Reminder) {
        activity.intent.putExtra("add_view_type", AddViewTypeResolver.resolve(reminder, 1))
    }
}
