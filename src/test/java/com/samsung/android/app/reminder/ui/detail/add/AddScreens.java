package com.samsung.android.app.reminder.ui.detail.add;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.samsung.android.app.reminder.R;
import com.samsung.android.app.reminder.ui.list.main.ListScreens;
import com.samsung.android.app.reminder.ui.list.main.MainListActivity;

import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The add screen reached from the launcher's list (onboarding finished) through its "Add reminder" menu item, with a typed title.
 * That item is hidden while inline quick add is supported (a phone: MainListFragment's menu preparation), and no shown control
 * of the quick-add bar or sheet starts AddActivity (the sheet's expand handle, QuickAddHandlerView, and
 * QuickAddButtonDelegate.openFullAddFromQuickAdd are wired to nothing), so this still taps the hidden item.
 */
public final class AddScreens {
    private AddScreens() {}

    /** Finishes onboarding, starts the launcher screen, picks "Add reminder" and opens the add screen it starts, with {@code title} typed. */
    public static AddActivity openFromLauncher(String title) throws Exception {
        ListScreens.onboarded(RuntimeEnvironment.getApplication());
        MainListActivity main = Robolectric.buildActivity(MainListActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        ShadowLooper.idleMainLooper();
        while (shadowOf(main).getNextStartedActivity() != null) { } // permission asks
        assertTrue(shadowOf(main).clickMenuItem(R.id.add_reminder_menu_action));
        ShadowLooper.idleMainLooper();
        AddActivity screen = Robolectric.buildActivity(AddActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        EditText field = screen.findViewById(R.id.my_edit_text);
        field.requestFocus();
        field.setText(title);
        return screen;
    }

    /** The row of {@code viewType} (10: time condition, 11: place condition), laid out in a tall window once Room has answered. */
    public static View row(AddActivity screen, int viewType) throws Exception {
        AddRecyclerView rows = screen.findViewById(R.id.add_recycler_view);
        int position = ((AddListAdapter) rows.getAdapter()).getPositionForType(viewType);
        for (int i = 0; i < 10; i++) {
            rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
            rows.layout(0, 0, 1080, 20000);
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        rows.layout(0, 0, 1080, 20000);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the time condition's preset chip labelled {@code label}. */
    public static void pickTimeChip(View timeCondition, String label) {
        ViewGroup chips = timeCondition.findViewById(R.id.switch_button_sub_time);
        for (int i = 0; i < chips.getChildCount(); i++) {
            TextView text = chips.getChildAt(i).findViewById(R.id.offset_title);
            if (text != null && label.contentEquals(text.getText()) && chips.getChildAt(i).isShown()) chips.getChildAt(i).performClick();
        }
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
    }

    /** Saves with Ctrl+S and returns the first column of {@code query} for {@code arg} once the save has landed (null if it never does). */
    public static String saveAndQuery(Activity screen, String query, String arg) throws Exception {
        assertTrue(screen.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_S, 0, KeyEvent.META_CTRL_ON)));
        String value = null;
        for (int i = 0; i < 50 && value == null; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
            try (SQLiteDatabase db = SQLiteDatabase.openDatabase(screen.getDatabasePath("reminder.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
                 Cursor c = db.rawQuery(query, new String[] {arg})) {
                value = c.moveToFirst() ? c.getString(0) : null;
            }
        }
        return value;
    }
}
