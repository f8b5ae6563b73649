/*
 * A Room migration that replaces the reminder table with a narrower copy. The copy holds only rows
 * whose group_type is 0. It drops group_share, creates reminder_temp, and copies each selected row
 * field by field through ContentValues. The old table is then dropped, the copy takes its name,
 * and a unique index on uuid is recreated. Rows with any other group_type, and columns not listed
 * in reminder_temp such as group_type itself, do not survive.
 */
package app.migration3;

import androidx.room.migration.Migration;
import android.database.sqlite.SQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;
import android.content.ContentValues;
import android.database.Cursor;


public final class ReminderTempMigration extends Migration {
    public ReminderTempMigration(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public final void migrate(SupportSQLiteDatabase reminderWriter) {
        // group_share is removed outright instead of being copied.
        reminderWriter.execSQL("DROP TABLE IF EXISTS group_share");
        // _id is not copied below, so AUTOINCREMENT gives the surviving rows fresh ids in cursor
        // order. uuid and cloud_uuid are declared NOT NULL here.
        reminderWriter.execSQL("CREATE TABLE IF NOT EXISTS `reminder_temp` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uuid` TEXT NOT NULL, `cloud_uuid` TEXT NOT NULL, `calendar_uuid` TEXT, `event_type` INTEGER NOT NULL, `item_status` INTEGER NOT NULL, `item_color` INTEGER NOT NULL, `title` TEXT, `icon` BLOB, `time_created` INTEGER NOT NULL, `last_modified_time` INTEGER NOT NULL, `main_image_name` TEXT, `main_image_type` INTEGER NOT NULL, `is_deleted_for_gear` INTEGER NOT NULL, `is_gear_synced` INTEGER NOT NULL, `is_dirty_for_gear` INTEGER NOT NULL, `is_deleted_for_cloud` INTEGER NOT NULL, `is_cloud_synced` INTEGER NOT NULL, `is_dirty_for_cloud` INTEGER NOT NULL, `cloud_synced_account` TEXT)");
        // Only rows with group_type 0 are read, so every other reminder row is lost when the table
        // is dropped.
        Cursor query = reminderWriter.query("SELECT * FROM reminder WHERE group_type = 0");
        if (query != null) {
            // The finally block closes the cursor even if an insert throws partway through the
            // loop.
            try {
                while (query.moveToNext()) {
                    ContentValues contentValues = new ContentValues();
                    // Each column index is looked up by name on every row. Integer and long fields
                    // are boxed because ContentValues stores objects.
                    contentValues.put("uuid", query.getString(query.getColumnIndex("uuid")));
                    contentValues.put("cloud_uuid", query.getString(query.getColumnIndex("cloud_uuid")));
                    contentValues.put("calendar_uuid", query.getString(query.getColumnIndex("calendar_uuid")));
                    contentValues.put("event_type", Integer.valueOf(query.getInt(query.getColumnIndex("event_type"))));
                    contentValues.put("item_status", Integer.valueOf(query.getInt(query.getColumnIndex("item_status"))));
                    contentValues.put("item_color", Integer.valueOf(query.getInt(query.getColumnIndex("item_color"))));
                    contentValues.put("title", query.getString(query.getColumnIndex("title")));
                    contentValues.put("icon", query.getBlob(query.getColumnIndex("icon")));
                    contentValues.put("time_created", Long.valueOf(query.getLong(query.getColumnIndex("time_created"))));
                    contentValues.put("last_modified_time", Long.valueOf(query.getLong(query.getColumnIndex("last_modified_time"))));
                    contentValues.put("main_image_name", query.getString(query.getColumnIndex("main_image_name")));
                    contentValues.put("main_image_type", Integer.valueOf(query.getInt(query.getColumnIndex("main_image_type"))));
                    contentValues.put("is_deleted_for_gear", Integer.valueOf(query.getInt(query.getColumnIndex("is_deleted_for_gear"))));
                    contentValues.put("is_gear_synced", Integer.valueOf(query.getInt(query.getColumnIndex("is_gear_synced"))));
                    contentValues.put("is_dirty_for_gear", Integer.valueOf(query.getInt(query.getColumnIndex("is_dirty_for_gear"))));
                    contentValues.put("is_deleted_for_cloud", Integer.valueOf(query.getInt(query.getColumnIndex("is_deleted_for_cloud"))));
                    contentValues.put("is_cloud_synced", Integer.valueOf(query.getInt(query.getColumnIndex("is_cloud_synced"))));
                    contentValues.put("is_dirty_for_cloud", Integer.valueOf(query.getInt(query.getColumnIndex("is_dirty_for_cloud"))));
                    contentValues.put("cloud_synced_account", query.getString(query.getColumnIndex("cloud_synced_account")));
                    // CONFLICT_NONE applies no conflict resolution, so a constraint violation on
                    // insert is not silently replaced or ignored.
                    reminderWriter.insert("reminder_temp", SQLiteDatabase.CONFLICT_NONE, contentValues);
                }
            } finally {
                query.close();
            }
        }
        // The original table is dropped only after all selected rows are in reminder_temp.
        reminderWriter.execSQL("DROP TABLE IF EXISTS reminder");
        reminderWriter.execSQL("DROP TABLE IF EXISTS index_reminder_uuid");
        reminderWriter.execSQL("ALTER TABLE reminder_temp RENAME TO reminder");
        // The index is unique, so creating it fails if two copied rows share a uuid.
        reminderWriter.execSQL("CREATE UNIQUE INDEX `index_reminder_uuid` ON `reminder` (`uuid`)");
    }
}
