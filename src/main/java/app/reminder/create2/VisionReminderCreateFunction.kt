/*
 * Final step of the vision chain: saves the built reminder through the repository. Success and
 * failure each get their own callback, and both of them report to the caller's callback.
 */
package app.reminder.create2

import android.content.Context
import android.os.Bundle

import repository.ReminderRepository

import com.samsung.android.app.reminder.model.type.Reminder

import callbacks.ReminderCallback

import repositories.RepositoryProvider

class VisionReminderCreateFunction(
    val context: Context,
    val parentTask: VisionReminderCreator,
    val bundle: Bundle,
    val callback: ReminderCallback): (Reminder?) -> Unit {

        override fun invoke(reminder: Reminder?) {
            ((RepositoryProvider.getReminderRepository(context)) as ReminderRepository).addReminder(context,
                reminder!!,
                VisionReminderSuccessCallback(reminder, parentTask, context, bundle, callback),
                VisionReminderFailureCallback(parentTask, bundle, callback))
        }

}
