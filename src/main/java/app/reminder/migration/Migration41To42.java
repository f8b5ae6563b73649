/*
 * Adds a content_uri column to reminder and reminder_trash, fills it for existing reminder rows,
 * and rebuilds view_search to include it. The column must exist before the fill loop updates it
 * and before the view selects reminder.content_uri, so the steps must run in this order. Only
 * reminder rows are filled; reminder_trash rows keep NULL in the new column.
 */
package app.reminder.migration;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import android.content.ContentValues;
import android.database.Cursor;

import app.network.CloseableUtils;

public final class Migration41To42 extends Migration {
    @Override
    public final void migrate(SupportSQLiteDatabase db) {
        MigrationSqlUtils.executeSql(db, "db", "ReminderDatabaseProvider", "upgradeDB41to42",
                "ALTER TABLE reminder ADD content_uri TEXT;");

        db.execSQL("ALTER TABLE reminder_trash ADD content_uri TEXT;");

        Cursor cursor = db.query("SELECT uuid FROM reminder");
        try {
            // Fill the new content_uri column of every existing reminder from its uuid
            if (cursor.moveToFirst()) {
                // moveToFirst returns false on an empty table, so then no update runs at all.
                do {
                    String uuid = cursor.getString(cursor.getColumnIndexOrThrow("uuid"));
                    String contentUri = "uuid://reminder.uuid/" + uuid;
                    String[] whereArgs = {uuid};
                    ContentValues values = new ContentValues();
                    values.put("content_uri", contentUri);
                    // Each update targets rows by their uuid, passed as a bound argument rather
                    // than spliced into the SQL; the second argument is the conflict algorithm.
                    db.update("reminder", 4, values, "uuid = ?", whereArgs);
                } while (cursor.moveToNext());
            }
        } catch (Throwable e) {
            // On any failure the cursor is closed with the thrown error attached and that same
            // error is rethrown; on success the cursor is closed once, with null.
            CloseableUtils.closeFinally(cursor, e);
            throw e;
        }
        CloseableUtils.closeFinally(cursor, null);

        db.execSQL("DROP VIEW IF EXISTS `view_search`");
        // Each contents row produces its own view row. Its text is copied into exactly one of
        // contentsTitle (type 4), contentsText (type 1) or contentsCheck (type 2), and the other
        // two are NULL. A reminder with two contents rows therefore appears twice.
        db.execSQL("CREATE VIEW `view_search` AS SELECT reminder._id, reminder.uuid, reminder.content_uri, reminder.search_title AS title," +
                " reminder.item_color, reminder.item_status, reminder.main_image_name, reminder.main_image_type," +
                " reminder.last_modified_time, location_event.address, location_event.place_of_interest, occasion_event.occasion_name," +
                " alarm_event.remind_time, alarm_event.repeat_weekdays, alarm_event.rrule, attached_file.original_image_path," +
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
                "WHERE reminder.is_deleted_for_cloud = 0 AND reminder.is_deleted_for_gear = 0 AND reminder.is_deleted_for_graph = 0 AND reminder.is_deleted_for_group_share = 0");
    }

    public Migration41To42(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }
}
