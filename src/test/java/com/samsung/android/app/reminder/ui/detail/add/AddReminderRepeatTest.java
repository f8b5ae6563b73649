package com.samsung.android.app.reminder.ui.detail.add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import app.repeat.holder.RepeatItemViewHolder;
import com.samsung.android.app.reminder.R;
import com.samsung.android.app.reminder.model.type.AlarmTime;
import com.samsung.android.app.reminder.model.type.Reminder;
import com.samsung.android.app.reminder.ui.list.main.ListScreens;
import com.samsung.android.app.reminder.ui.list.main.MainListActivity;
import com.samsung.android.app.reminder.ui.repository.RepositoryHolder;
import com.samsung.android.libcalendar.picker.repeat.core.model.RepeatData;
import com.samsung.android.libcalendar.picker.repeat.view.RepeatActivity;
import java.util.Calendar;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import repository.ReminderRepository;

@RunWith(RobolectricTestRunner.class)
public class AddReminderRepeatTest {
    @Test
    public void titleTypedInQuickAddOpensInFullAddThroughTheHandleAndSavesItsTimeAndWeeklyRepeat() throws Exception {
        MainListActivity main = AddScreens.openFullAdd("Water plants");
        View add = main.findViewById(R.id.add_container);
        EditText title = add.findViewById(R.id.my_edit_text);
        assertTrue("the full add screen shows what was typed", title != null && title.isShown() && "Water plants".contentEquals(title.getText()));
        String chip = AddScreens.timeChipAhead();
        AddScreens.pickTimeChip(AddScreens.row(main, 10), chip);
        long start = pickRepeat(main, AddScreens.row(main, 10), null, 4); // the picker's weekly row, which ticks the start's day
        View repeatRow = AddScreens.row(main, 10).findViewById(R.id.time_title_row);
        assertTrue("the repeat row is shown with a height", repeatRow.isShown() && repeatRow.getHeight() > 0);
        View save = add.findViewById(R.id.action_image_view);
        assertTrue("the toolbar shows Save, enabled", save != null && save.isShown() && save.isEnabled());
        save.performClick();
        String saved = savedRRule(main, "SELECT r.title || '|' || a.remind_time || '|' || a.rrule FROM alarm_event a JOIN reminder r ON a.reminder_uuid = r.uuid WHERE r.title = ?", "Water plants", "WEEKLY");
        assertTrue(saved, saved != null && saved.contains("|FREQ=WEEKLY;INTERVAL=1"));
        Calendar at = Calendar.getInstance(); at.setTimeInMillis(Long.parseLong(saved.split("\\|")[1]));
        assertEquals(chip, new java.text.SimpleDateFormat("h:mm a", java.util.Locale.US).format(at.getTime()));
        assertEquals("a weekly repeat on the start's day keeps the start", start, at.getTimeInMillis());
    }

