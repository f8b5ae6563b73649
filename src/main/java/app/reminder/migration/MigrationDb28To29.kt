/*
 * Upgrades the reminder database by one schema step inside a single migrate call. It creates a
 * view over reminders, adds scheduling columns to dates and dates_trash, and seeds their values.
 * It then records a preference flag when synced dated reminders exist, and renumbers the category
 * order. The steps must run in this order: the seeding updates need the new columns, and the event
 * status split needs the time boundary computed first. The context is read once and only guards
 * the preference write, so all schema work runs even when it is null.
 */
package app.reminder.migration

import androidx.sqlite.db.SupportSQLiteDatabase
import android.icu.util.Calendar
import app.calendar.notify.DateNotifyUtils
import app.log2.Logger2
import app.ui.base.MigrationPrefs

public class MigrationDb28To29(startVersion: Int, endVersion: Int) : ContextAwareMigration(startVersion, endVersion) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // May be null; every schema change below still runs, and only the preference flag is
        // skipped.
        val context = this.context.get()
        Logger2.logDebug("ReminderDatabaseProvider", "upgradeDB28to29")
        // The view keeps only reminders with all four deletion flags at 0 and cuts the title to at
        // most 100 characters. For each reminder it takes the contents row with the highest
        // contentsType among types 1 and 4, because SQLite returns the bare columns from the row
        // holding the MAX. Since default_info is cross-joined from the LOCAL_SPACE category, the
        // view returns no rows at all if that category is missing.
        db.execSQL(
            "CREATE VIEW `view_reminder_time` AS" +
                    " SELECT reminder._id, uuid, time_created, last_modified_time, completed_time," +
                    " favorite, item_status, space_category.category_color AS item_color," +
                    " reminder.space_id, " +
                    " substr(contents.text, 1, (case when length(contents.text) > 100 then 100 else length(contents.text) end))" +
                    " AS title, remind_time, alarm_event.rrule, start_time, end_time, all_day," +
                    " default_info.color, default_info.visible," +
                    " reminder.is_deleted_for_gear, reminder.is_deleted_for_cloud," +
                    " reminder.is_deleted_for_group_share, reminder.is_deleted_for_graph" +
                    " FROM reminder" +
                    " LEFT JOIN (SELECT *, MAX(contentsType) FROM (SELECT *" +
                    " FROM contents" +
                    " WHERE (contentsType = 1 OR contentsType = 4))" +
                    " group by reminder_uuid) as contents ON reminder.uuid = contents.reminder_uuid" +
                    " LEFT JOIN alarm_event" +
                    " ON reminder.uuid = alarm_event.reminder_uuid" +
                    " LEFT JOIN dates" +
                    " ON reminder.uuid = dates.reminder_uuid" +
                    " LEFT JOIN space_category" +
                    " ON reminder.space_id = space_category.space_id" +
                    " CROSS JOIN (SELECT color, visible FROM space_category WHERE space_id = 'LOCAL_SPACE') AS default_info" +
                    " WHERE reminder.is_deleted_for_cloud = 0" +
                    " AND reminder.is_deleted_for_gear = 0" +
                    " AND reminder.is_deleted_for_graph = 0" +
                    " AND reminder.is_deleted_for_group_share = 0"
        )

        // The new NOT NULL integer columns need a DEFAULT so existing rows can be filled; only
        // rrule is nullable.
        db.execSQL("ALTER TABLE dates ADD next_start_time INTEGER NOT NULL DEFAULT 0;")
        db.execSQL("ALTER TABLE dates ADD next_end_time INTEGER NOT NULL DEFAULT 0;")
        db.execSQL("ALTER TABLE dates ADD rrule TEXT;")
        db.execSQL("ALTER TABLE dates ADD snooze_time INTEGER NOT NULL DEFAULT 0;")
        db.execSQL("ALTER TABLE dates ADD time_dismissed INTEGER NOT NULL DEFAULT 0;")
        db.execSQL("ALTER TABLE dates ADD notification_time INTEGER NOT NULL DEFAULT 0;")
        db.execSQL("ALTER TABLE dates ADD event_status INTEGER NOT NULL DEFAULT 0;")

        // Seeds the next start and end times from the current ones, so existing events begin with
        // matching values.
        db.execSQL("UPDATE dates SET next_start_time = start_time;")
        db.execSQL("UPDATE dates SET next_end_time = end_time;")

        // Start of the current day in GMT, used below as the split between later and earlier
        // events.
        var todayGmtMillis = DateNotifyUtils.getStartOfTodayGmt()
        val localCal = Calendar.getInstance()
        // After 09:00 local time the boundary moves to the next day
        if (localCal[Calendar.MILLISECONDS_IN_DAY] > 32400000L) {
            // Worked example: at 10:00 local time, MILLISECONDS_IN_DAY is 36,000,000, which is
            // above 32,400,000, so the boundary moves forward by 86,400,000 ms, one day.
            todayGmtMillis += 86400000L
        }
        // Every dates row whose reminder has item_status 2 gets event_status 3. The match is by
        // reminder_uuid, so all dates rows of that reminder change together.
        db.execSQL("UPDATE dates SET event_status = 3 WHERE reminder_uuid IN" +
                "(SELECT reminder_uuid FROM dates LEFT JOIN reminder " +
                "ON dates.reminder_uuid = reminder.uuid WHERE item_status = 2);")

        // Remaining reminders starting at or after the boundary get event_status 1. Dates rows
        // with no matching reminder have a NULL item_status, fail the != 2 test, and stay at 0.
        db.execSQL("UPDATE dates SET event_status = 1 WHERE reminder_uuid IN" +
                "(SELECT reminder_uuid FROM dates LEFT JOIN reminder " +
                "ON dates.reminder_uuid = reminder.uuid " +
                "WHERE item_status != 2 AND start_time >= $todayGmtMillis);")

        // This update runs last, so a reminder whose dates rows fall on both sides of the boundary
        // ends with event_status 2 on all of them.
        db.execSQL("UPDATE dates SET event_status = 2 WHERE reminder_uuid IN" +
                "(SELECT reminder_uuid FROM dates LEFT JOIN reminder " +
                "ON dates.reminder_uuid = reminder.uuid " +
                "WHERE item_status != 2 AND start_time < $todayGmtMillis);")

        // The trash table gets the same columns and the same time seeding but no event_status
        // split, so its rows keep event_status 0.
        db.execSQL("ALTER TABLE dates_trash ADD next_start_time INTEGER NOT NULL DEFAULT 0;")
        db.execSQL("ALTER TABLE dates_trash ADD next_end_time INTEGER NOT NULL DEFAULT 0;")
        db.execSQL("ALTER TABLE dates_trash ADD rrule TEXT;")
        db.execSQL("ALTER TABLE dates_trash ADD snooze_time INTEGER NOT NULL DEFAULT 0;")
        db.execSQL("ALTER TABLE dates_trash ADD time_dismissed INTEGER NOT NULL DEFAULT 0;")
        db.execSQL("ALTER TABLE dates_trash ADD notification_time INTEGER NOT NULL DEFAULT 0;")
        db.execSQL("ALTER TABLE dates_trash ADD event_status INTEGER NOT NULL DEFAULT 0;")

        db.execSQL("UPDATE dates_trash SET next_start_time = start_time;")
        db.execSQL("UPDATE dates_trash SET next_end_time = end_time;")

        // The aggregate always yields one row. The flag is set only when at least one dates row
        // belongs to a reminder with group_type 0 that is cloud-synced, not deleted for cloud and
        // not dirty.
        db.query(
                "SELECT count(dates._id) as count FROM dates LEFT JOIN reminder ON dates.reminder_uuid == reminder.uuid" +
                        " where group_type = 0 AND is_deleted_for_cloud = 0 AND is_cloud_synced = 1 AND is_dirty_for_cloud = 0"
        ).use {
            if (it.count > 0) {
                it.moveToFirst()
                if (it.getInt(it.getColumnIndexOrThrow("count")) > 0 && context != null) {
                    MigrationPrefs.putBoolean(context, "migration_info", "sync_sc_date_rrule_db_29", true)
                }
            }
        }

        // Renumbers all categories to a contiguous 0-based order: types below 2 come first, then
        // the rest, and each group keeps its old order_index order. Example: rows (type 2, order
        // 0), (type 0, order 4) and (type 1, order 7) become 2, 0 and 1.
        db.query("SELECT _id, ROW_NUMBER() OVER(ORDER BY temp_order_index, order_index) - 1 as new_order" +
                " FROM (SELECT _id, group_id, type, name, order_index," +
                " (CASE WHEN type < 2 then 0 ELSE 1 END) as temp_order_index" +
                " FROM space_category)").use {
            if (it.count > 0) {
                while (it.moveToNext()) {
                    val id = it.getInt(it.getColumnIndexOrThrow("_id"))
                    val newIndex = it.getInt(it.getColumnIndexOrThrow("new_order"))
                    // Each row is updated by _id with the number computed in the query.
                    db.execSQL("UPDATE space_category SET order_index = $newIndex WHERE _id = $id")
                }
            }
        }
    }
}
