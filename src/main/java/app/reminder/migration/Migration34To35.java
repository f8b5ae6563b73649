/*
 * Rebuilds view_reminder_time and adds an index on contents.contentsType. The drop goes through
 * MigrationSqlUtils.executeSql before the new definition is created, because CREATE VIEW fails if
 * the name already exists.
 */
package app.reminder.migration;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class Migration34To35 extends Migration {
    @Override
    public final void migrate(SupportSQLiteDatabase db) {
        MigrationSqlUtils.executeSql(db, "db", "ReminderDatabaseProvider", "upgradeDB34to35",
                "DROP VIEW IF EXISTS `view_reminder_time`");

        // The filtered_reminder CTE first keeps only reminders that have an alarm_event or a dates
        // row. The text, space and LOCAL_SPACE colour joins then run on that smaller set. For
        // example, a reminder with only a dates row stays, with NULL alarm fields, while one with
        // neither is left out. The outer query's unqualified rrule resolves to the CTE's
        // alarm_event.rrule, because the date rule is renamed all_day_rrule.
        db.execSQL(
                "CREATE VIEW `view_reminder_time` AS " +
                        "WITH filtered_reminder AS (SELECT reminder._id, uuid, time_created, last_modified_time, completed_time, favorite, item_status, space_id, group_type, remind_time, alarm_event.rrule, start_time, end_time, all_day, dates.rrule AS all_day_rrule, is_deleted_for_gear, is_deleted_for_cloud, is_deleted_for_group_share, is_deleted_for_graph FROM reminder LEFT JOIN alarm_event ON reminder.uuid = alarm_event.reminder_uuid LEFT JOIN dates ON reminder.uuid = dates.reminder_uuid WHERE alarm_event.reminder_uuid IS NOT NULL OR dates.reminder_uuid IS NOT NULL)" +
                        "SELECT filtered_reminder._id, uuid, time_created, last_modified_time, completed_time, favorite, item_status, space_category.category_color AS item_color, " +
                        "filtered_reminder.space_id, " +
                        " group_type, " +
                        " substr(contents.text, 1, (case when length(contents.text) > 100 then 100 else length(contents.text) end)) AS title, " +
                        "remind_time, rrule, start_time, end_time, all_day, all_day_rrule, default_info.color, " +
                        "visible, filtered_reminder.is_deleted_for_gear, filtered_reminder.is_deleted_for_cloud, filtered_reminder.is_deleted_for_group_share, " +
                        "filtered_reminder.is_deleted_for_graph " +
                        "FROM filtered_reminder " +
                        "LEFT JOIN (SELECT *, MAX(contentsType) FROM (SELECT * FROM contents WHERE (contentsType = 1 OR contentsType = 4)) group by reminder_uuid) as contents ON filtered_reminder.uuid = contents.reminder_uuid " +
                        "LEFT JOIN space_category ON filtered_reminder.space_id = space_category.space_id " +
                        "CROSS JOIN (SELECT color FROM space_category WHERE space_id = 'LOCAL_SPACE') AS default_info " +
                        "WHERE filtered_reminder.is_deleted_for_cloud = 0 AND filtered_reminder.is_deleted_for_gear = 0 " +
                        "AND filtered_reminder.is_deleted_for_graph = 0 AND filtered_reminder.is_deleted_for_group_share = 0");

        // The index covers the contentsType filter used by the view's contents subquery. IF NOT
        // EXISTS lets the statement succeed when the index is already present.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_contents_contentsType` ON `contents` (`contentsType`)");
    }

    public Migration34To35(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }
}
