/*
 * Handles an edit-reminder-category action. It checks notification permission, reads the category
 * name and id from the nested params map, and asks the repository for space categories, with
 * EditReminderCategoryCallback and EditCategoryFailure as the callbacks. The companion builds the
 * JSON answers: a failure shape, and a success shape that describes one category with its reminder
 * ids and requests that those reminders be moved into it. The shapes built here share the keys
 * result, description and reminderCategory, and reminderCategory is an empty array on failure.
 */
package welnetix.reminder.handler

import android.content.Context
import android.os.Bundle
import app.log3.WelnetixUtils
import callbacks.ReminderCallback
import com.samsung.android.app.reminder.base.constant.WelnetixConstants.EditReminderCategoryAction
import com.samsung.android.app.reminder.base.utils.PermissionUtil
import com.samsung.android.app.reminder.model.type.Reminder
import com.samsung.android.app.reminder.model.type.SpaceCategory
import kotlin.jvm.internal.Ref
import output.OutputUtils
import reminder.alarm.parser.ParserFactory
import repositories.RepositoryProvider
import repository.ReminderRepository as ReminderRepositoryImpl
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class EditReminderCategoryHandler : WelnetixActionHandler() {

    companion object {
        @JvmStatic
        fun createFailureResult(
            isValidation: Boolean,
            isSystemCategory: Boolean,
        ): String {
            val errorResult = JSONObject()
            try {
                errorResult.put("result", false)
                // isValidation takes precedence. (true, any) gives the string "failed to update",
                // (false, true) gives the number -12, and (false, false) gives the string "-8", so
                // readers of description must accept both a JSON number and a string.
                errorResult.put(
                    "description",
                    if (isValidation) {
                        "failed to update"
                    } else if (isSystemCategory) {
                        -12
                    } else {
                        "-8"
                    },
                )
                errorResult.put("reminderCategory", JSONArray())
            } catch (e2: JSONException) {
                e2.printStackTrace()
            }
            return errorResult.toString()
        }

        @JvmStatic
        fun buildCategoryResult(
            context: Context,
            category: SpaceCategory,
            listReminder: List<Reminder?>,
        ): String {
            // The JSON does not depend on the move below, because the move's outcome goes only to
            // ChangeCategorySuccess.
            val resultbuilt = JSONObject()
            try {
                resultbuilt.put("result", true)
                resultbuilt.put("description", "updated successfully")

                val jsonArray = JSONArray()
                // Exactly one category object goes into reminderCategory, holding the id, the
                // name, the editable flag and reminderIds.
                val categoryJson = JSONObject()
                categoryJson.put("categoryId", category.spaceId)
                categoryJson.put("categoryName", category.name)
                categoryJson.put("editable", OutputUtils.isCustomSpace(category))

                val idJsonArray = JSONArray()
                val remindIdList = ArrayList<String>()
                // Null reminders and reminders without a uuid are skipped. For [a, null, b with no
                // uuid], only a's uuid reaches both the JSON array and the move list, and uuids
                // keep their list order.
                listReminder.forEach {
                    val uuid = it?.uuid
                    if (uuid != null) {
                        remindIdList.add(uuid)
                        idJsonArray.put(uuid)
                    }
                }

                // Move the listed reminders into this category
                if (remindIdList.isNotEmpty()) {
                    // When no uuid was collected, no move is requested, but the JSON still lists
                    // the category with an empty reminderIds array.
                    val repository = RepositoryProvider.getReminderRepository(context)
                    (repository as ReminderRepositoryImpl).moveReminders(
                        remindIdList,
                        null,
                        category.type,
                        category.groupId,
                        category.spaceId,
                        ChangeCategorySuccess(),
                    )
                }

                categoryJson.put("reminderIds", idJsonArray)
                jsonArray.put(categoryJson)
                resultbuilt.put("reminderCategory", jsonArray)
            } catch (e1: JSONException) {
                e1.printStackTrace()
            }
            return resultbuilt.toString()
        }
    }

    override fun execute(
        context: Context,
        partialCapsuleId: String,
        parameterMap: Bundle,
        callback: ReminderCallback,
    ) {
        // Permission is checked before the params map, so a denied permission answers with
        // description "-11" even when params are missing.
        if (PermissionUtil.isNotificationPermissionDenied(context)) {
            val result = JSONObject()
            try {
                result.put("result", false)
                result.put("description", "-11")
                result.put("reminderCategory", JSONArray())
            } catch (e1: JSONException) {
                e1.printStackTrace()
            }
            val outputNoPermission = result.toString()
            WelnetixUtils.logError("[EDIT REMINDER CATEGORY ACTION HANDLER] No notification permission")
            callback.onResult(outputNoPermission)
            return
        }

        // The Bundle's "params" entry must be a HashMap of lists. A missing entry yields the
        // inherited failureResult, while a value of another type makes the cast throw.
        val paramMap = parameterMap["params"] as HashMap<String, List<String>>?
        if (paramMap == null) {
            WelnetixUtils.logError("[EDIT REMINDER CATEGORY ACTION HANDLER] ParamMap doesn't exist")
            callback.onResult(failureResult())
            return
        }
        // The name is kept in a Ref.ObjectRef, and the holder itself, not the string, is given to
        // EditReminderCategoryCallback.
        val userCategoryName = Ref.ObjectRef<String>()
        userCategoryName.element =
            ParserFactory
                .parseString(
                    EditReminderCategoryAction.CATEGORY_NAME.value(),
                    paramMap,
                ).asOptional()
                .orElse("")
        // A missing name becomes the empty string and is still passed through decodeReminderName.
        userCategoryName.element = WelnetixUtils.decodeReminderName(userCategoryName.element)
        // A missing id also becomes the empty string; nothing here requires a name or an id to be
        // present.
        val userCategoryId =
            ParserFactory
                .parseString(
                    EditReminderCategoryAction.CATEGORY_ID.value(),
                    paramMap,
                ).asOptional()
                .orElse("")

        val repository = RepositoryProvider.getReminderRepository(context)
        val getCategorySuccess =
            EditReminderCategoryCallback(
                this,
                context,
                repository,
                userCategoryName,
                userCategoryId,
                callback,
            )
        // getSpaceCategoriesAsync below receives the IntArray [0, 2] spread as its trailing vararg
        // arguments, and execute returns before either callback runs.
        val getCategoryFailure = EditCategoryFailure(this, callback)
        (repository as ReminderRepositoryImpl).getSpaceCategoriesAsync(
            getCategorySuccess,
            getCategoryFailure,
            *listOf(0, 2).toTypedArray().toIntArray(),
        )
    }

    /**
     * The handler holds no resources, so there is nothing to release.
     */
    override fun release() {
        // Do nothing for this reminder category editor handler.
    }
}
