/*
 * Room migration from 25 to 26 that creates the view_search view. The view flattens each reminder
 * with its location, occasion, alarm, attached file, contents, card, dates and space category
 * rows.
 */
package app.reminder.migration;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class Migration25to26 extends Migration {
    public Migration25to26(int i, int j) {
        super(i, j);
    }

    @Override
    public final void migrate(SupportSQLiteDatabase reminderWriter) {
        // LEFT JOIN keeps reminders that have no child rows and fills those columns with NULL. It
        // also multiplies rows when a reminder has several children, so 3 contents rows and 2
        // attached files give 6 rows. space_category is matched by space_id, not uuid, and any
        // reminder with a nonzero is_deleted flag is left out. Without IF NOT EXISTS, this throws
        // if the view already exists.
        MigrationSqlUtils.executeSql(reminderWriter, "db", "ReminderDatabaseProvider", "upgradeDB25to26",
                "CREATE VIEW `view_search` AS SELECT reminder._id, reminder.uuid, reminder.title, reminder.item_color, reminder.item_status, reminder.main_image_name, reminder.main_image_type, reminder.last_modified_time, location_event.address, location_event.place_of_interest, occasion_event.occasion_name, alarm_event.remind_time, alarm_event.repeat_weekdays, alarm_event.rrule, attached_file.original_image_path, contents.contentsType, contents.text, contents.isChecked, card_data.app_card_type, card_data.data1, card_data.data2, card_data.data3, card_data.data4, card_data.data5, dates.start_time, dates.end_time, dates.all_day, space_category.space_id, space_category.group_id, space_category.color, space_category.name, space_category.order_index, space_category.category_color FROM reminder LEFT JOIN location_event ON reminder.uuid = location_event.reminder_uuid LEFT JOIN occasion_event ON reminder.uuid = occasion_event.reminder_uuid LEFT JOIN alarm_event ON reminder.uuid = alarm_event.reminder_uuid LEFT JOIN attached_file ON reminder.uuid = attached_file.reminder_uuid LEFT JOIN contents ON reminder.uuid = contents.reminder_uuid LEFT JOIN card_data ON reminder.uuid = card_data.reminder_uuid LEFT JOIN dates ON reminder.uuid = dates.reminder_uuid LEFT JOIN space_category ON reminder.space_id = space_category.space_id WHERE reminder.is_deleted_for_cloud = 0 AND reminder.is_deleted_for_gear = 0 AND reminder.is_deleted_for_graph = 0 AND reminder.is_deleted_for_group_share = 0");
    }
}
