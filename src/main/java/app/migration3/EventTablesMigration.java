/*
 * A Room migration that rewrites the event and attachment tables into a narrower schema. It first
 * drops two unused tables. It then converts rrule-based alarm repeats and remaps
 * reminder.event_type values while the old columns still exist. After that, each child table is
 * rebuilt with the same steps: create a temp table, copy the kept columns, drop the original,
 * rename the temp table, and recreate the reminder_uuid index. The order matters: rrule is not
 * among the copied columns, so any step that reads it must run before alarm_event is rebuilt.
 */
package app.migration3;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import android.database.Cursor;

import androidx.core.util.Pair;

import app.text.locale.LocaleTextUtils;
import com.samsung.android.app.reminder.model.type.AlarmTimeUtils;
import com.samsung.android.app.reminder.room.v9.source.ReminderDatabaseV9Compat;

public final class EventTablesMigration extends Migration {
    public EventTablesMigration(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public final void migrate(SupportSQLiteDatabase reminderWriter) {
        // Neither table is referenced again in this migration, so both are simply discarded.
        reminderWriter.execSQL("DROP TABLE IF EXISTS space_category");
        reminderWriter.execSQL("DROP TABLE IF EXISTS dates");
        // The sound types must be rewritten on the old table before the rebuild, because
        // sound_type is one of the copied columns and its updated values carry over.
        ReminderDatabaseV9Compat.updateLegacySoundTypes(reminderWriter, "alarm_event");
        // Convert rrule-based repeats into a legacy repeat type and weekday mask
        Cursor query = reminderWriter.query("SELECT * FROM alarm_event WHERE repeat_type = 5");
        if (query != null) {
            // Column indexes are looked up once, outside the loop, and reused for every row.
            int columnIndex = query.getColumnIndex("rrule");
            int columnIndex2 = query.getColumnIndex("remind_time");
            int columnIndex3 = query.getColumnIndex("_id");
            while (query.moveToNext()) {
                String string = query.getString(columnIndex);
                // Rows with a blank rrule are skipped and keep repeat_type 5.
                if (!LocaleTextUtils.isBlankText(string)) {
                    // The pair's first value becomes repeat_type and its second becomes
                    // repeat_weekdays. A null pair leaves the row unchanged.
                    Pair makeLegacyRepeat = AlarmTimeUtils.makeLegacyRepeat(string, query.getLong(columnIndex2));
                    if (makeLegacyRepeat != null) {
                        // For example, a pair of (2, 62) on the row with _id 7 builds "UPDATE
                        // alarm_event SET repeat_type = 2, repeat_weekdays = 62 WHERE _id = 7".
                        StringBuilder sql = new StringBuilder("UPDATE alarm_event SET repeat_type = ");
                        sql.append(makeLegacyRepeat.first);
                        sql.append(", repeat_weekdays = ");
                        sql.append(makeLegacyRepeat.second);
                        sql.append(" WHERE _id = ");
                        sql.append(query.getInt(columnIndex3));
                        reminderWriter.execSQL(sql.toString());
                    }
                }
            }
            // The cursor is closed before the table it reads from is dropped further down.
            query.close();
        }
        // This runs after the conversion loop, so rows converted to a repeat_type below 5 also
        // mark their reminder with event_type 1. Rows still at 5 are excluded.
        reminderWriter.execSQL("UPDATE reminder SET event_type = 1 WHERE uuid IN (SELECT reminder_uuid FROM alarm_event WHERE repeat_type < 5)");
        // The new definition leaves out rrule and any other old columns. Each foreign key to
        // reminder.uuid cascades deletes, and every temp table in this method declares the same
        // constraint.
        reminderWriter.execSQL("CREATE TABLE IF NOT EXISTS `alarm_event_temp` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `reminder_uuid` TEXT, `repeat_type` INTEGER NOT NULL, `sound_type` INTEGER NOT NULL, `alert_time` INTEGER NOT NULL, `remind_time` INTEGER NOT NULL, `repeat_weekdays` INTEGER NOT NULL, `tpo_type` INTEGER NOT NULL, `event_status` INTEGER NOT NULL, `snooze_time` INTEGER NOT NULL, `time_dismissed` INTEGER NOT NULL, `notification_time` INTEGER NOT NULL, FOREIGN KEY(`reminder_uuid`) REFERENCES `reminder`(`uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // The INSERT has no target column list, so the SELECT order must match the temp table's
        // column declaration exactly. Copying _id keeps the existing row ids.
        reminderWriter.execSQL("INSERT INTO `alarm_event_temp` SELECT `_id`, `reminder_uuid`, `repeat_type`, `sound_type`, `alert_time`, `remind_time`, `repeat_weekdays`, `tpo_type`, `event_status`, `snooze_time`, `time_dismissed`, `notification_time` FROM `alarm_event`");
        // Dropping the old table also removes its indexes, which is why the index is recreated
        // after the rename.
        reminderWriter.execSQL("DROP TABLE IF EXISTS `alarm_event`");
        reminderWriter.execSQL("ALTER TABLE `alarm_event_temp` RENAME TO `alarm_event`");
        // This is a plain CREATE INDEX without IF NOT EXISTS. It succeeds because the old index
        // went away with the dropped table.
        reminderWriter.execSQL("CREATE INDEX `index_alarm_event_reminder_uuid` ON `alarm_event` (`reminder_uuid`)");
        // This repeats the alarm_event steps for location events: update sound types first, then
        // remap event_type 5 to 2, then rebuild.
        ReminderDatabaseV9Compat.updateLegacySoundTypes(reminderWriter, "location_event");
        reminderWriter.execSQL("UPDATE reminder SET event_type = 2 WHERE event_type = 5");
        reminderWriter.execSQL("CREATE TABLE IF NOT EXISTS `location_event_temp` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `reminder_uuid` TEXT, `repeat_type` INTEGER NOT NULL, `sound_type` INTEGER NOT NULL, `transition_type` INTEGER NOT NULL, `prev_transition_type` INTEGER NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `address` TEXT, `locality` TEXT, `geofence_id` INTEGER NOT NULL, `place_of_interest` TEXT, `unified_profile_type` INTEGER NOT NULL, `unified_profile_name` TEXT, `event_status` INTEGER NOT NULL, `snooze_time` INTEGER NOT NULL, `time_dismissed` INTEGER NOT NULL, `notification_time` INTEGER NOT NULL, FOREIGN KEY(`reminder_uuid`) REFERENCES `reminder`(`uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Latitude, longitude and the geofence fields are copied in declaration order, with no
        // conversion.
        reminderWriter.execSQL("INSERT INTO `location_event_temp` SELECT `_id`, `reminder_uuid`, `repeat_type`, `sound_type`, `transition_type`, `prev_transition_type`, `latitude`, `longitude`, `address`, `locality`, `geofence_id`, `place_of_interest`, `unified_profile_type`, `unified_profile_name`, `event_status`, `snooze_time`, `time_dismissed`, `notification_time` FROM `location_event`");
        reminderWriter.execSQL("DROP TABLE IF EXISTS `location_event`");
        reminderWriter.execSQL("ALTER TABLE `location_event_temp` RENAME TO `location_event`");
        reminderWriter.execSQL("CREATE INDEX `index_location_event_reminder_uuid` ON `location_event` (`reminder_uuid`)");
        // This is the same pattern for occasion events, with event_type 6 remapped to 3 before the
        // rebuild.
        ReminderDatabaseV9Compat.updateLegacySoundTypes(reminderWriter, "occasion_event");
        reminderWriter.execSQL("UPDATE reminder SET event_type = 3 WHERE event_type = 6");
        reminderWriter.execSQL("CREATE TABLE IF NOT EXISTS `occasion_event_temp` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `reminder_uuid` TEXT, `repeat_type` INTEGER NOT NULL, `sound_type` INTEGER NOT NULL, `occasion_key` TEXT, `occasion_type` INTEGER NOT NULL, `occasion_event_type` INTEGER NOT NULL, `occasion_event_repeat_type` INTEGER NOT NULL, `occasion_event_info1` INTEGER NOT NULL, `occasion_event_info2` INTEGER NOT NULL, `occasion_name` TEXT, `occasion_info1` TEXT, `occasion_info2` TEXT, `occasion_info3` TEXT, `event_status` INTEGER NOT NULL, `snooze_time` INTEGER NOT NULL, `time_dismissed` INTEGER NOT NULL, `notification_time` INTEGER NOT NULL, FOREIGN KEY(`reminder_uuid`) REFERENCES `reminder`(`uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // All eighteen declared columns are copied in order. Only columns absent from the temp
        // definition are lost.
        reminderWriter.execSQL("INSERT INTO `occasion_event_temp` SELECT `_id`, `reminder_uuid`, `repeat_type`, `sound_type`, `occasion_key`, `occasion_type`, `occasion_event_type`, `occasion_event_repeat_type`, `occasion_event_info1`, `occasion_event_info2`, `occasion_name`, `occasion_info1`, `occasion_info2`, `occasion_info3`, `event_status`, `snooze_time`, `time_dismissed`, `notification_time` FROM `occasion_event`");
        reminderWriter.execSQL("DROP TABLE IF EXISTS `occasion_event`");
        reminderWriter.execSQL("ALTER TABLE `occasion_event_temp` RENAME TO `occasion_event`");
        reminderWriter.execSQL("CREATE INDEX `index_occasion_event_reminder_uuid` ON `occasion_event` (`reminder_uuid`)");
        // attached_file gets no sound or event-type step. It is only rebuilt to the listed columns
        // with the cascading foreign key.
        reminderWriter.execSQL("CREATE TABLE IF NOT EXISTS `attached_file_temp` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `reminder_uuid` TEXT, `original_image_path` TEXT, `is_resized` INTEGER NOT NULL, `resize_image_hash` TEXT, `cloud_position` INTEGER NOT NULL, `local_position` INTEGER NOT NULL, FOREIGN KEY(`reminder_uuid`) REFERENCES `reminder`(`uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        reminderWriter.execSQL("INSERT INTO `attached_file_temp` SELECT `_id`, `reminder_uuid`, `original_image_path`, `is_resized`, `resize_image_hash`, `cloud_position`, `local_position` FROM `attached_file`");
        reminderWriter.execSQL("DROP TABLE IF EXISTS `attached_file`");
        reminderWriter.execSQL("ALTER TABLE `attached_file_temp` RENAME TO `attached_file`");
        reminderWriter.execSQL("CREATE INDEX `index_attached_file_reminder_uuid` ON `attached_file` (`reminder_uuid`)");
        // card_data keeps its five generic text slots and app_card_type unchanged. Only the table
        // shape and foreign key are re-declared.
        reminderWriter.execSQL("CREATE TABLE IF NOT EXISTS `card_data_temp` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `reminder_uuid` TEXT, `app_card_type` INTEGER NOT NULL, `data1` TEXT, `data2` TEXT, `data3` TEXT, `data4` TEXT, `data5` TEXT, FOREIGN KEY(`reminder_uuid`) REFERENCES `reminder`(`uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        reminderWriter.execSQL("INSERT INTO `card_data_temp` SELECT `_id`, `reminder_uuid`, `app_card_type`, `data1`, `data2`, `data3`, `data4`, `data5` FROM `card_data`");
        reminderWriter.execSQL("DROP TABLE IF EXISTS `card_data`");
        reminderWriter.execSQL("ALTER TABLE `card_data_temp` RENAME TO `card_data`");
        reminderWriter.execSQL("CREATE  INDEX `index_card_data_reminder_uuid` ON `card_data` (`reminder_uuid`)");
        // group_share is rebuilt last. Its column order puts shared_item_id before reminder_uuid,
        // and the SELECT below follows that order.
        reminderWriter.execSQL("CREATE TABLE IF NOT EXISTS `group_share_temp` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `shared_item_id` TEXT, `reminder_uuid` TEXT, `creator_account` TEXT, `creator_name` TEXT, `modifier_account` TEXT, `modifier_name` TEXT, `server_created_time` INTEGER NOT NULL, `server_modified_time` INTEGER NOT NULL, FOREIGN KEY(`reminder_uuid`) REFERENCES `reminder`(`uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        reminderWriter.execSQL("INSERT INTO `group_share_temp` SELECT `_id`, `shared_item_id`, `reminder_uuid`, `creator_account`, `creator_name`, `modifier_account`, `modifier_name`, `server_created_time`, `server_modified_time` FROM `group_share`");
        reminderWriter.execSQL("DROP TABLE IF EXISTS `group_share`");
        reminderWriter.execSQL("ALTER TABLE `group_share_temp` RENAME TO `group_share`");
        // After this statement, every rebuilt table carries an index on reminder_uuid under the
        // same name it had before.
        reminderWriter.execSQL("CREATE  INDEX `index_group_share_reminder_uuid` ON `group_share` (`reminder_uuid`)");
    }
}
