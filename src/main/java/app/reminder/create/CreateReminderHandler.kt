/*
 * Stamps a new reminder with the default storage group ID, space ID and group type read from
 * preferences, then hands it to the repository's addReminder with a success and a failure callback
 * that both report through responseCallback. The preferences are read first because the repository
 * receives the reminder already carrying these values.
 */
package app.reminder.create

import android.content.Context
import android.os.Bundle
import callbacks.ReminderCallback
import com.samsung.android.app.reminder.base.utils.PreferenceUtils
import com.samsung.android.app.reminder.model.type.Reminder
import helper.ReminderHelper
import repositories.RepositoryProvider
import repository.ReminderRepository

class CreateReminderHandler : ReminderHelper() {
    override fun handle(
        context: Context,
        reminder: Reminder,
        bundle: Bundle,
        responseCallback: ReminderCallback,
    ) {
        // A value stored under this key with another type makes getString throw
        // ClassCastException; the catch returns the same fallback as a missing key. The space ID
        // below is read the same way.
        val defaultGroupId = PreferenceUtils.getPreferences(context).run {
            try {
                getString("settings_default_storage_group_id", "LOCAL_GROUP")
            } catch (e: ClassCastException) {
                "LOCAL_GROUP"
            }
        }
        reminder.groupId = defaultGroupId

        val defaultSpaceId = PreferenceUtils.getPreferences(context).run {
            try {
                getString("settings_default_storage_space_id", "LOCAL_SPACE")
            } catch (e: ClassCastException) {
                "LOCAL_SPACE"
            }
        }
        reminder.spaceId = defaultSpaceId

        reminder.groupType = PreferenceUtils.getPreferences(context).getInt(
            "settings_default_storage_group_type", 0
        )

        val repository = RepositoryProvider.getReminderRepository(context)
        val addCallback =
            CreateReminderCallback(reminder, bundle, this, context, responseCallback)
        val errorCallback =
            CreateReminderFailureCallback(this, bundle, responseCallback)
        (repository as ReminderRepository).addReminder(
            context, reminder, addCallback, errorCallback
        )
    }
}
