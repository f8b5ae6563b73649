package com.samsung.android.app.reminder.ui.settings.allday;

import static com.samsung.android.app.reminder.ui.alarm.receiver.AlarmReceiverTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.CheckedTextView;

import androidx.picker.widget.SeslTimePicker;
import androidx.recyclerview.widget.RecyclerView;
import com.samsung.android.app.reminder.R;
import com.samsung.android.app.reminder.model.type.Dates;
import com.samsung.android.app.reminder.model.type.Reminder;
import com.samsung.android.app.reminder.ui.list.category.setting.add.AddCategoryActivityTest;
import com.samsung.android.app.reminder.ui.list.main.ListScreens;
import com.samsung.android.app.reminder.ui.settings.SettingsActivity;
import com.samsung.android.app.reminder.ui.settings.SettingsScreens;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;

import repositories.RepositoryProvider;
import repository.ReminderRepository;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp-xxhdpi") // a 1080x2340 phone
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the window drawn as a phone draws it
public class AllDaySettingActivityTest {

    /**
     * Settings > Alert time for all-day reminders: the rows read distinct times of the day, the stored default's row (what
     * Settings reads) is marked, the custom row reads its picker's time; a tapped row is stored, Settings reads it back as
     * that row's time, and a coming all-day reminder's alert is set for that time on its day.
     */
    @Test
    public void allDayAlertTimeRowsReadTheirTimesAndThePickedOneIsStoredShownAndRung() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 1); // tomorrow, all day
        Reminder reminder = new Reminder();
        reminder.setTitle("Pay the rent");
        reminder.setDates(new Dates(-1, reminder.getUuid(), day.get(Calendar.DAY_OF_MONTH), day.get(Calendar.MONTH), day.get(Calendar.YEAR)));
        ((ReminderRepository) RepositoryProvider.getReminderRepository(app)).addReminder(app, reminder, null, null);

        SettingsActivity settings = ListScreens.openFromList(app, "Settings", SettingsActivity.class);
        String said = summary(settings);
        assertEquals("Settings names the stored default", "9:00 AM", said);
        ActivityController<AllDaySettingActivity> screen = open(settings);
        Intent open = screen.get().getIntent(); // as Settings started it for a result
        AddCategoryActivityTest.drawWindow(screen.get(), "target/all-day-alert-time.png");

        RecyclerView rows = screen.get().findViewById(R.id.recyclerView);
        assertEquals("three times and the custom row", 4, rows.getChildCount());
        List<String> times = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            CheckedTextView label = rows.getChildAt(i).findViewById(R.id.label);
            ListScreens.inWindow(label);
            assertEquals("row " + i + " is marked", i == 2, label.isChecked());
            if (i < 3) times.add(text(label));
        }
        assertEquals("distinct times " + times, 3, new HashSet<>(times).size());
        assertEquals("the marked row reads what Settings says", said, times.get(2));

        ListScreens.fingerTap(screen.get(), rows.getChildAt(3)); // the custom row opens its picker
        SeslTimePicker picker = assertReadsItsPicker(rows.getChildAt(3));
        AddCategoryActivityTest.drawWindow(screen.get(), "target/all-day-alert-time-custom.png");

        ListScreens.fingerTap(screen.get(), rows.getChildAt(0));
        assertTrue("the tapped row is marked", ((CheckedTextView) rows.getChildAt(0).findViewById(R.id.label)).isChecked());
        assertFalse("the custom row's picker is closed", picker.isShown());
        assertEquals("7:00 AM", times.get(0));
        screen.get().onBackPressed();
        screen.pause().stop().destroy();

        int stored = app.getSharedPreferences("com.android.calendar_preferences", 0).getInt("all_day_value", 0);
        assertEquals("stored as minutes before the day's start", -7 * 60, stored);
        shadowOf(settings).receiveResult(open, Activity.RESULT_OK, shadowOf(screen.get()).getResultIntent());
        assertEquals("Settings reads the picked row's time", times.get(0), summary(settings));

        Calendar rings = (Calendar) day.clone();
        rings.set(Calendar.HOUR_OF_DAY, 7);
        rings.set(Calendar.MINUTE, 0);
        rings.set(Calendar.SECOND, 0);
        rings.set(Calendar.MILLISECOND, 0);
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        await(() -> alertAt(alarms) == rings.getTimeInMillis());
        assertEquals("the all-day reminder's alert", rings.getTime(), new Date(alertAt(alarms)));
    }

    /** A custom time stored earlier: Settings names it, and the custom row is marked and reads the time its picker shows. */
    @Test
    public void aStoredCustomTimeReadsOnTheMarkedCustomRow() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("com.android.calendar_preferences", 0).edit()
                .putInt("all_day_position", 3).putInt("all_day_value", -450).putInt("all_day_custom_value", -450).commit(); // 7:30 AM
        SettingsActivity settings = ListScreens.openFromList(app, "Settings", SettingsActivity.class);
        assertEquals("7:30 AM", summary(settings));
        AllDaySettingActivity screen = open(settings).get();
        RecyclerView rows = screen.findViewById(R.id.recyclerView);
        ListScreens.layOutWindow(screen);
        assertTrue("the custom row is marked", ((CheckedTextView) rows.getChildAt(3).findViewById(R.id.label)).isChecked());
        SeslTimePicker picker = assertReadsItsPicker(rows.getChildAt(3));
        assertEquals(7 * 60 + 30, picker.getHour() * 60 + picker.getMinute());
    }

    /** Midnight picked on the custom row is kept: the screen opened again reads midnight on its picker. */
    @Test
    public void midnightPickedOnTheCustomRowReadsMidnightWhenOpenedAgain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SettingsActivity settings = ListScreens.openFromList(app, "Settings", SettingsActivity.class);
        ActivityController<AllDaySettingActivity> screen = open(settings);
        RecyclerView rows = screen.get().findViewById(R.id.recyclerView);
        ListScreens.layOutWindow(screen.get());
        ListScreens.fingerTap(screen.get(), rows.getChildAt(3)); // the custom row opens its picker
        SeslTimePicker picker = rows.getChildAt(3).findViewById(R.id.time_picker);
        picker.setHour(0);
        picker.setMinute(0);
        screen.get().onBackPressed();
        screen.pause().stop().destroy();
        shadowOf(settings).receiveResult(screen.get().getIntent(), Activity.RESULT_OK, shadowOf(screen.get()).getResultIntent());
        settings.onWindowFocusChanged(true); // back on Settings: its window has the focus again

        AllDaySettingActivity again = open(settings).get();
        rows = again.findViewById(R.id.recyclerView);
        ListScreens.layOutWindow(again);
        assertTrue("the custom row is marked", ((CheckedTextView) rows.getChildAt(3).findViewById(R.id.label)).isChecked());
        picker = assertReadsItsPicker(rows.getChildAt(3));
        assertEquals(0, picker.getHour() * 60 + picker.getMinute());
    }

    /** Taps Settings' all-day alert time row as a finger does and builds the screen it opens, titled. */
    private static ActivityController<AllDaySettingActivity> open(SettingsActivity settings) {
        SettingsScreens.tapRow(settings, "Alert time for all-day reminders");
        Intent open = ListScreens.startedForResult(settings, AllDaySettingActivity.class);
        assertNotNull("Settings opened the all-day alert time", open);
        ActivityController<AllDaySettingActivity> screen = Robolectric.buildActivity(AllDaySettingActivity.class, open).setup();
        SettingsScreens.assertTitled(screen.get(), "Alert time for all-day reminders");
        return screen;
    }

    /** The custom row's picker is shown in the window and the row's label reads the picker's time. */
    private static SeslTimePicker assertReadsItsPicker(View row) {
        SeslTimePicker picker = row.findViewById(R.id.time_picker);
        ListScreens.inWindow(picker);
        Calendar shown = Calendar.getInstance();
        shown.set(Calendar.HOUR_OF_DAY, picker.getHour());
        shown.set(Calendar.MINUTE, picker.getMinute());
        assertEquals("the custom row reads its picker's time", clean(DateUtils.formatDateTime(row.getContext(), shown.getTimeInMillis(), DateUtils.FORMAT_SHOW_TIME)),
                text(row.findViewById(R.id.label)));
        return picker;
    }

    private static String summary(SettingsActivity settings) {
        return clean(String.valueOf(settings.settingsFragment.findPreference("settings_all_day_events").getSummary()));
    }

    private static String text(View label) {
        return clean(String.valueOf(((CheckedTextView) label).getText()));
    }

    /** The time as read aloud: the narrow space before AM/PM as a space. */
    private static String clean(String time) {
        return time.replace('\u202f', ' ');
    }

    /** When the date notification alarm (an all-day reminder's alert) is set to go off, or -1. */
    private static long alertAt(ShadowAlarmManager alarms) {
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            if ("com.samsung.android.app.reminder.action.EVENT_DATE_NOTIFICATION_ALARM_EXPIRED".equals(shadowOf(alarm.operation).getSavedIntent().getAction())) return alarm.triggerAtTime;
        }
        return -1L;
    }
}
