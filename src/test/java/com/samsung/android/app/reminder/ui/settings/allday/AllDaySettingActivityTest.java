package com.samsung.android.app.reminder.ui.settings.allday;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckedTextView;

import androidx.recyclerview.widget.RecyclerView;
import com.samsung.android.app.reminder.R;
import com.samsung.android.app.reminder.ui.settings.SettingsActivity;
import com.samsung.android.app.reminder.ui.settings.SettingsSwitchesTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import format.AllDaySummaryUtils;

@RunWith(RobolectricTestRunner.class)
public class AllDaySettingActivityTest {

    private static View row(RecyclerView rows, int position) {
        rows.scrollToPosition(position);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 2000);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void allDayAlertTimeShowsTheStoredChoiceAndStoresAndShowsTheNewOne() {
        Context context = RuntimeEnvironment.getApplication();
        android.content.SharedPreferences prefs = context.getSharedPreferences("com.android.calendar_preferences", Context.MODE_PRIVATE);
        prefs.edit().putInt("all_day_position", 1).putInt("all_day_value", 540).commit();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        SettingsSwitchesTest.clickRow(settings, "settings_all_day_events", false);
        Intent open = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertEquals(AllDaySettingActivity.class.getName(), open.getComponent().getClassName());

        org.robolectric.android.controller.ActivityController<AllDaySettingActivity> screen = Robolectric.buildActivity(AllDaySettingActivity.class, open).setup();
        RecyclerView rows = screen.get().findViewById(R.id.recyclerView);
        assertTrue(((CheckedTextView) row(rows, 1).findViewById(R.id.label)).isChecked());
        row(rows, 0).performClick();
        screen.get().finish();
        screen.pause().stop().destroy();

        assertEquals(0, prefs.getInt("all_day_value", -540));
        Intent result = shadowOf(screen.get()).getResultIntent();
        shadowOf(settings).receiveResult(open, Activity.RESULT_OK, result);
        assertEquals(AllDaySummaryUtils.getSummary(settings, 0),
                String.valueOf(settings.settingsFragment.findPreference("settings_all_day_events").getSummary()));
    }
}
