/*
 * Writes a space category flat onto the callback object. It then adds per-space display settings
 * read from the "common" shared preferences of the BackupService passed to the constructor. The
 * cloud sync flags and pin are fixed values for every category, not taken from the item. The sort
 * type is written only when it differs from the default 4, while the show-completed setting is
 * always written as a key name and value pair.
 */
package app.json.callback

import strings.StringUtils
import com.samsung.android.app.reminder.data.migration.BackupService
import com.samsung.android.app.reminder.model.type.SpaceCategory
import org.json.JSONObject

import android.content.Context
class SpaceCategorySerializer : BaseJsonSerializer {

    val service: BackupService

    constructor(service: BackupService) : super() {
        this.service = service
    }

    override fun onResult(item: Any, callback : JSONObject) {
        val spaceCategory = item as SpaceCategory
        putString("space_id", spaceCategory.spaceId, callback)
        putString("group_id", spaceCategory.groupId, callback)
        putInt(callback, "type", spaceCategory.type, 0)
        putString("name", spaceCategory.name, callback)
        putInt(callback, "color", spaceCategory.color, -9212680)
        putInt(callback, "visible", spaceCategory.visible, 1)
        putLong(callback, "contents_update_time", spaceCategory.contentsUpdateTime, 0)
        putInt(callback, "is_owned_by_me", spaceCategory.isOwnedByMe, 1)
        putInt(callback, "membersCount", spaceCategory.membersCount, 0)
        putInt(callback, "status", spaceCategory.status, 1)
        putString("extra_info", spaceCategory.extraInfo, callback)
        putLong(callback, "mod_timestamp", spaceCategory.modifiedTime, 0)
        putLong(callback, "order_index", spaceCategory.index, -1)
        putInt(callback, "category_color", spaceCategory.categoryColor, 0)
        putInt(callback, "icon_index", spaceCategory.iconIndex, 1)
        callback.put("is_deleted_for_cloud", 0)
        callback.put("is_cloud_synced", 0)
        callback.put("is_dirty_for_cloud", 1)
        callback.put("pin", true)
        val spaceId = spaceCategory.spaceId
        val sharedPreferences = service.getSharedPreferences("common", Context.MODE_PRIVATE)
        // The preference key is "sortingType" followed by spaceId, and a null spaceId yields
        // "sortingTypenull" through the string template. For example, spaceId "a1" with a stored
        // value of 2 adds space_sort_type_name "sortingTypea1" and space_sort_type_value 2.
        val spaceSortType = sharedPreferences.getInt("sortingType$spaceId", 4)
        val completedReminderKey = StringUtils.concat("show_completed0", spaceId)
        // A missing preference reads as false, and that false is still written below.
        val showCompleted = sharedPreferences.getBoolean(completedReminderKey, false)
        if (spaceSortType != 4) {
            callback.put("space_sort_type_name", "sortingType$spaceId")
            callback.put("space_sort_type_value", spaceSortType)
        }
        callback.put("show_completed_reminder_name", completedReminderKey)
        callback.put("show_completed_reminder_value", showCompleted)
    }
}
