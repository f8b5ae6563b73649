/*
 * Upgrades the reminder database schema by one version in a single Room migration. It first
 * rebuilds six child tables so that `reminder_uuid` becomes NOT NULL with a cascading foreign key
 * to `reminder`. It then fills in group and space columns on `reminder` and creates the
 * `space_category` and `dates` tables. Finally it reassigns `event_type` codes, converts alarm
 * repeat settings into an `rrule` string, and adds `alert_type` to the three event tables. Every
 * step uses the same database handle and runs in the written order, because later statements read
 * columns or rows that earlier ones create or rewrite.
 */
package app.reminder.migration;

import androidx.room.migration.Migration;
import android.database.sqlite.SQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.text.TextUtils;

import com.samsung.android.app.reminder.model.type.AlarmTimeUtils;

import app.log2.Logger2;
import app.log2.ResourceUtils;
import app.network.CloseableUtils;

import java.util.HashMap;

/**
 * Room picks this migration by the start and end versions given to the constructor, so the same
 * class could be registered for a different version pair.
 */
public final class Migration10To11 extends Migration {
    public Migration10To11(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public final void migrate(SupportSQLiteDatabase database) {
        String TAG = "ReminderDatabaseProvider";
        // SQLite's ALTER TABLE cannot add NOT NULL to an existing column, so `alarm_event` is
        // rebuilt: create a temp table, copy the rows, drop the old table, rename the temp one and
        // recreate the index. The CREATE statement is passed to `MigrationSqlUtils.executeSql`
        // along with a log label. Any existing row with a null `reminder_uuid` would break the new
        // constraint during the copy.
        MigrationSqlUtils.executeSql(database, "db", TAG, "add reminder_uuid not null on alarm_event", "CREATE TABLE IF NOT EXISTS `alarm_event_temp` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `reminder_uuid` TEXT NOT NULL, `repeat_type` INTEGER NOT NULL, `sound_type` INTEGER NOT NULL, `alert_time` INTEGER NOT NULL, `remind_time` INTEGER NOT NULL, `repeat_weekdays` INTEGER NOT NULL, `tpo_type` INTEGER NOT NULL, `event_status` INTEGER NOT NULL, `snooze_time` INTEGER NOT NULL, `time_dismissed` INTEGER NOT NULL, `notification_time` INTEGER NOT NULL, FOREIGN KEY(`reminder_uuid`) REFERENCES `reminder`(`uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // runs the given statements in order
        database.execSQL("INSERT INTO `alarm_event_temp` SELECT `_id`, `reminder_uuid`, `repeat_type`, `sound_type`, `alert_time`, `remind_time`, `repeat_weekdays`, `tpo_type`, `event_status`, `snooze_time`, `time_dismissed`, `notification_time` FROM `alarm_event`");
        // Dropping the old table also drops its index, which is why the index is created again
        // only after the rename.
        database.execSQL("DROP TABLE IF EXISTS `alarm_event`");
        database.execSQL("ALTER TABLE `alarm_event_temp` RENAME TO `alarm_event`");
        database.execSQL("CREATE INDEX `index_alarm_event_reminder_uuid` ON `alarm_event` (`reminder_uuid`)");
        Logger2.logDebug(TAG, "add reminder_uuid not null on location_event");
        // The INSERT ... SELECT below has no column list, so the select must name the columns in
        // exactly the temp table's declared order, or values land in the wrong columns.
        database.execSQL("CREATE TABLE IF NOT EXISTS `location_event_temp` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `reminder_uuid` TEXT NOT NULL, `repeat_type` INTEGER NOT NULL, `sound_type` INTEGER NOT NULL, `transition_type` INTEGER NOT NULL, `prev_transition_type` INTEGER NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `address` TEXT, `locality` TEXT, `geofence_id` INTEGER NOT NULL, `place_of_interest` TEXT, `unified_profile_type` INTEGER NOT NULL, `unified_profile_name` TEXT, `event_status` INTEGER NOT NULL, `snooze_time` INTEGER NOT NULL, `time_dismissed` INTEGER NOT NULL, `notification_time` INTEGER NOT NULL, FOREIGN KEY(`reminder_uuid`) REFERENCES `reminder`(`uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        database.execSQL("INSERT INTO `location_event_temp` SELECT `_id`, `reminder_uuid`, `repeat_type`, `sound_type`, `transition_type`, `prev_transition_type`, `latitude`, `longitude`, `address`, `locality`, `geofence_id`, `place_of_interest`, `unified_profile_type`, `unified_profile_name`, `event_status`, `snooze_time`, `time_dismissed`, `notification_time` FROM `location_event`");
        database.execSQL("DROP TABLE IF EXISTS `location_event`");
        database.execSQL("ALTER TABLE `location_event_temp` RENAME TO `location_event`");
        database.execSQL("CREATE INDEX `index_location_event_reminder_uuid` ON `location_event` (`reminder_uuid`)");
        Logger2.logDebug(TAG, "add reminder_uuid not null on occasion_event");
        database.execSQL("CREATE TABLE IF NOT EXISTS `occasion_event_temp` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `reminder_uuid` TEXT NOT NULL, `repeat_type` INTEGER NOT NULL, `sound_type` INTEGER NOT NULL, `occasion_key` TEXT, `occasion_type` INTEGER NOT NULL, `occasion_event_type` INTEGER NOT NULL, `occasion_event_repeat_type` INTEGER NOT NULL, `occasion_event_info1` INTEGER NOT NULL, `occasion_event_info2` INTEGER NOT NULL, `occasion_name` TEXT, `occasion_info1` TEXT, `occasion_info2` TEXT, `occasion_info3` TEXT, `event_status` INTEGER NOT NULL, `snooze_time` INTEGER NOT NULL, `time_dismissed` INTEGER NOT NULL, `notification_time` INTEGER NOT NULL, FOREIGN KEY(`reminder_uuid`) REFERENCES `reminder`(`uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        database.execSQL("INSERT INTO `occasion_event_temp` SELECT `_id`, `reminder_uuid`, `repeat_type`, `sound_type`, `occasion_key`, `occasion_type`, `occasion_event_type`, `occasion_event_repeat_type`, `occasion_event_info1`, `occasion_event_info2`, `occasion_name`, `occasion_info1`, `occasion_info2`, `occasion_info3`, `event_status`, `snooze_time`, `time_dismissed`, `notification_time` FROM `occasion_event`");
        database.execSQL("DROP TABLE IF EXISTS `occasion_event`");
        database.execSQL("ALTER TABLE `occasion_event_temp` RENAME TO `occasion_event`");
        database.execSQL("CREATE INDEX `index_occasion_event_reminder_uuid` ON `occasion_event` (`reminder_uuid`)");
        Logger2.logDebug(TAG, "add reminder_uuid not null on attached_file");
        // The same rebuild is repeated for `attached_file`, `card_data` and `group_share`, each
        // followed by its own `reminder_uuid` index.
        database.execSQL("CREATE TABLE IF NOT EXISTS `attached_file_temp` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `reminder_uuid` TEXT NOT NULL, `original_image_path` TEXT, `is_resized` INTEGER NOT NULL, `resize_image_hash` TEXT, `cloud_position` INTEGER NOT NULL, `local_position` INTEGER NOT NULL, FOREIGN KEY(`reminder_uuid`) REFERENCES `reminder`(`uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        database.execSQL("INSERT INTO `attached_file_temp` SELECT `_id`, `reminder_uuid`, `original_image_path`, `is_resized`, `resize_image_hash`, `cloud_position`, `local_position` FROM `attached_file`");
        database.execSQL("DROP TABLE IF EXISTS `attached_file`");
        database.execSQL("ALTER TABLE `attached_file_temp` RENAME TO `attached_file`");
        database.execSQL("CREATE INDEX `index_attached_file_reminder_uuid` ON `attached_file` (`reminder_uuid`)");
        Logger2.logDebug(TAG, "add reminder_uuid not null on card_data");
        database.execSQL("CREATE TABLE IF NOT EXISTS `card_data_temp` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `reminder_uuid` TEXT NOT NULL, `app_card_type` INTEGER NOT NULL, `data1` TEXT, `data2` TEXT, `data3` TEXT, `data4` TEXT, `data5` TEXT, FOREIGN KEY(`reminder_uuid`) REFERENCES `reminder`(`uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        database.execSQL("INSERT INTO `card_data_temp` SELECT `_id`, `reminder_uuid`, `app_card_type`, `data1`, `data2`, `data3`, `data4`, `data5` FROM `card_data`");
        database.execSQL("DROP TABLE IF EXISTS `card_data`");
        database.execSQL("ALTER TABLE `card_data_temp` RENAME TO `card_data`");
        database.execSQL("CREATE  INDEX `index_card_data_reminder_uuid` ON `card_data` (`reminder_uuid`)");
        Logger2.logDebug(TAG, "add reminder_uuid not null on group_share");
        database.execSQL("CREATE TABLE IF NOT EXISTS `group_share_temp` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `reminder_uuid` TEXT NOT NULL, `shared_item_id` TEXT, `creator_account` TEXT, `creator_name` TEXT, `modifier_account` TEXT, `modifier_name` TEXT, `server_created_time` INTEGER NOT NULL, `server_modified_time` INTEGER NOT NULL, FOREIGN KEY(`reminder_uuid`) REFERENCES `reminder`(`uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        database.execSQL("INSERT INTO `group_share_temp` SELECT `_id`, `reminder_uuid`, `shared_item_id`, `creator_account`, `creator_name`, `modifier_account`, `modifier_name`, `server_created_time`, `server_modified_time` FROM `group_share`");
        database.execSQL("DROP TABLE IF EXISTS `group_share`");
        database.execSQL("ALTER TABLE `group_share_temp` RENAME TO `group_share`");
        database.execSQL("CREATE  INDEX `index_group_share_reminder_uuid` ON `group_share` (`reminder_uuid`)");
        Logger2.logDebug(TAG, "migrateSpaceCategory");
        // Picks the `group_id` of a reminder that is in a real group: not null, not the literal
        // `'EMPTY'`, and not deleted for group share.
        String groupIdQuery = "SELECT group_id FROM reminder WHERE group_id IS NOT NULL AND group_id IS NOT 'EMPTY' AND is_deleted_for_group_share=0";
        Cursor groupCursor = database.query(groupIdQuery);
        String groupId;
        try {
            // Only the first matching row is read. If no reminder qualifies, `groupId` stays null
            // and the update below is skipped.
            int count = groupCursor.getCount();
            if (count > 0) {
                groupCursor.moveToFirst();
                groupId = groupCursor.getString(0);
            } else {
                groupId = null;
            }
        } catch (Throwable e) {
            // The cursor is closed before the error is passed on; the null second argument on the
            // normal path means there is no error to attach.
            try {
                throw e;
            } finally {
                CloseableUtils.close(groupCursor, e);
            }
        }
        CloseableUtils.close(groupCursor, null);
        // `TextUtils.isEmpty` is true for both null and `""`, so no row is reassigned when no
        // group was found.
        if (!TextUtils.isEmpty(groupId)) {
            // Reminders marked `'EMPTY'` take the found group and are flagged dirty for group
            // share. For example, with group `g1` found, a row with `group_id 'EMPTY'` becomes
            // `group_id 'g1'` with `is_dirty_for_group_share=1`. `sqlEscapeString` quotes the
            // value so it cannot break the SQL string.
            String updateGroupSql = "UPDATE reminder SET group_id=" + DatabaseUtils.sqlEscapeString(groupId) + ", is_dirty_for_group_share=1 WHERE group_id IS 'EMPTY'";
            database.execSQL(updateGroupSql);
        }
        // The order of the next statements matters: `group_type` and `space_id` are set by testing
        // `group_id IS NULL` before that null is replaced with `'LOCAL_GROUP'`. Reversed, every
        // row would get `group_type=1` and no row would get `'LOCAL_SPACE'`.
        database.execSQL("ALTER TABLE reminder ADD group_type INTEGER NOT NULL DEFAULT 0;");
        database.execSQL("UPDATE reminder SET group_type=1 WHERE group_id IS NOT NULL");
        database.execSQL("ALTER TABLE reminder ADD space_id TEXT;");
        database.execSQL("UPDATE reminder SET space_id='LOCAL_SPACE' WHERE group_id IS NULL");
        database.execSQL("UPDATE reminder SET group_id='LOCAL_GROUP' WHERE group_id IS NULL");
        String createSpaceCategorySql = "CREATE TABLE IF NOT EXISTS `space_category`(`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,`space_id` TEXT,`group_id` TEXT,`type` INTEGER NOT NULL,`name` TEXT,`color` INTEGER NOT NULL,`visible` INTEGER NOT NULL,`contents_update_time` INTEGER NOT NULL, `is_owned_by_me` INTEGER NOT NULL, `membersCount` INTEGER NOT NULL, `status` INTEGER NOT NULL)";
        database.execSQL(createSpaceCategorySql);
        // The unique index on `space_id` allows at most one `space_category` row per space, so the
        // single local row inserted below cannot be duplicated.
        database.execSQL("CREATE UNIQUE INDEX `index_space_category_space_id` ON `space_category` (`space_id`)");
        HashMap helperMap = ReminderMigrationUtils.uuidByReminderId;
        ContentValues values = new ContentValues();
        // This row's `space_id` and `group_id` match the values just written into `reminder` rows
        // that had no group, which links those reminders to this category.
        values.put("space_id", "LOCAL_SPACE");
        values.put("group_id", "LOCAL_GROUP");
        Integer zero = 0;
        values.put("type", zero);
        values.put("name", "LOCAL_SPACE");
        // `color` is stored as a plain int.
        values.put("color", Integer.valueOf(-9212680));
        Integer one = 1;
        values.put("visible", one);
        values.put("contents_update_time", zero);
        values.put("is_owned_by_me", one);
        values.put("membersCount", zero);
        values.put("status", one);
        // `CONFLICT_NONE` adds no ON CONFLICT clause, so a clash with the unique `space_id` index
        // makes the insert fail.
        database.insert("space_category", SQLiteDatabase.CONFLICT_NONE, values);
        Logger2.logDebug(TAG, "migrateDates");
        String createDatesSql = "CREATE TABLE IF NOT EXISTS `dates` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `reminder_uuid` TEXT NOT NULL, `start_time` INTEGER NOT NULL, `end_time` INTEGER NOT NULL, `all_day` INTEGER NOT NULL, FOREIGN KEY(`reminder_uuid`) REFERENCES `reminder`(`uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )";

        // `dates` starts empty; only its table and index are created here.
        database.execSQL(createDatesSql);
        String createDatesIndexSql = "CREATE INDEX `index_dates_reminder_uuid` ON `dates` (`reminder_uuid`)";

        database.execSQL(createDatesIndexSql);
        Logger2.logDebug(TAG, "migrateEventType");
        // Code 4 is cleared to 999 first because it is handed out again further down to every
        // reminder that has an `alarm_event` row.
        database.execSQL("UPDATE reminder SET event_type = 999 WHERE event_type = 4");
        // A reminder typed 3 keeps that type only if `occasion_event` still holds a row for its
        // uuid; otherwise it moves to 999.
        database.execSQL("UPDATE reminder SET event_type = 999 WHERE event_type = 3 AND uuid NOT IN (SELECT reminder_uuid FROM occasion_event)");
        Logger2.logDebug(TAG, "migrateAlarmTime");
        // The `rrule` column has to exist before the loop writes to it; `SELECT *` then picks it
        // up too.
        database.execSQL("ALTER TABLE alarm_event ADD rrule TEXT");
        Cursor alarmCursor = database.query("SELECT * FROM alarm_event");
        try {
            // `getColumnIndexOrThrow` throws if a column is missing, which stops the migration
            // instead of reading the wrong column.
            int idColumn = alarmCursor.getColumnIndexOrThrow("_id");
            int repeatTypeColumn = alarmCursor.getColumnIndexOrThrow("repeat_type");
            int remindTimeColumn = alarmCursor.getColumnIndexOrThrow("remind_time");
            int repeatWeekdaysColumn = alarmCursor.getColumnIndexOrThrow("repeat_weekdays");
            while (alarmCursor.moveToNext()) {
                int rowId = alarmCursor.getInt(idColumn);
                int repeatType = alarmCursor.getInt(repeatTypeColumn);
                long remindTime = alarmCursor.getLong(remindTimeColumn);
                int repeatWeekdays = alarmCursor.getInt(repeatWeekdaysColumn);
                // The repeat type, remind time and weekday mask of each alarm row are passed to
                // `AlarmTimeUtils.makeRRule`, and the result decides how the row is rewritten.
                String rrule = AlarmTimeUtils.makeRRule(repeatType, remindTime, repeatWeekdays);
                // A blank result turns the alarm into a non-repeating one: both `repeat_type` and
                // `repeat_weekdays` become 0.
                if (ResourceUtils.isBlank(rrule)) {
                    String clearRepeatSql = "UPDATE alarm_event SET repeat_type = 0, repeat_weekdays = 0  WHERE _id = " + rowId;
                    database.execSQL(clearRepeatSql);
                } else {
                    // A non-blank result is stored escaped in `rrule` with `repeat_type` 5, and
                    // the weekday mask is zeroed because the rule now carries the repeat.
                    String setRruleSql = "UPDATE alarm_event SET repeat_type = 5, repeat_weekdays = 0, rrule = " + DatabaseUtils.sqlEscapeString(rrule) + " WHERE _id = " + rowId;
                    database.execSQL(setRruleSql);
                }
            }
        } catch (Throwable e) {
            // If the loop throws, the cursor is still closed, and any close error is attached to
            // the original exception as suppressed before it is rethrown.
            if (alarmCursor != null) {
                try {
                    alarmCursor.close();
                } catch (Throwable closeError) {
                    e.addSuppressed(closeError);
                }
            }
            throw e;
        }
        alarmCursor.close();
        // Every reminder that owns at least one `alarm_event` row gets `event_type` 4, whatever
        // code it held before.
        database.execSQL("UPDATE reminder SET event_type = 4 WHERE uuid IN (SELECT reminder_uuid FROM alarm_event)");
        Logger2.logDebug(TAG, "migrateAlertType");
        // The new columns start at 16 on every existing row. The updates below then move rows with
        // `sound_type` 1 to 17, and any other `sound_type` value keeps 16.
        database.execSQL("ALTER TABLE alarm_event ADD alert_type INTEGER NOT NULL DEFAULT 16;");
        database.execSQL("ALTER TABLE location_event ADD alert_type INTEGER NOT NULL DEFAULT 16;");
        database.execSQL("ALTER TABLE occasion_event ADD alert_type INTEGER NOT NULL DEFAULT 16;");
        database.execSQL("UPDATE alarm_event SET alert_type = 16 WHERE sound_type = 0 OR sound_type IS NULL");
        database.execSQL("UPDATE alarm_event SET alert_type = 17 WHERE sound_type = 1");
        database.execSQL("UPDATE location_event SET alert_type = 16 WHERE sound_type = 0 OR sound_type IS NULL");
        database.execSQL("UPDATE location_event SET alert_type = 17 WHERE sound_type = 1");
        database.execSQL("UPDATE occasion_event SET alert_type = 16 WHERE sound_type = 0 OR sound_type IS NULL");
        database.execSQL("UPDATE occasion_event SET alert_type = 17 WHERE sound_type = 1");
    }
}
