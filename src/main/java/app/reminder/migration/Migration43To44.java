/*
 * Rebuilds view_search, handing the drop of the old view to MigrationSqlUtils.executeSql before
 * creating the new definition. The view flattens each reminder with its location, occasion, alarm,
 * attachment, contents, card, date and space rows, and excludes reminders with any deletion flag
 * set.
 */
package app.reminder.migration;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class Migration43To44 extends Migration {
    @Override
    public final void migrate(SupportSQLiteDatabase db) {
        MigrationSqlUtils.executeSql(db, "db", "ReminderDatabaseProvider", "upgradeDB43to44",
                "DROP VIEW IF EXISTS `view_search`");

        // remind_time takes the date's start_time for all-day reminders and the alarm's
        // remind_time otherwise. With all_day 1, start_time 1000 and remind_time 2000, the result
        // is 1000; all_day 0 gives 2000. A reminder with no dates row also gives 2000, since a
        // NULL all_day falls to ELSE. Every LEFT JOIN can multiply rows: with two attachments and
        // three contents rows, and one or no row in each other joined table, a reminder appears
        // six times.
        db.execSQL(
                "CREATE VIEW `view_search` AS " +
                        "SELECT reminder._id, reminder.uuid, reminder.content_uri, reminder.search_title AS title," +
                        " reminder.item_color, reminder.item_status, reminder.main_image_name, reminder.main_image_type," +
                        " reminder.last_modified_time, location_event.address, location_event.place_of_interest, occasion_event.occasion_name," +
                        " (CASE dates.all_day WHEN 1 THEN dates.start_time ELSE alarm_event.remind_time END) AS remind_time," +
                        " alarm_event.repeat_weekdays, alarm_event.rrule, attached_file.original_image_path," +
                        " contents.contentsType, contents.text, contents.isChecked, " +
                        "(CASE contents.contentsType WHEN 4 THEN contents.text ELSE NULL END) AS contentsTitle, " +
                        " (CASE contents.contentsType WHEN 1 THEN contents.text ELSE NULL END) AS contentsText, " +
                        " (CASE contents.contentsType WHEN 2 THEN contents.text ELSE NULL END) AS contentsCheck, " +
                        " card_data.app_card_type, card_data.data1, card_data.data2, card_data.data3, card_data.data4, card_data.data5," +
                        " dates.start_time, dates.end_time, dates.all_day, space_category.space_id, " +
                        "space_category.group_id, space_category.color, space_category.name, space_category.order_index, space_category.category_color" +
                        " FROM reminder " +
                        "LEFT JOIN location_event ON reminder.uuid = location_event.reminder_uuid " +
                        "LEFT JOIN occasion_event ON reminder.uuid = occasion_event.reminder_uuid " +
                        "LEFT JOIN alarm_event ON reminder.uuid = alarm_event.reminder_uuid " +
                        "LEFT JOIN attached_file ON reminder.uuid = attached_file.reminder_uuid " +
                        "LEFT JOIN contents ON reminder.uuid = contents.reminder_uuid " +
                        "LEFT JOIN card_data ON reminder.uuid = card_data.reminder_uuid " +
                        "LEFT JOIN dates ON reminder.uuid = dates.reminder_uuid " +
                        "LEFT JOIN space_category ON reminder.space_id = space_category.space_id " +
                        "WHERE reminder.is_deleted_for_cloud = 0 AND reminder.is_deleted_for_gear = 0 " +
                        "AND reminder.is_deleted_for_graph = 0 AND reminder.is_deleted_for_group_share = 0");
    }

    public Migration43To44(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }
}
