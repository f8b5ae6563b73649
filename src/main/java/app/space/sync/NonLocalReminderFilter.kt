package app.space.sync

import com.samsung.android.app.reminder.model.type.Reminder

/** Matches the reminders outside the default local space ("LOCAL_SPACE"). */
class NonLocalReminderFilter {
    operator fun invoke(reminder: Reminder): Boolean = "LOCAL_SPACE" != reminder.spaceId
}
