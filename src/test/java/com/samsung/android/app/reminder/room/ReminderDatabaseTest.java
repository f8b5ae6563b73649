package com.samsung.android.app.reminder.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteDatabase;

import app.reminder.migration.ReminderDatabaseProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReminderDatabaseTest {

    @Test
    public void freshDatabaseCreatesItsTablesAndSeedsTheLocalSpaceAndPresets() {
        Context context = RuntimeEnvironment.getApplication();
        context.deleteDatabase("reminder.db");
        ReminderDatabase database = ReminderDatabaseProvider.createDatabase(context);
        SupportSQLiteDatabase db = database.getOpenHelper().getWritableDatabase();

        assertEquals(44, db.getVersion());
        try (Cursor c = db.query("SELECT name FROM sqlite_master WHERE type = 'table' AND name IN "
                + "('reminder', 'alarm_event', 'contents', 'space_category', 'condition_preset', 'reminder_trash')")) {
            assertEquals(6, c.getCount());
        }
        try (Cursor c = db.query("SELECT _id FROM space_category WHERE space_id = ?", new Object[] {"LOCAL_SPACE"})) {
            assertEquals(1, c.getCount());
        }
        try (Cursor c = db.query("SELECT COUNT(*) FROM condition_preset")) {
            assertTrue(c.moveToFirst() && c.getInt(0) > 0);
        }
        database.close();
    }
}
