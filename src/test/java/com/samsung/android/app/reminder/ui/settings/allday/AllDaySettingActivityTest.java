package com.samsung.android.app.reminder.ui.settings.allday;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.picker.widget.SeslTimePicker;
import androidx.recyclerview.widget.RecyclerView;
import com.samsung.android.app.reminder.R;
import com.samsung.android.app.reminder.ui.list.main.ListScreens;
import com.samsung.android.app.reminder.ui.settings.SettingsActivity;
import com.samsung.android.app.reminder.ui.settings.SettingsScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import format.AllDaySummaryUtils;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp-xxhdpi") // a 1080x2340 phone
public class AllDaySettingActivityTest {

    /** Settings > Alert time for all-day reminders: titled, the stored time marked, no time picker in the option rows; a tapped time is stored and named on the Settings row. */
    @Test
    public void allDayAlertTimeShowsTheStoredChoiceAndStoresAndShowsTheNewOne() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        android.content.SharedPreferences prefs = context.getSharedPreferences("com.android.calendar_preferences", Context.MODE_PRIVATE);
        prefs.edit().putInt("all_day_position", 1).putInt("all_day_value", 540).commit();
        SettingsActivity settings = ListScreens.openFromList(RuntimeEnvironment.getApplication(), "Settings", SettingsActivity.class);
        SettingsScreens.tapRow(settings, "Alert time for all-day reminders");
        Intent open = ListScreens.startedForResult(settings, AllDaySettingActivity.class);
        assertNotNull("Settings opened the all-day alert time", open);

        org.robolectric.android.controller.ActivityController<AllDaySettingActivity> screen = Robolectric.buildActivity(AllDaySettingActivity.class, open).setup();
        SettingsScreens.assertTitled(screen.get(), "Alert time for all-day reminders");
        SettingsScreens.assertNoBlankBars(screen.get());
        RecyclerView rows = screen.get().findViewById(R.id.recyclerView);
        for (int i = 0; i < rows.getChildCount(); i++) {
            CheckedTextView label = rows.getChildAt(i).findViewById(R.id.label);
            ListScreens.inWindow(label);
            assertEquals("row " + i + " is marked", i == 1, label.isChecked());
            assertFalse("row " + i + " shows no time picker", shownPicker(rows.getChildAt(i)));
        }
        assertNotNull("the stored time shows its mark", ((CheckedTextView) rows.getChildAt(1).findViewById(R.id.label)).getCheckMarkDrawable());
        ListScreens.fingerTap(screen.get(), rows.getChildAt(0));
        screen.get().finish();
        screen.pause().stop().destroy();

        assertEquals(0, prefs.getInt("all_day_value", -540));
        Intent result = shadowOf(screen.get()).getResultIntent();
        shadowOf(settings).receiveResult(open, Activity.RESULT_OK, result);
        assertEquals(AllDaySummaryUtils.getSummary(settings, 0),
                String.valueOf(settings.settingsFragment.findPreference("settings_all_day_events").getSummary()));
    }

    private static boolean shownPicker(View view) {
        if (view instanceof SeslTimePicker) return view.isShown();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shownPicker(((ViewGroup) view).getChildAt(i))) return true;
        }
        return false;
    }
}
