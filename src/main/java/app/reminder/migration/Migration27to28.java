/*
 * Room migration from 27 to 28 that adds a search_title column and fills it from contents. It
 * rebuilds view_search so title comes from search_title and contents text is split into per-type
 * columns. It then adds the column to reminder and reminder_trash, reads one chosen text per
 * reminder into a map, and writes each entry back to its reminder row.
 */
package app.reminder.migration;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import android.content.ContentValues;
import android.database.Cursor;

import app.network.CloseableUtils;
import app.log2.Logger2;


import java.util.HashMap;
import java.util.Map;

public final class Migration27to28 extends Migration {
    public Migration27to28(int i, int j) {
        super(i, j);
    }

    @Override
    public final void migrate(SupportSQLiteDatabase reminderWriter) {
        // The view is dropped first because the CREATE VIEW below has no IF NOT EXISTS and would
        // throw on the existing view_search.
        MigrationSqlUtils.executeSql(reminderWriter, "db", "ReminderDatabaseProvider", "upgradeDB27to28", "DROP VIEW IF EXISTS `view_search`");
        // Each CASE column holds contents.text only for its own type, 4, 1 or 2, and NULL
        // otherwise. A type 1 row therefore has contentsText set while contentsTitle and
        // contentsCheck stay NULL.
        reminderWriter.execSQL("CREATE VIEW `view_search` AS SELECT reminder._id, reminder.uuid, reminder.search_title AS title, reminder.item_color, reminder.item_status, reminder.main_image_name, reminder.main_image_type, reminder.last_modified_time, location_event.address, location_event.place_of_interest, occasion_event.occasion_name, alarm_event.remind_time, alarm_event.repeat_weekdays, alarm_event.rrule, attached_file.original_image_path, contents.contentsType, contents.text, contents.isChecked, (CASE contents.contentsType WHEN 4 THEN contents.text ELSE NULL END) AS contentsTitle,  (CASE contents.contentsType WHEN 1 THEN contents.text ELSE NULL END) AS contentsText,  (CASE contents.contentsType WHEN 2 THEN contents.text ELSE NULL END) AS contentsCheck,  card_data.app_card_type, card_data.data1, card_data.data2, card_data.data3, card_data.data4, card_data.data5, dates.start_time, dates.end_time, dates.all_day, space_category.space_id, space_category.group_id, space_category.color, space_category.name, space_category.order_index, space_category.category_color FROM reminder LEFT JOIN location_event ON reminder.uuid = location_event.reminder_uuid LEFT JOIN occasion_event ON reminder.uuid = occasion_event.reminder_uuid LEFT JOIN alarm_event ON reminder.uuid = alarm_event.reminder_uuid LEFT JOIN attached_file ON reminder.uuid = attached_file.reminder_uuid LEFT JOIN contents ON reminder.uuid = contents.reminder_uuid LEFT JOIN card_data ON reminder.uuid = card_data.reminder_uuid LEFT JOIN dates ON reminder.uuid = dates.reminder_uuid LEFT JOIN space_category ON reminder.space_id = space_category.space_id WHERE reminder.is_deleted_for_cloud = 0 AND reminder.is_deleted_for_gear = 0 AND reminder.is_deleted_for_graph = 0 AND reminder.is_deleted_for_group_share = 0");
        reminderWriter.execSQL("ALTER TABLE reminder ADD search_title TEXT;");
        // reminder_trash gets the column too, but nothing here fills it.
        reminderWriter.execSQL("ALTER TABLE reminder_trash ADD search_title TEXT;");
        Logger2.logInfo("ReminderDatabaseProvider", "updateSearchTitle");
        HashMap map = new HashMap();
        // For each reminder, the correlated subquery keeps the single contents row with non-empty
        // text, preferring type 4, then 1, 2, 3 and 0. A type outside that list maps to NULL,
        // which SQLite sorts first in ascending order. SUBSTR starting at 0 returns at most 511
        // characters. Reminders without such a row stay out of the map and keep search_title NULL.
        Cursor cursorQuery = reminderWriter.query("SELECT reminder_uuid, SUBSTR(text, 0, 512) AS text FROM contents c1 WHERE c1._id IN (SELECT _id FROM contents c2 WHERE c1.reminder_uuid = c2.reminder_uuid AND c2.text IS NOT NULL AND c2.text != '' ORDER BY reminder_uuid ASC,  CASE contentsType WHEN 4 THEN 0  WHEN 1 THEN 1  WHEN 2 THEN 2  WHEN 3 THEN 3  WHEN 0 THEN 4  END ASC LIMIT 1)");
        try {
            while (cursorQuery.moveToNext()) {
                map.put(cursorQuery.getString(cursorQuery.getColumnIndexOrThrow("reminder_uuid")), cursorQuery.getString(cursorQuery.getColumnIndexOrThrow("text")));
            }
        } catch (Throwable th) {
            // The cursor goes to CloseableUtils.closeFinally with the thrown error here, and with
            // null after the loop.
            try {
                throw th;
            } finally {
                CloseableUtils.closeFinally(cursorQuery, th);
            }
        }
        CloseableUtils.closeFinally(cursorQuery, null);
        ContentValues contentValues = new ContentValues();
        for (Object item : map.entrySet()) {
            Map.Entry entry = (Map.Entry) item;
            contentValues.put("search_title", (String) entry.getValue());
            // The single ContentValues is reused because each put replaces search_title; conflict
            // algorithm 4 is SQLiteDatabase.CONFLICT_IGNORE.
            reminderWriter.update("reminder", 4, contentValues, "uuid = ?", new String[]{(String) entry.getKey()});
        }
    }
}
