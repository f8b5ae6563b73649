package com.samsung.android.app.reminder.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.preference.PreferenceGroupAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.app.reminder.ui.list.main.ListScreens;
import com.samsung.android.app.reminder.ui.settings.about.AboutReminderActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Test
    public void settingsRowsSayWhatTheyDoAndAboutShowsTheVersion() throws Exception {
        SettingsActivity activity = ListScreens.openFromList(RuntimeEnvironment.getApplication(), "Settings", SettingsActivity.class);
        ShadowLooper.idleMainLooper();
        RecyclerView list = activity.settingsFragment.getListView();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            list.measure(0, 0);
            list.layout(0, 0, 1080, 2000);
            TextView title = list.findViewHolderForAdapterPosition(i).itemView.findViewById(android.R.id.title);
            if (title != null && title.isShown()) titles.add(String.valueOf(title.getText()));
        }
        assertEquals(Arrays.asList("Time presets", "Alert time for all-day reminders", "Pin important reminders to top",
                "Show Reminder icon on Apps screen", "Trash", "Delete old completed reminders", "Default list for reminders from other apps",
                "About Reminder", "Sync with Microsoft To Do", "Continuity", "Privacy", "App permissions", "Alerts", "Notification type",
                "Alert background", "Quick add", "Remove dates and times from titles"), titles);

        PreferenceGroupAdapter adapter = (PreferenceGroupAdapter) list.getAdapter();
        int about = adapter.getPreferenceAdapterPosition("settings_about_reminder");
        list.scrollToPosition(about);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(about);
        assertNotNull("the About row is shown", row);

        row.itemView.performClick();
        ShadowLooper.idleMainLooper();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AboutReminderActivity.class.getName(), next.getComponent().getClassName());
        AboutReminderActivity aboutScreen = Robolectric.buildActivity(AboutReminderActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        assertTrue(ListScreens.find(aboutScreen, "Version 1.0").isShown());
    }
}
