/*
 * Rebuilds view_reminder_time so that, alongside the alarm and date fields, it exposes each
 * alarm's notify_type and the date row's notify_type under all_day_notify_type. The old view is
 * handed to MigrationSqlUtils.executeSql for dropping before the CREATE runs, since the name must
 * be free.
 */
package app.reminder.migration;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class Migration37To38 extends Migration {
    @Override
    public final void migrate(SupportSQLiteDatabase db) {
        MigrationSqlUtils.executeSql(db, "db", "ReminderDatabaseProvider", "upgradeDB37to38",
                "DROP VIEW IF EXISTS `view_reminder_time`");

        // Inside the CTE the dates columns are aliased as all_day_rrule and all_day_notify_type,
        // so the outer query's unqualified rrule and notify_type resolve to the alarm_event values
        // without ambiguity. Only reminders with an alarm or date row reach the outer query. For
        // example, a reminder with one alarm_event row and one dates row yields one row carrying
        // both sets, while two alarm rows yield two rows. The title keeps at most the first 100
        // text characters, and any non-zero deletion flag removes the row.
        db.execSQL(
                "CREATE VIEW `view_reminder_time` AS " +
                        "WITH filtered_reminder AS (SELECT reminder._id, uuid, time_created, last_modified_time, completed_time, favorite, item_status, space_id, group_type, remind_time, alarm_event.rrule, alarm_event.notify_type, start_time, end_time, all_day, dates.rrule AS all_day_rrule, dates.notify_type AS all_day_notify_type, is_deleted_for_gear, is_deleted_for_cloud, is_deleted_for_group_share, is_deleted_for_graph FROM reminder LEFT JOIN alarm_event ON reminder.uuid = alarm_event.reminder_uuid LEFT JOIN dates ON reminder.uuid = dates.reminder_uuid WHERE alarm_event.reminder_uuid IS NOT NULL OR dates.reminder_uuid IS NOT NULL)" +
                        "SELECT filtered_reminder._id, uuid, time_created, last_modified_time, completed_time, favorite, item_status, space_category.category_color AS item_color, " +
                        "filtered_reminder.space_id, " +
                        " group_type, " +
                        " substr(contents.text, 1, (case when length(contents.text) > 100 then 100 else length(contents.text) end)) AS title, " +
                        "remind_time, rrule, notify_type, start_time, end_time, all_day, all_day_rrule, all_day_notify_type, default_info.color, " +
                        "visible, filtered_reminder.is_deleted_for_gear, filtered_reminder.is_deleted_for_cloud, filtered_reminder.is_deleted_for_group_share, " +
                        "filtered_reminder.is_deleted_for_graph " +
                        "FROM filtered_reminder " +
                        "LEFT JOIN (SELECT *, MAX(contentsType) FROM (SELECT * FROM contents WHERE (contentsType = 1 OR contentsType = 4)) group by reminder_uuid) as contents ON filtered_reminder.uuid = contents.reminder_uuid " +
                        "LEFT JOIN space_category ON filtered_reminder.space_id = space_category.space_id " +
                        "CROSS JOIN (SELECT color FROM space_category WHERE space_id = 'LOCAL_SPACE') AS default_info " +
                        "WHERE filtered_reminder.is_deleted_for_cloud = 0 AND filtered_reminder.is_deleted_for_gear = 0 " +
                        "AND filtered_reminder.is_deleted_for_graph = 0 AND filtered_reminder.is_deleted_for_group_share = 0");
    }

    public Migration37To38(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }
}
