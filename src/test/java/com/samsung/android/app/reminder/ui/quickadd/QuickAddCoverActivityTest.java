package com.samsung.android.app.reminder.ui.quickadd;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.EditText;

import com.samsung.android.app.reminder.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class QuickAddCoverActivityTest {

    @Test
    public void typedTitleIsSavedFromTheCoverQuickAdd() throws Exception {
        QuickAddCoverActivity activity = Robolectric.buildActivity(QuickAddCoverActivity.class).setup().get();
        ShadowLooper.idleMainLooper();

        EditText text = activity.findViewById(R.id.edit_text);
        text.setText("Call mum");
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.save_button).performClick();

        String saved = null;
        for (int i = 0; i < 50 && saved == null; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
            SQLiteDatabase db = SQLiteDatabase.openDatabase(activity.getDatabasePath("reminder.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
            try (Cursor c = db.rawQuery("SELECT title FROM reminder WHERE title = ?", new String[] {"Call mum"})) {
                saved = c.moveToFirst() ? c.getString(0) : null;
            } finally {
                db.close();
            }
        }
        assertEquals("Call mum", saved);
    }
}
