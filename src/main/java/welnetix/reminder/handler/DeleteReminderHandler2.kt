/*
 * Handles a request that names reminders by a target id string separated by "|". It splits the
 * string into ids and answers with a zero-count success when no ids remain. Otherwise it asks
 * ReminderRepositoryUtils.syncReminders to resolve them, passing CompleteReminderListCallback for
 * found reminders and CompleteReminderNotFound for the other outcome; those callbacks send the
 * reply. A missing params map or a PatternSyntaxException is answered with the base failure
 * result.
 */
package welnetix.reminder.handler

import android.content.Context
import android.os.Bundle
import app.log3.WelnetixUtils
import com.samsung.android.app.reminder.base.constant.WelnetixConstants
import com.samsung.android.app.reminder.model.repository.ReminderRepositoryUtils
import callbacks.ReminderCallback
import repositories.RepositoryProvider
import output.OutputUtils
import reminder.alarm.parser.ParserFactory
import java.util.Arrays
import java.util.HashMap
import java.util.regex.PatternSyntaxException

class DeleteReminderHandler2 : WelnetixActionHandler() {

    override fun execute(context: Context, str: String, bundle: Bundle, callback: ReminderCallback) {
        // The cast is unchecked; the result is null when the bundle has no "params" entry.
        val hashMap = bundle.get("params") as HashMap<String, List<String>>?
        if (hashMap == null) {
            WelnetixUtils.logError("[COMPLETE REMINDER HANDLER] ParamMap doesn't exist")
            callback.onResult(failureResult())
            return
        }
        // Because of orElse(""), targetIds is never null here, so the !! below does not throw.
        val targetIds: String? = ParserFactory.createStringParser(
            WelnetixConstants.DeleteReminderAction.TARGET_ID.value(),
            hashMap
        ).parse().orElse("")
        try {
            val split = Regex("\\|").split(targetIds!!, 0)
            // "a|b|" splits to [a, b, ""], and dropping trailing empties gives [a, b]. "" splits
            // to [""] and becomes an empty list. An empty id in the middle, as in "a||b", is kept.
            val listOf: List<String> = split.dropLastWhile { it.isEmpty() }
            val asList = Arrays.asList(*listOf.toTypedArray())
            if (asList.isEmpty()) {
                WelnetixUtils.logError("[COMPLETE REMINDER HANDLER] Target Id doesn't exist")
                // An empty id list counts as a success with count 0, not as a failure.
                callback.onResult(OutputUtils.buildSuccessResult(0))
                return
            }
            val repository = RepositoryProvider.getReminderRepository(context)
            ReminderRepositoryUtils.syncReminders(
                repository,
                asList,
                CompleteReminderListCallback(
                    asList,
                    repository,
                    callback,
                    context
                ),
                CompleteReminderNotFound(
                    callback,
                    this
                )
            )
        } catch (e: PatternSyntaxException) {
            val logError = "PatternSyntaxException: ${e.localizedMessage}"
            WelnetixUtils.logError("[COMPLETE REMINDER HANDLER] $logError")
            callback.onResult(failureResult())
        }
    }

    /**
     * Nothing to release.
     */
    override fun release() {}
}
