/*
 * Answers a Welnetix request for reminder categories with a JSON string. After the params and
 * permission checks, it reads an optional Base64 keyword, a result limit and a category id. It
 * then asks the repository for space categories asynchronously, and FindSpaceCategoriesCallback
 * does the filtering and sends the answer. buildCategoriesResult turns the chosen categories into
 * the success payload, looking up each category's reminder ids from the same repository.
 */
package welnetix.reminder.handler

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.Base64
import app.log3.WelnetixUtils
import repository.ReminderRepository
import callbacks.ReminderCallback
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.base.constant.WelnetixConstants
import com.samsung.android.app.reminder.base.utils.PermissionUtil
import com.samsung.android.app.reminder.model.repository.ListenerMarker
import com.samsung.android.app.reminder.model.type.SpaceCategory
import listener.ActionFailureListener
import output.OutputUtils
import repositories.RepositoryProvider
import reminder.alarm.parser.ParserFactory
import java.nio.charset.StandardCharsets
import java.util.HashMap
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Lists reminder categories for Welnetix, optionally filtered by id or keyword, each with its
 * reminder ids.
 */
class FindReminderCategoriesHandler : WelnetixActionHandler() {

    /**
     * Replaces the inherited failure payload; the callback also sends it when no category matches.
     * A JSONException is printed, and the JSON built up to that point is still returned.
     */
    override fun failureResult(): String {
        val json = JSONObject()
        try {
            json.put("result", false)
            json.put("description", "no category found")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return json.toString()
    }

    override fun execute(context: Context, action: String, bundle: Bundle, callback: ReminderCallback) {
        // Without params a failure result is sent.
        val params = bundle.get("params") as HashMap<String, List<String>>?
        if (params == null) {
            WelnetixUtils.logError("[FIND REMINDER CATEGORIES ACTION HANDLER] ParamMap doesn't exist")
            callback.onResult(failureResult())
            return
        }

        // Unlike the edit handler, this check comes after the params check and answers with its
        // own JSON rather than the punch-out payload.
        if (PermissionUtil.isNotificationPermissionDenied(context)) {
            val json = JSONObject()
            try {
                json.put("result", false)
                json.put("description", "-11")
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            val errorMsg = json.toString()
            WelnetixUtils.logErrorIfEnabled("[FIND REMINDER CATEGORIES ACTION HANDLER] Result: $errorMsg")
            callback.onResult(errorMsg)
            return
        }

        // A non-empty keyword is Base64 text decoded as UTF-8; an empty keyword stays empty and
        // means no keyword filter.
        var searchKeyword = ParserFactory.createStringParser(WelnetixConstants.FindReminderCategoriesAction.SEARCH_KEYWORD.value(), params)
            .toOptional().orElse("") as String
        if (!TextUtils.isEmpty(searchKeyword)) {
            searchKeyword = String(Base64.decode(searchKeyword, Base64.DEFAULT), StandardCharsets.UTF_8)
        }

        // Without a count parameter, at most 100 categories are returned.
        val maxResults = ParserFactory.createFieldParser(WelnetixConstants.FindReminderCategoriesAction.MAX_RESULT_COUNT.value(), params)
            .toOptional().orElse(100) as Int
        val categoryId = ParserFactory.createStringParser(WelnetixConstants.FindReminderCategoriesAction.CATEGORY_ID.value(), params)
            .toOptional().orElse("") as String
        val repository = RepositoryProvider.getListenerMarker(context)

        // Argument order matters: categoryId becomes the callback's query field, the decoded
        // keyword becomes its categories field, and this handler supplies failureResult.
        val itemListCallback = FindSpaceCategoriesCallback(categoryId, this, context, repository, searchKeyword, maxResults, callback)
        val failureListener = ActionFailureListener(this, callback)
        (repository as ReminderRepository).getSpaceCategoriesAsync(itemListCallback, failureListener, 0, 2)
    }

    override fun release() {}

    companion object {
        /**
         * Builds the success payload, with result true even for an empty list; each entry carries
         * categoryId, categoryName, editable and reminderIds. A JSONException stops the loop and
         * returns the JSON built up to that point.
         */
        @JvmStatic
        fun buildCategoriesResult(context: Context, repository: ListenerMarker, categories: List<SpaceCategory>): String {
            val resultJson = JSONObject()
            try {
                resultJson.put("result", true)
                resultJson.put("description", "found category")

                val categoryArray = JSONArray()
                for (category in categories) {
                    val categoryJson = JSONObject()
                    val reminderIds = JSONArray()
                    categoryJson.put("categoryId", category.spaceId)

                    var displayName = category.name
                    // Only the exact, case-sensitive name LOCAL_SPACE is swapped for the localized
                    // saved-reminders label; all other names pass through unchanged.
                    if (displayName.equals("LOCAL_SPACE", ignoreCase = false)) {
                        displayName = context.resources.getString(R.string.category_saved_reminders)
                    }
                    categoryJson.put("categoryName", displayName)

                    val editable = OutputUtils.isCustomSpace(category)
                    categoryJson.put("editable", editable)

                    // A null spaceId gives an empty id list for the cached lookup instead of a
                    // list holding null.
                    val categoriesList = listOfNotNull(category.spaceId)
                    val reminders = (repository as ReminderRepository).getRemindersForListCached(1, categoriesList)
                    for (reminder in reminders) {
                        // Null entries from the cached lookup are skipped, so reminderIds can be
                        // shorter than the returned list.
                        if (reminder != null) {
                            reminderIds.put(reminder.uuid)
                        }
                    }

                    categoryJson.put("reminderIds", reminderIds)
                    categoryArray.put(categoryJson)
                }
                resultJson.put("reminderCategory", categoryArray)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            return resultJson.toString()
        }
    }
}
