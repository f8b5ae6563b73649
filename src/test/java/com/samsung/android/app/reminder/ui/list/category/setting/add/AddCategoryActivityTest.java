package com.samsung.android.app.reminder.ui.list.category.setting.add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.EditText;

import java.util.concurrent.TimeUnit;

import com.samsung.android.app.reminder.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AddCategoryActivityTest {

    @Test
    public void typedNameIsSavedAsANewCategory() throws Exception {
        // The categories screen's "add" row starts it with no extras.
        AddCategoryActivity activity = Robolectric.buildActivity(AddCategoryActivity.class).setup().get();
        EditText name = activity.categoryFragment.binding.nameInput;
        // The screen proposes a default name once it has counted the categories.
        for (int i = 0; i < 50 && name.length() == 0; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        name.setText("Groceries");
        ShadowLooper.idleMainLooper();

        assertTrue(shadowOf(activity).clickMenuItem(R.id.category_setting_action_save));
        // The save runs 100 ms later, once the keyboard is down.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);

        String saved = null;
        for (int i = 0; i < 50 && saved == null; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
            SQLiteDatabase db = SQLiteDatabase.openDatabase(activity.getDatabasePath("reminder.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
            try (Cursor c = db.rawQuery("SELECT name FROM space_category WHERE name = ?", new String[] {"Groceries"})) {
                saved = c.moveToFirst() ? c.getString(0) : null;
            } finally {
                db.close();
            }
        }
        assertEquals("Groceries", saved);
    }
}
