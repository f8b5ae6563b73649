package com.samsung.android.app.reminder.ui.detail.add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.samsung.android.app.reminder.R;
import com.samsung.android.app.reminder.ui.list.main.ListScreens;
import com.samsung.android.app.reminder.ui.list.main.MainListActivity;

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

    /** Ctrl+S from a keyboard on the launcher's full add screen and quick-add sheet: an empty title stores nothing, a typed one is saved. */
    @Test
    public void ctrlSWithAnEmptyTitleStoresNothing() throws Exception {
        MainListActivity main = AddScreens.openFullAdd("");
        EditText title = main.findViewById(R.id.add_container).findViewById(R.id.my_edit_text);
        assertTrue("the full add screen shows an empty title", title.isShown() && title.length() == 0);
        int stored = rows(main);
        ctrlS(main);
        assertEquals("an empty full add stores nothing", stored, rows(main));
        title.setText("Buy milk");
        ctrlS(main);
        assertEquals(1, ListScreens.titled(main.getApplication(), "Buy milk"));

        for (int i = 0; i < 40 && main.quickAddDelegate.isFullAddVisible(); i++) ctrlS(null);
        View bar = main.findViewById(R.id.quick_add_layout);
        ListScreens.find(main, "");
        int[] at = new int[2];
        bar.getLocationInWindow(at);
        assertTrue("the quick-add bar lies inside the window", bar.isShown() && bar.getHeight() > 0 && at[1] >= 0 && at[1] + bar.getHeight() <= 2340);
        float x = at[0] + bar.getWidth() / 2f, y = at[1] + bar.getHeight() / 2f;
        main.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        main.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
        for (int i = 0; i < 20; i++) ctrlS(null);
        title = main.findViewById(R.id.quick_add_container).findViewById(R.id.my_edit_text);
        assertTrue("the quick-add sheet shows an empty title", title.isShown() && title.length() == 0);
        title.requestFocus();
        stored = rows(main);
        ctrlS(main);
        assertEquals("an empty quick add stores nothing", stored, rows(main));
        title.setText("Call mom");
        ctrlS(main);
        assertEquals(1, ListScreens.titled(main.getApplication(), "Call mom"));
    }

    /** Sends Ctrl+S through the window as a keyboard does (null: only waits), then lets the save land. */
    private static void ctrlS(Activity screen) throws Exception {
        if (screen != null) {
            screen.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_S, 0, KeyEvent.META_CTRL_ON));
            screen.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_S, 0, KeyEvent.META_CTRL_ON));
        }
        for (int i = 0; i < (screen == null ? 1 : 20); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
    }

    private static int rows(Activity screen) {
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(screen.getDatabasePath("reminder.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor c = db.rawQuery("SELECT count(*) FROM reminder", null)) {
            return c.moveToFirst() ? c.getInt(0) : 0;
        }
    }
}
