/*
 * Handles a request to create a reminder category. It reads the params map, checks notification
 * permission, then rejects an empty or already used name. Otherwise it stores a new local category
 * through the reminder repository. Every early exit replies at once with a JSON object whose
 * result is false and whose reminderCategory is an empty array. The success reply comes later from
 * CreateCategoryCallback, once the repository reports the stored category.
 */
package welnetix.reminder.handler

import android.content.Context
import android.os.Bundle
import app.log3.WelnetixUtils.containsSpaceNamed
import app.log3.WelnetixUtils.decodeReminderName
import app.log3.WelnetixUtils.logError
import app.log3.WelnetixUtils.logErrorIfEnabled
import repository.ReminderRepository
import callbacks.ReminderCallback
import com.samsung.android.app.reminder.base.constant.WelnetixConstants.CreateReminderCategoryAction
import com.samsung.android.app.reminder.base.utils.PermissionUtil
import com.samsung.android.app.reminder.model.repository.DataCallback
import com.samsung.android.app.reminder.model.type.SpaceCategory
import reminder.alarm.parser.ParserFactory.createStringParser
import java.util.HashMap
import java.util.UUID
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import repositories.RepositoryProvider

class CreateCategoryHandler : WelnetixActionHandler() {
    /**
     * Holds the categories fetched with type arguments 0, 1 and 2 during the latest execute, and
     * stays null until a call gets past both early checks.
     */
    var categories: List<SpaceCategory>? = null
    override fun execute(context: Context, action: String, bundle: Bundle, callback: ReminderCallback) {
        // A missing params map reports a failure result.
        val paramMap = bundle["params"] as HashMap<String, List<String>>?
        if (paramMap == null) {
            logError("[CREATE REMINDER CATEGORY ACTION HANDLER] ParamMap doesn't exist")
            callback.onResult(failureResult())
            return
        }

        // Permission is checked before any repository access, and a denial answers with
        // description "-11".
        if (PermissionUtil.isNotificationPermissionDenied(context)) {
            val jsonResult = JSONObject()
            try {
                jsonResult.put("result", false)
                jsonResult.put("description", "-11")
                jsonResult.put("reminderCategory", JSONArray())
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            val result = jsonResult.toString()
            logError("[CREATE REMINDER CATEGORY ACTION HANDLER] No notification permission")
            callback.onResult(result)
            return
        }

        val reminderRepository = RepositoryProvider.getReminderRepository(context)
        categories = (reminderRepository as ReminderRepository).getSpaceCategoriesByType(0, 1, 2)
        // A missing name parameter becomes an empty string, which the check below rejects. The
        // name is decoded before it is compared or stored.
        val outputNewCategoryName = decodeReminderName(createStringParser(CreateReminderCategoryAction.CATEGORY_NAME.value(), paramMap).optional.orElse("") as String)

        // The duplicate check runs against the categories just fetched. Because it is evaluated
        // first, a name that matches gets "-12", while an empty name with no match gets "failed to
        // create".
        val isCategoryNameExisting = containsSpaceNamed(context, outputNewCategoryName, categories)
        if (outputNewCategoryName.isEmpty() || isCategoryNameExisting) {
            val jsonResult = JSONObject()
            try {
                jsonResult.put("result", false)
                jsonResult.put("description", if(isCategoryNameExisting) "-12" else "failed to create")
                jsonResult.put("reminderCategory", JSONArray())
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            val result = jsonResult.toString()
            logErrorIfEnabled("[CREATE REMINDER CATEGORY ACTION HANDLER] Result: $result")
            callback.onResult(result)
            return
        }

        // The new category gets a random UUID as its id, group "LOCAL_GROUP", and the current time
        // in two positions. It is written as a LOCAL request, and CreateCategoryCallback sends the
        // reply.
        reminderRepository.updateSpaceCategory(SpaceCategory(UUID.randomUUID().toString(), "LOCAL_GROUP", 0, outputNewCategoryName, System.currentTimeMillis(), 1, 0, null, System.currentTimeMillis(), -1L, 0, 0, false), DataCallback.RequestType.LOCAL, CreateCategoryCallback(this, callback))
    }

    /**
     * Holds nothing to free.
     */
    override fun release() {}
}
