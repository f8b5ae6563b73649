/*
 * Runs after the category list loads. It checks whether any category belongs to the requested
 * space id, comparing with ResourceUtils.trimmedEquals. It then asks ShowReminderCategoryHandler
 * to open the category view for that id. When no category matches, it passes an empty id instead.
 */
package welnetix.reminder.handler

import android.content.Context

import app.log2.ResourceUtils
import callbacks.ReminderCallback
import com.samsung.android.app.reminder.model.repository.ItemListCallback
import com.samsung.android.app.reminder.model.type.SpaceCategory

import java.util.ArrayList

class SpaceCategoryCallback(
    private val handler: ShowReminderCategoryHandler,
    private val context: Context,
    private val spaceId: String,
    private val callback: ReminderCallback
) : ItemListCallback {
    override fun onSuccess(categoryList: List<*>?) {
        @Suppress("UNCHECKED_CAST")
        val categoryList = categoryList as MutableList<SpaceCategory>
        // check Category list
        val loadedCategoryList = ArrayList<SpaceCategory>()
        for (spaceCategory in categoryList) {
            // The collected list is used only to check whether it is empty, so a single match is
            // enough to keep spaceId.
            if (ResourceUtils.trimmedEquals(spaceId, spaceCategory.spaceId)) {
                loadedCategoryList.add(spaceCategory)
            }
        }

        // if not right list, show default list.
        val findSpaceId = if (!loadedCategoryList.isEmpty()) {
            spaceId
        } else ""
        // Both outcomes call the handler; the caller's callback is passed on unchanged.
        handler.openReminderCategory(context, findSpaceId, callback)
    }
}