    @Test
    public void repeatChangedInEditModeOfAnOpenedRepeatingReminderIsSaved() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Reminder reminder = new Reminder();
        reminder.setTitle("Gym"); reminder.setSpaceId("LOCAL_SPACE");
        reminder.setAlarmTime(new AlarmTime(reminder.getUuid(), System.currentTimeMillis() + TimeUnit.DAYS.toMillis(1)));
        reminder.getAlarmTime().setRRuleAndRepeatType("FREQ=DAILY;INTERVAL=1");
        ((ReminderRepository) RepositoryHolder.INSTANCE.getReminderRepository()).addReminder(app, reminder, null, null);
        AddActivity screen = Robolectric.buildActivity(AddActivity.class, new Intent("com.samsung.android.app.reminder.action.ReminderDetailView")
                .setClassName(app, AddActivity.class.getName()).putExtra("uuid", reminder.getUuid())).setup().get();
        for (int i = 0; i < 50 && ListScreens.find(screen, "Gym") == null; i++) { Thread.sleep(100); ShadowLooper.idleMainLooper(); }
        screen.findViewById(R.id.my_edit_text).performClick(); // a tap on the title switches into editing
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        View timeCondition = AddScreens.row(screen, 10);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); // the rows are laid out 50 ms after a bind
        pickRepeat(screen, timeCondition, "FREQ=WEEKLY;INTERVAL=1;BYDAY=MO", 0); // the repeat row in edit mode; Ctrl+S saves
        assertTrue(screen.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_S, 0, KeyEvent.META_CTRL_ON)));
        String rrule = savedRRule(screen, "SELECT rrule FROM alarm_event WHERE reminder_uuid = ?", reminder.getUuid(), "WEEKLY");
        assertTrue(rrule, rrule != null && rrule.startsWith("FREQ=WEEKLY;INTERVAL=1") && rrule.contains("BYDAY=MO"));
    }

    @Test
    public void monthlyRepeatReadsWithItsDayOnTheRepeatRowTheListRowAndTheTryItRow() throws Exception {
        MainListActivity main = AddScreens.openFullAdd("Pay rent");
        AddScreens.pickTimeChip(AddScreens.row(main, 10), AddScreens.timeChipAhead());
        pickRepeat(main, AddScreens.row(main, 10), null, 5); // the picker's monthly row
        String repeatRow = shownText(AddScreens.row(main, 10), "Every month");
        View save = main.findViewById(R.id.add_container).findViewById(R.id.action_image_view);
        assertTrue("the toolbar shows Save", save.isShown());
        save.performClick();
        String rrule = savedRRule(main, "SELECT a.rrule FROM alarm_event a JOIN reminder r ON a.reminder_uuid = r.uuid WHERE r.title = ?", "Pay rent", "MONTHLY");
        assertTrue(rrule, rrule != null && rrule.contains("BYMONTHDAY="));
        int day = Integer.parseInt(rrule.replaceAll(".*BYMONTHDAY=(\\d+).*", "$1"));
        String words = "Every month on the " + day + (day % 100 / 10 == 1 ? "th" : day % 10 == 1 ? "st" : day % 10 == 2 ? "nd" : day % 10 == 3 ? "rd" : "th");
        assertTrue("the repeat row reads " + words + ": " + repeatRow, repeatRow != null && repeatRow.contains(words));
        String listed = null;
        for (int i = 0; i < 50 && listed == null; i++) {
            Thread.sleep(100); ShadowLooper.idleMainLooper();
            View row = ListScreens.find(main, "Pay rent");
            while (row != null && !(row.getParent() instanceof RecyclerView)) row = (View) row.getParent(); // the reminder's row on the list
            listed = row != null ? shownText(row, words) : null;
        }
        assertTrue("the list row reads " + words, listed != null);
        assertTrue("the try-it reminder's monthly repeat reads with its day", shownText(main.getWindow().getDecorView(), "Every month on the 25th") != null);
    }

    @Test
    public void weeklyRepeatWhoseTickedDaysLeaveOutTheStartDayStartsOnTheNextTickedDay() throws Exception {
        MainListActivity main = AddScreens.openFullAdd("Stretch");
        AddScreens.pickTimeChip(AddScreens.row(main, 10), AddScreens.timeChipAhead());
        // Weekly ticks the start's day (say a Tuesday); the user ticks the days 2 and 6 days after it (Thursday, Monday), then unticks it.
        long start = pickRepeat(main, AddScreens.row(main, 10), null, 4, 2, 6, 0);
        main.findViewById(R.id.add_container).findViewById(R.id.action_image_view).performClick(); // the shown Save
        String saved = savedRRule(main, "SELECT a.rrule || '|' || a.remind_time FROM alarm_event a JOIN reminder r ON a.reminder_uuid = r.uuid WHERE r.title = ?", "Stretch", "WEEKLY");
        Calendar first = Calendar.getInstance(); first.setTimeInMillis(start); first.add(Calendar.DATE, 2);
        assertEquals(saved, first.getTimeInMillis(), Long.parseLong(saved.split("\\|")[1]));
        String words = android.text.format.DateFormat.format("MMM d", first).toString();
        String listed = null;
        for (int i = 0; i < 50 && listed == null; i++) {
            Thread.sleep(100); ShadowLooper.idleMainLooper();
            View row = ListScreens.find(main, "Stretch");
            while (row != null && !(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
            listed = row != null ? shownText(row, words) : null;
        }
        assertTrue("the list row shows " + words, listed != null);
    }

    /** The first shown text under {@code root} that holds {@code words}, or null. */
    private static String shownText(View root, String words) {
        if (root instanceof android.widget.TextView) {
            CharSequence text = ((android.widget.TextView) root).getText();
            if (root.isShown() && text != null && text.toString().contains(words)) return text.toString();
        }
        for (int i = 0; root instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) root).getChildCount(); i++) {
            String found = shownText(((android.view.ViewGroup) root).getChildAt(i), words);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Taps the repeat row and answers the repeat picker it opens: through its row {@code pickerRow} (then taps the weekday boxes
     * {@code dayTaps} days after the start's day), or with the bundle RepeatActivity returns for {@code rule}. Returns the start it opened with.
     */
    private static long pickRepeat(Activity screen, View timeCondition, String rule, int pickerRow, int... dayTaps) throws Exception {
        View repeatRow = timeCondition.findViewById(R.id.time_title_row);
        assertEquals("the time condition shows its repeat row", View.VISIBLE, repeatRow.getVisibility());
        while (shadowOf(screen).getNextStartedActivityForResult() != null) { } // screens opened before (onboarding)
        repeatRow.performClick();
        ShadowLooper.idleMainLooper();
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(RepeatActivity.class.getName(), picker.getComponent().getClassName());
        Intent result = new Intent().putExtras(new RepeatData(rule, false, true, TimeZone.getDefault().getID()).getBundle()).putExtra("from_picker", true);
        if (rule == null) { // the picker itself: the row, then back
            System.setProperty("robolectric.createActivityContexts", "true"); // on a display, as on a phone: the weekday boxes size against it
            RepeatActivity repeat;
            try { repeat = Robolectric.buildActivity(RepeatActivity.class, picker).setup().get(); } finally { System.clearProperty("robolectric.createActivityContexts"); }
            RecyclerView options = repeat.findViewById(R.id.recycler_view_4);
            ListScreens.layOutWindow(repeat); // the whole window; the row and the boxes are tapped as a finger does
            ListScreens.fingerTap(((RepeatItemViewHolder) options.findViewHolderForAdapterPosition(pickerRow)).getBinding().itemLayout);
            for (int days : dayTaps) {
                ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS); ListScreens.layOutWindow(repeat);
                Calendar day = Calendar.getInstance(); day.setTimeInMillis(picker.getLongExtra("repeat_base_time_millis", 0)); day.add(Calendar.DATE, days);
                ListScreens.fingerTap(options.findViewHolderForAdapterPosition(pickerRow).itemView.findViewById(WEEKDAY_BOXES[day.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY]));
            }
            repeat.onBackPressed(); ShadowLooper.idleMainLooper();
            result = shadowOf(repeat).getResultIntent();
        }
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, result);
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        return picker.getLongExtra("repeat_base_time_millis", 0);
    }

    private static final int[] WEEKDAY_BOXES = {R.id.repeat_day_of_weeks_checkbox_sunday, R.id.repeat_day_of_weeks_checkbox_monday,
            R.id.repeat_day_of_weeks_checkbox_tuesday, R.id.repeat_day_of_weeks_checkbox_wednesday, R.id.repeat_day_of_weeks_checkbox_thursday,
            R.id.repeat_day_of_weeks_checkbox_friday, R.id.repeat_day_of_weeks_checkbox_saturday};

    private static String savedRRule(Activity screen, String query, String arg, String freq) throws Exception {
        String rrule = null;
        for (int i = 0; i < 50 && (rrule == null || !rrule.contains(freq)); i++) {
            Thread.sleep(100); ShadowLooper.idleMainLooper();
            try (SQLiteDatabase db = SQLiteDatabase.openDatabase(screen.getDatabasePath("reminder.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
                 Cursor c = db.rawQuery(query, new String[] {arg})) {
                rrule = c.moveToFirst() ? c.getString(0) : null;
            }
        }
        return rrule;
    }
}
