/*
 * A Room migration that rebuilds the view_reminder_time view. The drop of the old view is handed
 * to MigrationSqlUtils.executeSql first, because CREATE VIEW fails if the name already exists;
 * execSQL then creates the new definition. The view joins each reminder to its text, alarm, date
 * and space rows and keeps only reminders with all four deletion flags at 0.
 */
package app.reminder.migration;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class Migration31To32 extends Migration {
    @Override
    public final void migrate(SupportSQLiteDatabase db) {
        MigrationSqlUtils.executeSql(db, "db", "ReminderDatabaseProvider", "upgradeDB31to32",
                "DROP VIEW IF EXISTS `view_reminder_time`");

        // The title is the first 100 characters of the text: 150 characters give 100, and 40 give
        // all 40. When both type 1 and type 4 rows exist, MAX(contentsType) makes SQLite take the
        // type 4 row's text. The CROSS JOIN yields rows only if a LOCAL_SPACE category exists.
        db.execSQL(
                "CREATE VIEW `view_reminder_time` AS " +
                        "SELECT reminder._id, uuid, time_created, last_modified_time, completed_time, favorite, item_status, space_category.category_color AS item_color, reminder.space_id, " +
                        " substr(contents.text, 1, (case when length(contents.text) > 100 then 100 else length(contents.text) end)) AS title, remind_time, alarm_event.rrule, start_time, end_time, all_day, default_info.color, visible, reminder.is_deleted_for_gear, reminder.is_deleted_for_cloud, reminder.is_deleted_for_group_share, reminder.is_deleted_for_graph " +
                        "FROM reminder " +
                        "LEFT JOIN (SELECT *, MAX(contentsType) FROM (SELECT * FROM contents WHERE (contentsType = 1 OR contentsType = 4)) group by reminder_uuid) as contents ON reminder.uuid = contents.reminder_uuid " +
                        "LEFT JOIN alarm_event ON reminder.uuid = alarm_event.reminder_uuid " +
                        "LEFT JOIN dates ON reminder.uuid = dates.reminder_uuid " +
                        "LEFT JOIN space_category ON reminder.space_id = space_category.space_id " +
                        "CROSS JOIN (SELECT color FROM space_category WHERE space_id = 'LOCAL_SPACE') AS default_info " +
                        "WHERE reminder.is_deleted_for_cloud = 0 AND reminder.is_deleted_for_gear = 0 AND reminder.is_deleted_for_graph = 0 AND reminder.is_deleted_for_group_share = 0");
    }

    public Migration31To32(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }
}
