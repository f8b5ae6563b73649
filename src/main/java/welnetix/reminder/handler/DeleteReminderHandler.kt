/*
 * Handles deleting reminders named in a '|'-separated target id string. The ids are split and
 * trimmed the same way as in DeleteCategoriesHandler. They are then passed to
 * ReminderRepositoryUtils.syncReminders, together with DeleteReminderSuccess and
 * DeleteReminderNotFound, which both receive the result callback.
 */
package welnetix.reminder.handler

import android.content.Context
import android.os.Bundle
import app.log3.WelnetixUtils.logError
import app.log3.WelnetixUtils.logInfo
import callbacks.ReminderCallback
import com.samsung.android.app.reminder.base.constant.WelnetixConstants.DeleteReminderAction
import com.samsung.android.app.reminder.model.repository.ReminderRepositoryUtils
import reminder.alarm.parser.ParserFactory.createStringParser
import java.util.Arrays
import java.util.HashMap
import java.util.regex.PatternSyntaxException
import repositories.RepositoryProvider

class DeleteReminderHandler : WelnetixActionHandler() {
    override fun release() {}
    override fun execute(context: Context, action: String, bundle: Bundle, callback: ReminderCallback) {
        // A missing params map reports a failure result.
        val paramMap = bundle["params"] as HashMap<String, List<String>>?
        if (paramMap == null) {
            logError("[DELETE REMINDER HANDLER] ParamMap doesn't exist")
            callback.onResult(failureResult())
            return
        }

        // An absent target id becomes "", which trims to an empty list.
        val targetId = createStringParser(DeleteReminderAction.TARGET_ID.value(), paramMap).optional.orElse("") as String
        try {
            val splitArray = Regex("\\|").split(targetId, 0)
            // Ids are separated by '|'; trailing empty parts are dropped
            val ids = if (!(splitArray).isEmpty()) splitArray.subList(0, splitArray.indexOfLast { it.isNotEmpty() } + 1) else listOf()
            val idList = Arrays.asList(*ids.toTypedArray())
            // Unlike the missing-params case, an empty id list only logs and returns, so the
            // callback gets no result on this path.
            if (idList.isEmpty()) {
                logError("[DELETE REMINDER HANDLER] Target Id doesn't exist")
                return
            }

            val reminderRepository = RepositoryProvider.getReminderRepository(context)
            logInfo("[DELETE REMINDER HANDLER] Ids: " + Arrays.toString(idList.toTypedArray()))
            // The success callback also receives the id list, repository and context, so it can
            // act on the same reminders after the sync.
            ReminderRepositoryUtils.syncReminders(reminderRepository, idList, DeleteReminderSuccess(idList, reminderRepository, callback, this, context), DeleteReminderNotFound(callback, this))
        } catch (e: PatternSyntaxException) {
            logError("[DELETE REMINDER HANDLER] PatternSyntaxException: " + e.localizedMessage)
            callback.onResult(failureResult())
        }
    }
}
