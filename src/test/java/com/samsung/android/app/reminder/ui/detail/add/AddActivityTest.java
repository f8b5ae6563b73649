package com.samsung.android.app.reminder.ui.detail.add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.KeyEvent;
import android.widget.EditText;

import com.samsung.android.app.reminder.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import ui.list.util.BaseListUtils;

@RunWith(RobolectricTestRunner.class)
public class AddActivityTest {

    @Test
    public void typedTitleIsSavedAsAReminder() throws Exception {
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        // The intent the main list's add button builds (default storage: the local space).
        AddActivity activity = Robolectric.buildActivity(AddActivity.class,
                BaseListUtils.createAddIntentWithDefaults(list, null, null, null, null, null)).setup().get();
        ShadowLooper.idleMainLooper();
        assertTrue("the add screen stays open", !activity.isFinishing());

        EditText title = activity.findViewById(R.id.my_edit_text);
        title.requestFocus();
        title.setText("Buy milk");
        ShadowLooper.idleMainLooper();
        // Ctrl+S: the screen's save key.
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_S, 0, KeyEvent.META_CTRL_ON)));

        String saved = null;
        for (int i = 0; i < 50 && saved == null; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
            SQLiteDatabase db = SQLiteDatabase.openDatabase(activity.getDatabasePath("reminder.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
            try (Cursor c = db.rawQuery("SELECT title FROM reminder WHERE title = ?", new String[] {"Buy milk"})) {
                saved = c.moveToFirst() ? c.getString(0) : null;
            } finally {
                db.close();
            }
        }
        assertEquals("Buy milk", saved);
        assertTrue("the screen closes after saving", activity.isFinishing());
    }
}
