package app.dbcleanup;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.sqlite.db.SupportSQLiteDatabase;

import app.reminder.migration.ReminderDatabaseProvider;

import com.samsung.android.app.reminder.room.ReminderDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GoogleMapStrategyTest {

    @Test
    public void currentDatabaseIsCopiedDownToTheVersion9SchemaKeepingItsReminder() {
        Context context = RuntimeEnvironment.getApplication();
        context.deleteDatabase("reminder.db");
        ReminderDatabase database = ReminderDatabaseProvider.createDatabase(context);
        SupportSQLiteDatabase current = database.getOpenHelper().getWritableDatabase();
        current.execSQL("INSERT INTO reminder (uuid, cloud_uuid, graph_uuid, event_type, item_status, item_color, title, time_created, last_modified_time, main_image_type, is_deleted_for_gear, is_gear_synced, is_dirty_for_gear, is_deleted_for_cloud, is_cloud_synced, is_dirty_for_cloud, is_deleted_for_graph, is_graph_synced, is_dirty_for_graph, is_dirty_for_group_share, is_deleted_for_group_share, space_id, group_type, completed_time, favorite, weight, type) "
                + "VALUES (?, ?, ?, 0, 0, 0, ?, 1000, 2000, 0, 0, 0, 1, 0, 0, 1, 0, 0, 0, 0, 0, 'LOCAL_SPACE', 0, 0, 0, 0, 0)", new Object[] {"u1", "c1", "g1", "Call mom"});
        current.execSQL("INSERT INTO contents (reminder_uuid, contentsType, contentsTypeV2, text, isChecked, is_deleted_for_graph, is_graph_synced, is_dirty_for_graph) VALUES (?, 0, 0, ?, 1, 0, 0, 0)", new Object[] {"u1", "after work"});
        database.close();

        String path9 = context.getDatabasePath("reminder_v9.db").getAbsolutePath();
        assertTrue(new GoogleMapStrategy(context).downgradeTo9(context.getDatabasePath("reminder.db").getAbsolutePath(), path9));

        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(path9, null, SQLiteDatabase.OPEN_READONLY);
                Cursor c = db.rawQuery("SELECT r.title, r.cloud_uuid, c.text, c.isChecked FROM reminder r JOIN contents c ON c.reminder_uuid = r.uuid WHERE r.uuid = ?", new String[] {"u1"})) {
            assertEquals(9, db.getVersion());
            assertTrue(c.moveToFirst());
            assertEquals("Call mom", c.getString(0));
            assertEquals("c1", c.getString(1));
            assertEquals("after work", c.getString(2));
            assertEquals(1, c.getInt(3));
            assertEquals(-1, c.getColumnIndex("graph_uuid"));
        }
    }

    @Test
    public void aReminderKeepsItsIconWhenCopiedDownToVersion9() {
        Context context = RuntimeEnvironment.getApplication();
        context.deleteDatabase("reminder.db");
        ReminderDatabase database = ReminderDatabaseProvider.createDatabase(context);
        SupportSQLiteDatabase current = database.getOpenHelper().getWritableDatabase();
        current.execSQL("INSERT INTO reminder (uuid, cloud_uuid, graph_uuid, event_type, item_status, item_color, title, icon, time_created, last_modified_time, main_image_type, is_deleted_for_gear, is_gear_synced, is_dirty_for_gear, is_deleted_for_cloud, is_cloud_synced, is_dirty_for_cloud, is_deleted_for_graph, is_graph_synced, is_dirty_for_graph, is_dirty_for_group_share, is_deleted_for_group_share, space_id, group_type, completed_time, favorite, weight, type) "
                + "VALUES (?, ?, ?, 0, 0, 0, ?, ?, 1000, 2000, 0, 0, 0, 1, 0, 0, 1, 0, 0, 0, 0, 0, 'LOCAL_SPACE', 0, 0, 0, 0, 0)", new Object[] {"u1", "c1", "g1", "Water the plants", new byte[] {1, 2, 3}});
        database.close();

        String path9 = context.getDatabasePath("reminder_v9.db").getAbsolutePath();
        assertTrue(new GoogleMapStrategy(context).downgradeTo9(context.getDatabasePath("reminder.db").getAbsolutePath(), path9));

        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(path9, null, SQLiteDatabase.OPEN_READONLY);
                Cursor c = db.rawQuery("SELECT title, icon FROM reminder WHERE uuid = ?", new String[] {"u1"})) {
            assertTrue(c.moveToFirst());
            assertEquals("Water the plants", c.getString(0));
            assertArrayEquals(new byte[] {1, 2, 3}, c.getBlob(1));
        }
    }
}
