/*
 * Handles deleting one or more reminder categories named in a '|'-separated id string. The string
 * is split and trailing empty parts are dropped. The resulting list goes to the repository's
 * fetchSpaceReminders, with DeleteCategoriesCallback and DeleteCategoriesFailure passed as its two
 * callbacks. Every failure reply sent from this handler carries count 0 and "Execution failure".
 */
package welnetix.reminder.handler

import android.content.Context
import android.os.Bundle
import app.log3.WelnetixUtils.logDebugIfEnabled
import app.log3.WelnetixUtils.logError
import repository.ReminderRepository
import callbacks.ReminderCallback
import com.samsung.android.app.reminder.base.constant.WelnetixConstants.DeleteReminderCategoriesAction
import com.samsung.android.app.reminder.model.repository.DataCallback
import reminder.alarm.parser.ParserFactory.createStringParser
import java.util.Arrays
import java.util.HashMap
import java.util.regex.PatternSyntaxException
import org.json.JSONException
import org.json.JSONObject
import repositories.RepositoryProvider

class DeleteCategoriesHandler : WelnetixActionHandler() {
    override fun release() {}
    /**
     * Replaces the shared failure result, so failureResult() here returns the count-based JSON
     * below.
     */
    override fun failureResult(): String = failureResult

    /**
     * A new JSON string is built on each read.
     */
    private val failureResult: String
        get() {
            val result = JSONObject()
            try {
                result.put("count", 0)
                result.put("description", "Execution failure")
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            return result.toString()
        }

    override fun execute(context: Context, action: String, bundle: Bundle, callback: ReminderCallback) {
        // A missing params map reports failureResult.
        val paramMap = bundle["params"] as HashMap<String, List<String>>?
        if (paramMap == null) {
            logError("[DELETE REMINDER CATEGORIES ACTION HANDLER] ParamMap doesn't exist")
            callback.onResult(failureResult())
            return
        }

        val categoryId = createStringParser(DeleteReminderCategoriesAction.CATEGORY_ID.value(), paramMap).optional.orElse("") as String
        try {
            // Kotlin's split keeps trailing empty strings, and the next step trims them. For
            // example, "a||b|" gives ["a","","b",""] and then ["a","","b"], so empty ids between
            // separators remain.
            val splitArray = Regex("\\|").split(categoryId, 0)
            // Ids are separated by '|'; trailing empty parts are dropped
            val ids = if (!(splitArray).isEmpty()) splitArray.subList(0, splitArray.indexOfLast { it.isNotEmpty() } + 1) else listOf()
            val idList = Arrays.asList(*ids.toTypedArray())
            // An absent id string or one made only of separators, such as "" or "||", trims to
            // nothing and is rejected here.
            if (idList.isEmpty()) {
                logError("[DELETE REMINDER CATEGORIES ACTION HANDLER] Category id doesn't exist")
                callback.onResult(failureResult)
                return
            }

            // execute sends no reply on this path. The reply comes later from one of the two
            // callbacks passed to fetchSpaceReminders.
            val reminderRepository = RepositoryProvider.getReminderRepository(context)
            logDebugIfEnabled("[DELETE REMINDER CATEGORIES ACTION HANDLER] Ids: " + Arrays.toString(idList.toTypedArray()))
            (reminderRepository as ReminderRepository).fetchSpaceReminders(idList, DataCallback.RequestType.LOCAL, DeleteCategoriesCallback(idList, this, callback), DeleteCategoriesFailure(callback, this))
        } catch (e: PatternSyntaxException) {
            logError("[DELETE REMINDER CATEGORIES ACTION HANDLER] PatternSyntaxException: " + e.localizedMessage)
            callback.onResult(failureResult)
        }
    }
}
