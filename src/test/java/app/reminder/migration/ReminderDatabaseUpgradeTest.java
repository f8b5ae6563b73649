package app.reminder.migration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.samsung.android.app.reminder.room.ReminderDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReminderDatabaseUpgradeTest {

    /** The pre-Room tables that the 1..8 -> 9 step reads (columns of version 8; older versions' code skips the newer ones). */
    private static void writeOldDatabase(Context context, int version) {
        context.deleteDatabase("reminder.db");
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("reminder.db"), null);
        db.execSQL("CREATE TABLE reminder (_id INTEGER PRIMARY KEY, uuid TEXT, cloud_uuid TEXT, event_type INTEGER, item_status INTEGER, item_color INTEGER, title TEXT, time_created INTEGER, last_modified_time INTEGER, list_item_thumb_path TEXT, text TEXT, utterance TEXT, event_status INTEGER, time_dismissed INTEGER, time_to_alarm INTEGER, snooze_time INTEGER, notification_time INTEGER, is_deleted_for_gear INTEGER, is_gear_synced INTEGER, is_dirty_for_gear INTEGER, is_deleted_for_cloud INTEGER, is_cloud_synced INTEGER, is_dirty_for_cloud INTEGER, cloud_synced_account TEXT, app_card_type INTEGER, url TEXT)");
        db.execSQL("CREATE TABLE alarm_event (_id INTEGER PRIMARY KEY, reminder_id INTEGER, repeat_type INTEGER, remind_time INTEGER, tpo_type INTEGER, repeat_weekdays INTEGER)");
        db.execSQL("CREATE TABLE attached_file (_id INTEGER PRIMARY KEY, reminder_id INTEGER, original_image_path TEXT, is_resized INTEGER, resize_image_hash TEXT, cloud_position INTEGER, local_position INTEGER)");
        db.execSQL("CREATE TABLE location_history (_id INTEGER PRIMARY KEY, type INTEGER, keyword TEXT, update_time INTEGER)");
        db.execSQL("CREATE TABLE recent_search (added_keyword TEXT, added_date INTEGER)");
        db.execSQL("INSERT INTO reminder (_id, uuid, cloud_uuid, event_type, item_status, item_color, title, time_created, last_modified_time, utterance, event_status, time_dismissed, time_to_alarm, snooze_time, notification_time, is_deleted_for_gear, is_gear_synced, is_dirty_for_gear, is_deleted_for_cloud, is_cloud_synced, is_dirty_for_cloud, app_card_type) VALUES (?, ?, ?, 1, 0, 0, ?, 1000, 2000, ?, 0, 0, ?, 0, 0, 0, 0, 1, 0, 0, 1, 0)",
                new Object[] {7, "uuid-" + version, "cloud-" + version, "Buy milk", "at the shop", 4102444800000L});
        db.execSQL("INSERT INTO alarm_event (_id, reminder_id, repeat_type, remind_time, tpo_type, repeat_weekdays) VALUES (1, 7, 0, ?, 0, 0)", new Object[] {4102444800000L});
        db.execSQL("INSERT INTO recent_search (added_keyword, added_date) VALUES (?, 3000)", new Object[] {"milk"});
        db.setVersion(version);
        db.close();
    }

    @Test
    public void everyOldVersionUpgradesToTheCurrentSchemaKeepingItsReminder() {
        Context context = RuntimeEnvironment.getApplication();
        for (int version : new int[] {1, 2, 3, 4, 5, 6, 7, 8}) {
            writeOldDatabase(context, version);
            ReminderDatabase database = ReminderDatabaseProvider.createDatabase(context);
            SupportSQLiteDatabase db = database.getOpenHelper().getWritableDatabase();
            assertEquals(44, db.getVersion());
            try (Cursor c = db.query("SELECT r.title, c.text, a.alert_time FROM reminder r JOIN contents c ON c.reminder_uuid = r.uuid "
                    + "JOIN alarm_event a ON a.reminder_uuid = r.uuid WHERE r.uuid = ?", new Object[] {"uuid-" + version})) {
                assertTrue("reminder of version " + version, c.moveToFirst());
                assertEquals("Buy milk", c.getString(0));
                assertEquals("at the shop", c.getString(1));
                assertEquals(4102444800000L, c.getLong(2));
            }
            try (Cursor c = db.query("SELECT keyword FROM search_history WHERE keyword = ?", new Object[] {"milk"})) {
                assertEquals("recent search kept", 1, c.getCount()); }
            database.close();
        }
    }
}
