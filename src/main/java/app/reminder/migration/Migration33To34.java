/*
 * Rebuilds view_reminder_time during a Room migration, first handing the drop of the old view to
 * MigrationSqlUtils.executeSql and then creating the new definition with execSQL. Besides the
 * reminder, alarm and date fields, the view exposes group_type and the date row's rrule under
 * all_day_rrule.
 */
package app.reminder.migration;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class Migration33To34 extends Migration {
    @Override
    public final void migrate(SupportSQLiteDatabase db) {
        MigrationSqlUtils.executeSql(db, "db", "ReminderDatabaseProvider", "upgradeDB33to34",
                "DROP VIEW IF EXISTS `view_reminder_time`");

        // Aliasing dates.rrule as all_day_rrule keeps it apart from alarm_event.rrule, which stays
        // as rrule. The LEFT JOINs keep reminders with no alarm or date row and give them NULL in
        // those columns, but a reminder with two alarm_event rows appears twice. A row is dropped
        // as soon as any is_deleted flag is non-zero.
        db.execSQL(
                "CREATE VIEW `view_reminder_time` AS " +
                        "SELECT reminder._id, uuid, time_created, last_modified_time, completed_time, " +
                        "favorite, item_status, space_category.category_color AS item_color, reminder.space_id, " +
                        " group_type, " +
                        " substr(contents.text, 1, (case when length(contents.text) > 100 then 100 else length(contents.text) end)) AS title, " +
                        "remind_time, alarm_event.rrule, start_time, end_time, all_day, dates.rrule AS all_day_rrule, default_info.color, " +
                        "visible, reminder.is_deleted_for_gear, reminder.is_deleted_for_cloud, reminder.is_deleted_for_group_share, " +
                        "reminder.is_deleted_for_graph " +
                        "FROM reminder " +
                        "LEFT JOIN (SELECT *, MAX(contentsType) FROM (SELECT * FROM contents WHERE (contentsType = 1 OR contentsType = 4)) group by reminder_uuid) as contents ON reminder.uuid = contents.reminder_uuid " +
                        "LEFT JOIN alarm_event ON reminder.uuid = alarm_event.reminder_uuid " +
                        "LEFT JOIN dates ON reminder.uuid = dates.reminder_uuid " +
                        "LEFT JOIN space_category ON reminder.space_id = space_category.space_id " +
                        "CROSS JOIN (SELECT color FROM space_category WHERE space_id = 'LOCAL_SPACE') AS default_info " +
                        "WHERE reminder.is_deleted_for_cloud = 0 AND reminder.is_deleted_for_gear = 0 " +
                        "AND reminder.is_deleted_for_graph = 0 AND reminder.is_deleted_for_group_share = 0");
    }

    public Migration33To34(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }
}
