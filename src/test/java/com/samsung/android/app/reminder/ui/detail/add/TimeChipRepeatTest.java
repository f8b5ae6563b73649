package com.samsung.android.app.reminder.ui.detail.add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.Layout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.repeat.holder.RepeatItemViewHolder;

import com.samsung.android.app.reminder.R;
import com.samsung.android.app.reminder.ui.list.main.ListScreens;
import com.samsung.android.app.reminder.ui.list.main.MainListActivity;
import com.samsung.android.libcalendar.picker.repeat.view.RepeatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

/**
 * The add screen's time chip, then its repeat row, as a phone user taps them from the launcher; the repeat
 * picker's weekly day boxes and its header. The picker's window is drawn to target/repeat-*.png.
 */
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TimeChipRepeatTest {

    private MainListActivity main;
    private Intent repeatStarted;

    @Test
    public void aTappedTimeChipShowsItsTimeAndTheRepeatRowWhoseWeeklyDayBoxesReadTheirDaysAndWhoseMondayAndThursdayIsStoredAndSetsTheNextAlarm() throws Exception {
        RepeatActivity repeat = openRepeatPicker();
        Application app = RuntimeEnvironment.getApplication();
        RecyclerView options = repeat.findViewById(R.id.recycler_view_4);
        ListScreens.layOutWindow(repeat);
        ListScreens.fingerTap(((RepeatItemViewHolder) options.findViewHolderForAdapterPosition(4)).getBinding().itemLayout); // Weekly
        int[] boxes = {R.id.repeat_day_of_weeks_checkbox_sunday, R.id.repeat_day_of_weeks_checkbox_monday, R.id.repeat_day_of_weeks_checkbox_tuesday,
                R.id.repeat_day_of_weeks_checkbox_wednesday, R.id.repeat_day_of_weeks_checkbox_thursday, R.id.repeat_day_of_weeks_checkbox_friday,
                R.id.repeat_day_of_weeks_checkbox_saturday};
        for (int day = 0; day < 7; day++) { // Monday and Thursday ticked, the others not
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
            ListScreens.layOutWindow(repeat);
            CompoundButton box = repeat.findViewById(boxes[day]);
            if (box.isChecked() != (day == 1 || day == 4)) ListScreens.fingerTap(box);
        }
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        Bitmap window = draw(repeat, "weekly");
        String[] names = {"Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"};
        int[] fill = new int[7];
        for (int day = 0; day < 7; day++) { // each box reads its day's name, whole, on a round background that shows whether it is ticked
            CompoundButton box = repeat.findViewById(boxes[day]);
            android.graphics.Rect at = ListScreens.inWindow(box);
            assertEquals(names[day], box.getText().toString());
            assertTrue(names[day] + " is a box a finger can tap: " + at, at.width() >= 108 && at.height() >= 108);
            Layout text = box.getLayout();
            assertTrue(names[day] + " reads whole on one line", text.getLineCount() == 1 && text.getEllipsisCount(0) == 0
                    && text.getLineWidth(0) <= box.getWidth() - box.getTotalPaddingLeft() - box.getTotalPaddingRight());
            fill[day] = window.getPixel(at.centerX(), at.top + at.height() / 6); // inside the round background, above the name
            assertTrue(names[day] + ": text " + Integer.toHexString(box.getCurrentTextColor()) + " on " + Integer.toHexString(fill[day]),
                    contrast(box.getCurrentTextColor(), fill[day]) >= 4.5);
        }
        for (int day = 0; day < 7; day++) {
            assertTrue(names[day] + " looks " + (day == 1 || day == 4 ? "ticked" : "unticked"), fill[day] == fill[day == 1 || day == 4 ? 1 : 0]);
        }
        assertTrue("a ticked box looks unlike an unticked one", contrast(fill[1], fill[0]) >= 3);
        androidx.appcompat.widget.Toolbar bar = repeat.findViewById(R.id.toolbar_view); // its up button confirms
        for (int i = 0; i < bar.getChildCount(); i++) if (bar.getChildAt(i) instanceof android.widget.ImageButton) ListScreens.fingerTap(bar.getChildAt(i));
        assertTrue("the picker closes", repeat.isFinishing());
        shadowOf(main).receiveResult(repeatStarted, shadowOf(repeat).getResultCode(), shadowOf(repeat).getResultIntent());
        for (int i = 0; i < 10; i++) settle(main);

        ListScreens.fingerTap(main, main.findViewById(R.id.add_container).findViewById(R.id.action_image_view)); // Save
        String saved = null;
        for (int i = 0; i < 50 && (saved == null || !saved.contains("WEEKLY")); i++) {
            settle(main);
            try (SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("reminder.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
                 Cursor c = db.rawQuery("SELECT a.rrule || '|' || a.remind_time FROM alarm_event a JOIN reminder r ON a.reminder_uuid = r.uuid WHERE r.title = ?", new String[] {"Water plants"})) {
                saved = c.moveToFirst() ? c.getString(0) : null;
            }
        }
        assertTrue(saved, saved != null && saved.startsWith("FREQ=WEEKLY") && saved.split("\\|")[0].contains("BYDAY=MO,TH"));

        Calendar next = Calendar.getInstance(); // the next Monday or Thursday at 22:00
        next.set(Calendar.HOUR_OF_DAY, 22); next.set(Calendar.MINUTE, 0); next.set(Calendar.SECOND, 0); next.set(Calendar.MILLISECOND, 0);
        while (next.getTimeInMillis() <= System.currentTimeMillis() || (next.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY && next.get(Calendar.DAY_OF_WEEK) != Calendar.THURSDAY)) next.add(Calendar.DATE, 1);
        assertEquals(next.getTime(), new Date(Long.parseLong(saved.split("\\|")[1])));
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        ShadowAlarmManager.ScheduledAlarm alarm = null;
        for (int i = 0; i < 50 && alarm == null; i++) {
            settle(main);
            for (ShadowAlarmManager.ScheduledAlarm a : alarms.getScheduledAlarms()) {
                if ("com.samsung.android.app.reminder.action.EVENT_TIME_ALARM_EXPIRED".equals(shadowOf(a.operation).getSavedIntent().getAction())) alarm = a;
            }
        }
        assertNotNull("an alarm is set", alarm);
        assertEquals(next.getTime(), new Date(alarm.triggerAtTime));
    }

    @Test
    public void theRepeatHeaderReadsDontRepeatForANewReminderThenTheMonthlyRepeatWithItsDay() throws Exception {
        RepeatActivity repeat = openRepeatPicker();
        RecyclerView options = repeat.findViewById(R.id.recycler_view_4);
        ListScreens.layOutWindow(repeat);
        TextView header = repeat.getBinding().titleView;
        assertTrue("Don't repeat is ticked", ((RepeatItemViewHolder) options.findViewHolderForAdapterPosition(0)).getBinding().radio.isChecked());
        ListScreens.inWindow(header);
        assertEquals("Don't repeat", header.getText().toString());
        draw(repeat, "header-none");

        ListScreens.fingerTap(((RepeatItemViewHolder) options.findViewHolderForAdapterPosition(5)).getBinding().itemLayout); // Monthly
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        ListScreens.layOutWindow(repeat);
        ListScreens.inWindow(header);
        Calendar base = Calendar.getInstance(); // the chip's 22:00, today or tomorrow
        base.setTimeInMillis(repeatStarted.getLongExtra("repeat_base_time_millis", 0));
        int day = base.get(Calendar.DAY_OF_MONTH);
        String ordinal = day + (day % 100 / 10 == 1 ? "th" : day % 10 == 1 ? "st" : day % 10 == 2 ? "nd" : day % 10 == 3 ? "rd" : "th");
        assertEquals("Every month on the " + ordinal, header.getText().toString());
        draw(repeat, "header-monthly");
    }

    /**
     * RepeatWeeksButtonView: a finger dragged over the weekly day boxes from the third column to the first and
     * on to the fifth ticks every box it passed, also one a quick move skipped after the first column.
     */
    @Test
    public void aFingerDraggedOverTheWeeklyDayBoxesTicksEveryBoxItPassed() throws Exception {
        RepeatActivity repeat = openRepeatPicker();
        RecyclerView options = repeat.findViewById(R.id.recycler_view_4);
        ListScreens.layOutWindow(repeat);
        ListScreens.fingerTap(((RepeatItemViewHolder) options.findViewHolderForAdapterPosition(4)).getBinding().itemLayout); // Weekly
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        View decor = ListScreens.layOutWindow(repeat);
        int[] ids = {R.id.repeat_day_of_weeks_checkbox_sunday, R.id.repeat_day_of_weeks_checkbox_monday, R.id.repeat_day_of_weeks_checkbox_tuesday,
                R.id.repeat_day_of_weeks_checkbox_wednesday, R.id.repeat_day_of_weeks_checkbox_thursday, R.id.repeat_day_of_weeks_checkbox_friday,
                R.id.repeat_day_of_weeks_checkbox_saturday};
        CompoundButton[] column = new CompoundButton[7]; // the boxes as shown, left to right
        for (int i = 0; i < 7; i++) column[i] = repeat.findViewById(ids[i]);
        java.util.Arrays.sort(column, (a, b) -> ListScreens.inWindow(a).left - ListScreens.inWindow(b).left);
        for (int c : new int[] {6, 0, 1, 2, 3, 4, 5}) { // only the last column ticked
            ListScreens.layOutWindow(repeat);
            if (column[c].isChecked() != (c == 6)) ListScreens.fingerTap(column[c]);
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        }
        ListScreens.layOutWindow(repeat);
        long now = android.os.SystemClock.uptimeMillis();
        int[][] finger = {{android.view.MotionEvent.ACTION_DOWN, 2}, {android.view.MotionEvent.ACTION_MOVE, 0},
                {android.view.MotionEvent.ACTION_MOVE, 4}, {android.view.MotionEvent.ACTION_UP, 4}};
        for (int[] step : finger) {
            android.graphics.Rect at = ListScreens.inWindow(column[step[1]]);
            android.view.MotionEvent event = android.view.MotionEvent.obtain(now, now, step[0], at.exactCenterX(), at.exactCenterY(), 0);
            decor.dispatchTouchEvent(event);
            event.recycle();
            ShadowLooper.idleMainLooper();
        }
        for (int c = 0; c < 7; c++) {
            assertEquals("column " + c + " (" + column[c].getText() + ") " + (c == 5 ? "stays unticked" : "is ticked"), c != 5, column[c].isChecked());
        }
    }

    /**
     * On quick-added reminders opened from the launcher's list and edited, the date's all-day chips "Tomorrow" and
     * "In 1 week" make the row show that day all day, and Save stores it as a dates row with no alarm time; a time chip
     * still stores its time. The edited row is drawn to target/repeat-allday-*.png.
     */
    @Test
    public void anAllDayChipGivesItsDayAllDayAndATimeChipStillItsTime() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ListScreens.onboarded(app);
        main = Robolectric.buildActivity(MainListActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        String[] titles = {"Renew passport", "Book dentist", "Call mom"};
        for (String title : titles) ListScreens.quickAdd(main, title);
        String[] chips = {"Tomorrow", "In 1 week"};
        int[] days = {1, 7};
        for (int i = 0; i < 2; i++) {
            AddActivity screen = openEdited(titles[i]);
            RecyclerView rows = screen.findViewById(R.id.add_recycler_view);
            ListScreens.fingerTap(shown(screen, rows, v -> v.getId() == R.id.preset_scroll_layout_outer)); // the date
            for (int j = 0; j < 10; j++) settle(screen);
            tapChip(screen, rows, chips[i]);
            Calendar day = Calendar.getInstance();
            day.add(Calendar.DATE, days[i]);
            String date = android.text.format.DateFormat.format(android.text.format.DateFormat.getBestDateTimePattern(java.util.Locale.getDefault(),
                    day.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR) ? "MMMdEEE" : "yMMMdEEE"), day).toString();
            View row = timeCondition(screen, rows);
            draw(screen, "allday-" + i);
            assertNotNull(chips[i] + ": the row shows " + date, shownText(row, date));
            assertNull(chips[i] + ": the row shows no time", find(row, v -> v instanceof TextView && v.isShown() && !isUnder(v, R.id.preset_list)
                    && ((TextView) v).getText().toString().matches(".*\\d:\\d\\d.*")));
            ListScreens.fingerTap(screen, screen.findViewById(R.id.action_image_view)); // Save
            Calendar utc = Calendar.getInstance(java.util.TimeZone.getTimeZone("UTC")); // the day's all-day start, midnight UTC
            utc.clear();
            utc.set(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
            assertEquals(chips[i] + ": dates | alarm_event", utc.getTimeInMillis() + "|0", stored(screen, titles[i], "SELECT d.start_time || '|' || "
                    + "(SELECT count(*) FROM alarm_event a WHERE a.reminder_uuid = r.uuid) FROM dates d JOIN reminder r ON d.reminder_uuid = r.uuid WHERE r.title = ?"));
            if (i == 0) { // the all-day alert (set for the earliest day) rings on that day at Settings' all-day time, minutes stored negative
                Calendar rings = (Calendar) day.clone();
                rings.set(Calendar.HOUR_OF_DAY, 0); rings.set(Calendar.MINUTE, 0); rings.set(Calendar.SECOND, 0); rings.set(Calendar.MILLISECOND, 0);
                rings.add(Calendar.MINUTE, -app.getSharedPreferences("com.android.calendar_preferences", 0).getInt("all_day_value", -540));
                assertEquals("the all-day alert rings at Settings' all-day time", rings.getTime(), new Date(allDayAlertAt(screen)));
            }
        }

        AddActivity screen = openEdited(titles[2]); // a time chip on the third
        RecyclerView rows = screen.findViewById(R.id.add_recycler_view);
        ListScreens.fingerTap(shown(screen, rows, v -> v.getId() == R.id.time_text));
        for (int j = 0; j < 10; j++) settle(screen);
        tapChip(screen, rows, "10:00 PM");
        ListScreens.fingerTap(screen, screen.findViewById(R.id.action_image_view)); // Save
        Calendar next = Calendar.getInstance(); // the next 22:00
        next.set(Calendar.HOUR_OF_DAY, 22); next.set(Calendar.MINUTE, 0); next.set(Calendar.SECOND, 0); next.set(Calendar.MILLISECOND, 0);
        if (next.getTimeInMillis() <= System.currentTimeMillis()) next.add(Calendar.DATE, 1);
        assertEquals(String.valueOf(next.getTimeInMillis()), stored(screen, titles[2],
                "SELECT a.remind_time FROM alarm_event a JOIN reminder r ON a.reminder_uuid = r.uuid WHERE r.title = ?"));
    }

    /** From the launcher's list, a finger's tap on the reminder's row opens it; two taps on its read-only title edit it. */
    private AddActivity openEdited(String title) throws Exception {
        // shown, and the same row for 8 settles: the last save's list reload (posted 150 ms after the change, loaded off
        // the main thread) has swapped its rows in, so it cannot replace the row under the tap
        View row = null;
        for (int i = 0, same = 0; i < 80 && same < 8; i++) {
            settle(main);
            View now = ListScreens.find(main, title);
            same = now != null && now == row && now.isShown() ? same + 1 : 0;
            row = now;
        }
        Thread.sleep(450); // the list's double-tap guard
        ListScreens.fingerTap(main, ListScreens.find(main, title));
        Intent open = ListScreens.startedForResult(main, AddActivity.class);
        assertNotNull(title + ": the row opens the reminder", open);
        AddActivity screen = Robolectric.buildActivity(AddActivity.class, open).setup().get();
        for (int i = 0; i < 20; i++) settle(screen);
        for (int tap = 0; tap < 2; tap++) {
            ListScreens.fingerTap(screen, screen.findViewById(R.id.my_edit_text));
            for (int i = 0; i < 10; i++) settle(screen);
        }
        return screen;
    }

    /** A finger's tap on the time row's chip that reads so. */
    private static void tapChip(Activity screen, RecyclerView rows, String label) throws Exception {
        View chip = shown(screen, rows, v -> v.getId() == R.id.offset_title && label.contentEquals(((TextView) v).getText()));
        while (!chip.isClickable()) chip = (View) chip.getParent();
        ListScreens.fingerTap(chip);
        for (int i = 0; i < 10; i++) settle(screen);
    }

    /** When the all-day alert (the date notification alarm) rings, once Save has set it, or -1. */
    private static long allDayAlertAt(Activity screen) throws Exception {
        ShadowAlarmManager alarms = shadowOf(screen.getApplication().getSystemService(AlarmManager.class));
        for (int i = 0; i < 50; i++) {
            for (ShadowAlarmManager.ScheduledAlarm a : alarms.getScheduledAlarms()) {
                if ("com.samsung.android.app.reminder.action.EVENT_DATE_NOTIFICATION_ALARM_EXPIRED".equals(shadowOf(a.operation).getSavedIntent().getAction())) return a.triggerAtTime;
            }
            settle(screen);
        }
        return -1;
    }

    /** What the query (one argument: the title) reads once Save has stored it, or null. */
    private static String stored(Activity screen, String title, String query) throws Exception {
        String read = null;
        for (int i = 0; i < 50 && read == null; i++) {
            settle(screen);
            try (SQLiteDatabase db = SQLiteDatabase.openDatabase(screen.getDatabasePath("reminder.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
                 Cursor c = db.rawQuery(query, new String[] {title})) {
                read = c.moveToFirst() ? c.getString(0) : null;
            }
        }
        return read;
    }

    /** From the launcher: the quick-add sheet, its handle to the add screen, the 10:00 PM chip, then the repeat row's picker. */
    private RepeatActivity openRepeatPicker() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ListScreens.onboarded(app);
        main = Robolectric.buildActivity(MainListActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        for (int i = 0; i < 20 && !main.findViewById(R.id.quick_add_layout).isShown(); i++) settle(main);
        ListScreens.fingerTap(main, main.findViewById(R.id.quick_add_layout)); // the quick-add bar opens its sheet
        for (int i = 0; i < 20; i++) settle(main);
        View sheet = main.findViewById(R.id.quick_add_container);
        EditText typed = sheet.findViewById(R.id.my_edit_text);
        typed.requestFocus();
        typed.setText("Water plants");
        for (int i = 0; i < 10; i++) settle(main);
        ListScreens.fingerTap(main, sheet.findViewById(R.id.drag_handle)); // the sheet's handle opens the full add screen
        for (int i = 0; i < 20; i++) settle(main);
        View add = main.findViewById(R.id.add_container);
        RecyclerView rows = add.findViewById(R.id.add_recycler_view);

        tapChip(main, rows, "10:00 PM");

        View timeCondition = timeCondition(main, rows);
        assertNotNull("the time row reads the chip's time", shownText(timeCondition, "10:00 PM"));
        androidx.picker.widget.SeslTimePicker picker = find(timeCondition, androidx.picker.widget.SeslTimePicker.class);
        assertTrue("the time picker holds 22:00", picker.getHour() == 22 && picker.getMinute() == 0);
        View repeatRow = shown(main, rows, v -> v.getId() == R.id.time_title_row);
        while (shadowOf(main).getNextStartedActivityForResult() != null) { } // screens started before (permission asks)
        ListScreens.fingerTap(repeatRow);
        repeatStarted = ListScreens.startedForResult(main, RepeatActivity.class);
        assertNotNull("the repeat row opens the repeat picker", repeatStarted);

        System.setProperty("robolectric.createActivityContexts", "true"); // on a display, as on a phone
        RepeatActivity repeat;
        try { repeat = Robolectric.buildActivity(RepeatActivity.class, repeatStarted).setup().get(); } finally { System.clearProperty("robolectric.createActivityContexts"); }
        return repeat;
    }

    /** Draws the screen's whole window to target/repeat-NAME.png and returns it. */
    private static Bitmap draw(Activity screen, String name) throws Exception {
        View window = ListScreens.layOutWindow(screen);
        Bitmap bitmap = Bitmap.createBitmap(1080, 2340, Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        new File("target").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/repeat-" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return bitmap;
    }

    /** The contrast ratio of two opaque colours (WCAG). */
    private static double contrast(int a, int b) {
        double la = Color.luminance(a), lb = Color.luminance(b);
        return (Math.max(la, lb) + 0.05) / (Math.min(la, lb) + 0.05);
    }

    private static void settle(Activity screen) throws InterruptedException {
        Thread.sleep(50);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        ListScreens.layOutWindow(screen);
    }

    /** The add screen's time condition row (view type 10), scrolled into the window. */
    private static View timeCondition(Activity screen, RecyclerView rows) throws Exception {
        int position = ((AddListAdapter) rows.getAdapter()).getPositionForType(10);
        settle(screen);
        RecyclerView.ViewHolder holder = rows.findViewHolderForAdapterPosition(position);
        for (int i = 0; i < 20 && holder == null; i++) {
            rows.scrollToPosition(position);
            settle(screen);
            holder = rows.findViewHolderForAdapterPosition(position);
        }
        assertNotNull("the add screen shows its time row", holder);
        return holder.itemView;
    }

    /** The view under the time condition that matches, scrolled (as a finger scrolls the form) until it lies whole in the window. */
    private static View shown(Activity screen, RecyclerView rows, java.util.function.Predicate<View> which) throws Exception {
        View found = null;
        for (int i = 0; i < 20; i++) {
            found = find(timeCondition(screen, rows), which);
            if (found != null && found.isShown() && found.getHeight() > 0) {
                int[] at = new int[2];
                found.getLocationInWindow(at);
                if (at[1] >= 0 && at[1] + found.getHeight() <= 2340) {
                    int[] list = new int[2];
                    rows.getLocationInWindow(list);
                    if (at[1] >= list[1] && at[1] + found.getHeight() <= list[1] + rows.getHeight()) return found;
                }
                rows.scrollBy(0, at[1] - 1000);
                settle(screen);
            }
        }
        throw new AssertionError("the time row shows no such view: " + found);
    }

    private static View find(View view, java.util.function.Predicate<View> which) {
        if (which.test(view)) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), which);
            if (found != null) return found;
        }
        return null;
    }

    private static <T extends View> T find(View view, Class<T> type) {
        return type.cast(find(view, type::isInstance));
    }

    /** A shown text of the time row outside its chips that reads so, or null. */
    private static View shownText(View timeCondition, String text) {
        return find(timeCondition, v -> v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())
                && !isUnder(v, R.id.preset_list));
    }

    private static boolean isUnder(View view, int id) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) if (v.getId() == id) return true;
        return false;
    }
}
