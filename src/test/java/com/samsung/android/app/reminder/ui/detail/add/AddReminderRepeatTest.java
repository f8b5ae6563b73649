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
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.repeat.holder.RepeatItemViewHolder;
import com.samsung.android.app.reminder.R;
import com.samsung.android.app.reminder.model.type.AlarmTime;
import com.samsung.android.app.reminder.model.type.Reminder;
import com.samsung.android.app.reminder.ui.list.main.ListScreens;
import com.samsung.android.app.reminder.ui.onboarding.OnBoardingActivityTest;
import com.samsung.android.app.reminder.ui.repository.RepositoryHolder;
import com.samsung.android.libcalendar.picker.repeat.core.model.RepeatData;
import com.samsung.android.libcalendar.picker.repeat.view.RepeatActivity;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import repository.ReminderRepository;
import ui.list.util.BaseListUtils;

@RunWith(RobolectricTestRunner.class)
public class AddReminderRepeatTest {
    @Test
    public void repeatPickedOnANewReminderIsShownAndSavedWithItsAlarm() throws Exception {
        OnBoardingActivityTest.finishOnboardingFromTheLauncher();
        Activity list = Robolectric.buildActivity(Activity.class).setup().get(); // the main list, whose add button builds the intent
        AddActivity screen = Robolectric.buildActivity(AddActivity.class, BaseListUtils.createAddIntentWithDefaults(list, null, null, null, null, null)).setup().get();
        ShadowLooper.idleMainLooper(); EditText title = screen.findViewById(R.id.my_edit_text);
        title.requestFocus(); title.setText("Water plants");
        View timeCondition = timeCondition(screen);
        ViewGroup chips = timeCondition.findViewById(R.id.switch_button_sub_time);
        for (int i = 0; i < chips.getChildCount(); i++) {
            TextView label = chips.getChildAt(i).findViewById(R.id.offset_title);
            if (label != null && "7:00 AM".contentEquals(label.getText())) chips.getChildAt(i).performClick();
        }
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        pickRepeat(screen, timeCondition, null); // the picker's fourth row: every day
        View repeatRow = timeCondition(screen).findViewById(R.id.time_title_row);
        assertTrue("the repeat row is shown with a height", repeatRow.isShown() && repeatRow.getHeight() > 0);
        assertEquals("Every day", ((TextView) repeatRow.findViewById(R.id.summary)).getText().toString().trim());
        assertTrue(screen.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_S, 0, KeyEvent.META_CTRL_ON))); // Ctrl+S saves
        String rrule = savedRRule(screen, "SELECT a.rrule FROM alarm_event a JOIN reminder r ON a.reminder_uuid = r.uuid WHERE r.title = ?", "Water plants", "DAILY");
        assertTrue(rrule, rrule != null && rrule.startsWith("FREQ=DAILY;INTERVAL=1"));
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
        View timeCondition = timeCondition(screen);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); // the rows are laid out 50 ms after a bind
        pickRepeat(screen, timeCondition, "FREQ=WEEKLY;INTERVAL=1;BYDAY=MO"); // the repeat row in edit mode; Ctrl+S saves
        assertTrue(screen.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_S, 0, KeyEvent.META_CTRL_ON)));
        String rrule = savedRRule(screen, "SELECT rrule FROM alarm_event WHERE reminder_uuid = ?", reminder.getUuid(), "WEEKLY");
        assertTrue(rrule, rrule != null && rrule.startsWith("FREQ=WEEKLY;INTERVAL=1") && rrule.contains("BYDAY=MO"));
    }

    /** The add screen's time condition row, laid out once its presets have loaded from Room. */
    private static View timeCondition(AddActivity screen) throws Exception {
        AddRecyclerView rows = screen.findViewById(R.id.add_recycler_view);
        int row = ((AddListAdapter) rows.getAdapter()).getPositionForType(10);
        rows.scrollToPosition(row); ShadowLooper.idleMainLooper();
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY)); rows.layout(0, 0, 1080, 8000);
        for (int i = 0; i < 10; i++) { Thread.sleep(100); ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); }
        rows.layout(0, 0, 1080, 8000);
        return rows.findViewHolderForAdapterPosition(row).itemView;
    }

    /** Taps the repeat row and answers the repeat picker it opens: through the picker, or with the bundle RepeatActivity returns for {@code rule}. */
    private static void pickRepeat(AddActivity screen, View timeCondition, String rule) throws Exception {
        View repeatRow = timeCondition.findViewById(R.id.time_title_row);
        assertEquals("the time condition shows its repeat row", View.VISIBLE, repeatRow.getVisibility());
        while (shadowOf(screen).getNextStartedActivityForResult() != null) { } // screens opened before (onboarding)
        repeatRow.performClick();
        ShadowLooper.idleMainLooper();
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(RepeatActivity.class.getName(), picker.getComponent().getClassName());
        Intent result = new Intent().putExtras(new RepeatData(rule, false, true, TimeZone.getDefault().getID()).getBundle()).putExtra("from_picker", true);
        if (rule == null) { // the picker itself: a row, then back
            RepeatActivity repeat = Robolectric.buildActivity(RepeatActivity.class, picker).setup().get();
            RecyclerView options = repeat.findViewById(R.id.recycler_view_4);
            options.measure(1080, 1920); options.layout(0, 0, 1080, 1920);
            ((RepeatItemViewHolder) options.findViewHolderForAdapterPosition(3)).getBinding().itemLayout.performClick();
            ShadowLooper.idleMainLooper(); repeat.onBackPressed(); ShadowLooper.idleMainLooper();
            result = shadowOf(repeat).getResultIntent();
        }
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, result);
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
    }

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
