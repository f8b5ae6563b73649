/*
 * Receives the reminders found for the requested ids and passes them as a set to the repository's
 * uuid request, with a CompleteReminderCallback that sends the reply and the dismiss.
 */
package welnetix.reminder.handler

import android.content.Context
import app.log3.WelnetixUtils
import repository.ReminderRepository
import com.samsung.android.app.reminder.model.repository.ListenerMarker
import com.samsung.android.app.reminder.model.repository.ReminderListCallback
import com.samsung.android.app.reminder.model.type.Reminder
import callbacks.ReminderCallback
import java.util.Arrays
import java.util.HashSet

class CompleteReminderListCallback(
    private val targetIds: List<String>,
    private val repository: ListenerMarker,
    private val callback: ReminderCallback,
    private val context: Context,
) : ReminderListCallback {
    override fun onSuccess(reminders: List<*>?) {
        @Suppress("UNCHECKED_CAST")
        val reminders = reminders as List<Reminder>
        val array: Array<String> = targetIds.toTypedArray()
        // For target ids a and b this gives "[a, b]"; it is used only for logging.
        val idsString = Arrays.toString(array)
        WelnetixUtils.logInfo("[COMPLETE REMINDER HANDLER] Ids: $idsString")
        // The set drops reminders that are equal to each other, so each one is requested once.
        val idSet = HashSet(reminders)

        // The found reminders, not targetIds, become requestedIds, so the later log counts
        // reminders found rather than ids asked for.
        val completeEachCallback = CompleteReminderCallback(
            reminders,
            callback,
            context,
            idSet
        )
        val repositoryInstance = repository
        // The cast below throws ClassCastException if repository is not a ReminderRepository.
        val isAlarm = false
        (repositoryInstance as ReminderRepository).requestRequestsByUuids(idSet, isAlarm, completeEachCallback)
    }
}
