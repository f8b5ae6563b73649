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

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The add screen reached as a phone user reaches it from the launcher's list (onboarding finished): the quick-add bar's sheet
 * saves a reminder with a typed title, its row on the list opens it (view mode), and a tap on its title starts editing it.
 * The sheet's handle opens what was typed in the full add screen inside the launcher screen (openFullAdd).
 * (The list's "Add reminder" item is hidden while inline quick add is supported, and no shown quick-add control starts AddActivity.)
 */
public final class AddScreens {
    private AddScreens() {}

    /** Lays out the screen as a phone's and runs what is due on the main looper. */
    private static void settle(Activity screen) throws InterruptedException {
        Thread.sleep(50);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        View root = screen.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2340, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 2340);
    }

    /** Asserts that the view is shown, then taps it. */
    private static void tap(View view) {
        assertTrue(view + " is shown", view.isShown());
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The next screen that {@code from} started, skipping onboarding and permission asks. */
    private static Intent next(Activity from, Class<?> screen) {
        for (Intent started; (started = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (started.getComponent() != null && screen.getName().equals(started.getComponent().getClassName())) return started;
        }
        throw new AssertionError(from.getClass().getSimpleName() + " started no " + screen.getSimpleName());
    }

    /**
     * Finishes onboarding, starts the launcher screen, saves {@code title} through the quick-add bar, taps its row and then the
     * opened reminder's title: returns the add screen editing that reminder.
     */
    public static AddActivity openFromLauncher(String title) throws Exception {
        MainListActivity main = quickAdd(title);
        tap(main.findViewById(R.id.quick_add_container).findViewById(R.id.add_button));
        View row = null;
        for (int i = 0; i < 100 && (row == null || !row.isShown()); i++) {
            settle(main);
            row = ListScreens.find(main.findViewById(R.id.recycler_view), title);
        }
        assertTrue("the list shows the new reminder", row != null && row.isShown());
        while (!row.isClickable()) row = (View) row.getParent();
        Thread.sleep(450); // the list's double-tap guard
        while (shadowOf(main).getNextStartedActivity() != null) { } // screens started before (permission asks)
        tap(row);
        AddActivity screen = Robolectric.buildActivity(AddActivity.class, next(main, AddActivity.class)).setup().get();
        for (int i = 0; i < 50 && !(ListScreens.find(screen, title) != null && ListScreens.find(screen, title).isShown()); i++) settle(screen);
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        tap(screen.findViewById(R.id.my_edit_text)); // a tap on the title switches into editing
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        EditText field = screen.findViewById(R.id.my_edit_text);
        field.requestFocus();
        return screen;
    }

    /** Finishes onboarding, starts the launcher screen and types {@code title} into the quick-add bar's sheet. */
    private static MainListActivity quickAdd(String title) throws Exception {
        ListScreens.onboarded(RuntimeEnvironment.getApplication());
        app.model.CacheHolder.cacheManager.setAllDirty(); // an earlier test's cached reminders, from its own database (a phone starts a fresh process)
        MainListActivity main = Robolectric.buildActivity(MainListActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        for (int i = 0; i < 20 && !main.findViewById(R.id.quick_add_layout).isShown(); i++) settle(main);
        tap(main.findViewById(R.id.quick_add_layout));
        for (int i = 0; i < 20; i++) settle(main);
        EditText quickTitle = main.findViewById(R.id.quick_add_container).findViewById(R.id.my_edit_text);
        assertTrue(quickTitle.isShown());
        quickTitle.requestFocus();
        quickTitle.setText(title);
        for (int i = 0; i < 10; i++) settle(main);
        return main;
    }

    /** Types {@code title} into the quick-add sheet and taps the sheet's handle: returns the launcher screen showing the full add screen. */
    public static MainListActivity openFullAdd(String title) throws Exception {
        MainListActivity main = quickAdd(title);
        View handle = main.findViewById(R.id.quick_add_container).findViewById(R.id.drag_handle);
        assertTrue("the sheet shows its handle", handle.isShown());
        long now = android.os.SystemClock.uptimeMillis();
        handle.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
        handle.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, 10, 10, 0));
        for (int i = 0; i < 20; i++) settle(main);
        return main;
    }

    /** The row of {@code viewType} (10: time condition, 11: place condition), laid out in a tall window once Room has answered. */
    public static View row(Activity screen, int viewType) throws Exception {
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

    /**
     * The label of a default time chip whose time is comfortably ahead: 7:00 AM, or 3:00 PM from 6:00 to 7:01, while 7:00 AM is
     * less than an hour away or only just past; so the time it sets, and an early reminder up to an hour before it, are still to
     * come at any hour.
     */
    public static String timeChipAhead() {
        Calendar now = Calendar.getInstance();
        int minute = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        return minute >= 6 * 60 && minute <= 7 * 60 ? "3:00 PM" : "7:00 AM";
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
