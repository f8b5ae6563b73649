/*
 * Writes a reminder's top-level fields flat onto the callback object. Null numbers are replaced by
 * per-field defaults, and null strings are written as JSON null. The dirty flags for gear, cloud
 * and group share default to 1, while the deleted and synced flags default to 0.
 */
package app.json.callback

import com.samsung.android.app.reminder.model.type.Reminder
import java.util.Calendar
import java.util.UUID
import org.json.JSONObject

class ReminderSerializer : BaseJsonSerializer() {
    override fun onResult(item: Any, callback: JSONObject) {
        val reminder = item as Reminder
        putInt(callback, "_id", reminder.id, 0)
        // A null uuid gets a freshly generated random UUID, so serializing the same reminder twice
        // yields different values. cloud_uuid draws its own UUID independently, so the two differ
        // when both are null.
        putStringOrDefault(
            callback, "uuid", reminder.uuid,
            UUID.randomUUID().toString()
        )
        putStringOrDefault(
            callback, "cloud_uuid", reminder.cloudUuid,
            UUID.randomUUID().toString()
        )
        putString("calendar_uuid", reminder.calendarUuid, callback)
        // If ReminderEventSerializer later runs on this same object, a place or occasion reminder
        // can have this event_type replaced with 2 or 3.
        putInt(callback, "event_type", reminder.eventType, 0)
        putInt(callback, "item_status", reminder.itemStatus, 0)
        putInt(callback, "item_color", reminder.itemColor, 0)
        putString("title", reminder.title, callback)
        putLong(callback, "time_created", reminder.createdTime, Calendar.getInstance().time.time)
        putLong(callback, "last_modified_time", reminder.modifiedTime, Calendar.getInstance().time.time)
        putString("main_image_name", reminder.mainImageName, callback)
        putInt(callback, "main_image_type", reminder.mainImageType, 0)
        putInt(callback, "is_deleted_for_gear", reminder.deletedForGear, 0)
        putInt(callback, "is_gear_synced", reminder.gearSynced, 0)
        putInt(callback, "is_dirty_for_gear", reminder.dirtyForGear, 1)
        putInt(callback, "is_deleted_for_cloud", reminder.deletedForCloud, 0)
        putInt(callback, "is_cloud_synced", reminder.cloudSynced, 0)
        putInt(callback, "is_dirty_for_cloud", reminder.dirtyForCloud, 1)
        putString("cloud_synced_account", reminder.cloudSyncedAccount, callback)
        putString("group_id", reminder.groupId, callback)
        putInt(callback, "group_type", reminder.groupType, 0)
        putInt(callback, "is_dirty_for_group_share", reminder.dirtyForGroupShare, 1)
        // space_id is always the literal "LOCAL_SPACE", and the reminder's own space id is written
        // under space_id_v2.
        putString("space_id", "LOCAL_SPACE", callback)
        putString("space_id_v2", reminder.spaceId, callback)
        putLong(callback, "completed_time", reminder.completedTime, 0)
        putInt(callback, "favorite", reminder.favorite, 0)
        putLong(callback, "weight", reminder.weight, 0)
        putString("search_title", reminder.searchTitle, callback)
        putInt(callback, "type", reminder.type, 0)
    }
}
