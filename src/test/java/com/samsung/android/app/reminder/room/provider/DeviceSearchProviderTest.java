package com.samsung.android.app.reminder.room.provider;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import androidx.sqlite.db.SupportSQLiteDatabase;

import app.reminder.dispatch2.ReminderComponent;

import locator.EntryPointLocator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceSearchProviderTest {

    // The authority the manifest declares (the code names none).
    private static final String AUTHORITY = "com.samsung.android.app.reminder.devicesearch";

    @Test
    public void searchQueryReturnsTheMatchingReminderFromTheDatabase() {
        Context context = RuntimeEnvironment.getApplication();
        SupportSQLiteDatabase db = EntryPointLocator.get(context, ReminderComponent.class).getReminderDatabase()
                .getOpenHelper().getWritableDatabase();
        for (String[] reminder : new String[][] {{"u-rent", "Pay the rent"}, {"u-van", "Rent a van"}, {"u-milk", "Buy milk"}}) {
            db.execSQL("INSERT INTO reminder (uuid, cloud_uuid, event_type, item_status, item_color, title, search_title, time_created, last_modified_time, main_image_type, is_deleted_for_gear, is_gear_synced, is_dirty_for_gear, is_deleted_for_cloud, is_cloud_synced, is_dirty_for_cloud, is_deleted_for_graph, is_graph_synced, is_dirty_for_graph, is_dirty_for_group_share, is_deleted_for_group_share, space_id, group_type, completed_time, favorite, weight, type) "
                    + "VALUES (?, ?, 0, 0, 0, ?, ?, 1000, 2000, 0, 0, 0, 1, 0, 0, 1, 0, 0, 0, 0, 0, 'LOCAL_SPACE', 0, 0, 0, 0, 0)",
                    new Object[] {reminder[0], reminder[0], reminder[1], reminder[1]});
            db.execSQL("INSERT INTO contents (reminder_uuid, contentsType, contentsTypeV2, text, isChecked, is_deleted_for_graph, is_graph_synced, is_dirty_for_graph) VALUES (?, 4, 4, ?, 0, 0, 0, 0)",
                    new Object[] {reminder[0], reminder[1]});
        }
        try (Cursor c = context.getContentResolver().query(Uri.parse("content://" + AUTHORITY + "/search?query=rent&limit=10"), null, null, null, null)) {
            assertEquals(2, c.getCount());
            java.util.Set<String> titles = new java.util.HashSet<>();
            while (c.moveToNext()) titles.add(c.getString(c.getColumnIndexOrThrow("title")));
            assertEquals(new java.util.HashSet<>(java.util.Arrays.asList("Pay the rent", "Rent a van")), titles);
        }
    }
}
