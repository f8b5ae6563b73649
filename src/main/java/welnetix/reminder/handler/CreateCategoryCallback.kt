/*
 * Builds the success reply for a newly stored category. When the repository reports the category,
 * onSpaceCategory packs its id, name, custom-space flag and an empty reminder id list into JSON.
 * It then passes the string to the ReminderCallback.
 */
package welnetix.reminder.handler

import app.log3.WelnetixUtils.logDebugIfEnabled
import callbacks.ReminderCallback
import com.samsung.android.app.reminder.model.repository.SpaceCategoryCallback
import com.samsung.android.app.reminder.model.type.SpaceCategory
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import output.OutputUtils.isCustomSpace

/**
 * Reports a newly created category to Welnetix as a one-element "reminderCategory" array with no
 * reminder ids.
 */
internal class CreateCategoryCallback(handler: CreateCategoryHandler?, private val callback: ReminderCallback) : SpaceCategoryCallback {
    override fun onSpaceCategory(spaceCategory: SpaceCategory?) {
        val result = JSONObject()
        try {
            result.put("result", true)
            result.put("description", "added successfully")
            val categoryArray = JSONArray()
            val data = JSONObject()
            // The !! throws on a null category, and only JSONException is caught, so the callback
            // below is then never reached.
            data.put("categoryId", spaceCategory!!.spaceId)
            data.put("categoryName", spaceCategory.name)
            // The editable flag comes from isCustomSpace rather than from any request parameter.
            data.put("editable", isCustomSpace(spaceCategory))
            data.put("reminderIds", JSONArray())
            categoryArray.put(data)
            result.put("reminderCategory", categoryArray)
        } catch (e: JSONException) {
            // A failed put leaves the object with the fields added before it, and that partial
            // object is still sent.
            e.printStackTrace()
        }
        val strResult = result.toString()
        logDebugIfEnabled("[CREATE REMINDER CATEGORY ACTION HANDLER] Result: $strResult")
        callback.onResult(strResult)
    }
}
