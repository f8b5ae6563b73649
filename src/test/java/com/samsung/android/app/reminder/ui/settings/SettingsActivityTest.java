package com.samsung.android.app.reminder.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.reminder.about.TermsUrlBuilder;

import com.samsung.android.app.reminder.ui.list.category.setting.add.AddCategoryActivityTest;
import com.samsung.android.app.reminder.ui.list.main.ListScreens;
import com.samsung.android.app.reminder.ui.settings.about.AboutReminderActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp-xxhdpi") // a 1080x2340 phone
public class SettingsActivityTest {

    @Test
    public void settingsAreTitledScrollToTheirLastRowAndAboutShowsTheVersion() throws Exception {
        SettingsActivity activity = ListScreens.openFromList(RuntimeEnvironment.getApplication(), "Settings", SettingsActivity.class);
        ShadowLooper.idleMainLooper();
        SettingsScreens.assertTitled(activity, "Settings");
        SettingsScreens.assertNoBlankBars(activity);
        RecyclerView list = activity.settingsFragment.getListView();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(android.R.id.title);
            if (title != null && title.isShown()) titles.add(String.valueOf(title.getText()));
        }
        assertEquals(Arrays.asList("Time presets", "Alert time for all-day reminders", "Pin important reminders to top",
                "Show Reminder icon on Apps screen", "Trash", "Delete old completed reminders", "Default list for reminders from other apps",
                "About Reminder", "Sync with Microsoft To Do", "Continuity", "Privacy", "Privacy notice", "App permissions", "Alerts", "Notification type",
                "Alert background", "Quick add", "Remove dates and times from titles"), titles);

        // Scrolled to its end, the list shows its last row whole inside the window, under the title bar.
        activity.scrollView.scrollTo(0, activity.scrollView.getChildAt(0).getHeight());
        View last = ListScreens.find(activity, "Remove dates and times from titles");
        View row = last;
        while (row.getParent() != list) row = (View) row.getParent();
        assertTrue("the last row is as high as its title: " + row.getHeight(), row.getHeight() >= last.getHeight());
        ListScreens.inWindow(row);
        assertTrue("the last row lies below the title bar", ListScreens.inWindow(row).top >= ListScreens.inWindow(activity.findViewById(com.samsung.android.app.reminder.R.id.app_bar)).bottom);

        SettingsScreens.tapRow(activity, "About Reminder");
        AboutReminderActivity aboutScreen = SettingsScreens.opened(activity, AboutReminderActivity.class);
        ShadowLooper.idleMainLooper();
        assertTrue(ListScreens.find(aboutScreen, "Version 1.0").isShown());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // to draw the window
    public void aFingerOnPrivacyNoticeInThePrivacyGroupOpensTheNotice() throws Exception {
        SettingsActivity activity = ListScreens.openFromList(RuntimeEnvironment.getApplication(), "Settings", SettingsActivity.class);
        ShadowLooper.idleMainLooper();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) { }
        SettingsScreens.tapRow(activity, "Privacy notice");
        AddCategoryActivityTest.drawWindow(activity, "target/settings-privacy-notice.png");
        assertEquals("preferences_privacy_category", activity.settingsFragment.findPreference("settings_privacy_notice").getParent().getKey());

        Intent notice = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, notice.getAction());
        assertEquals(TermsUrlBuilder.buildLocalizedUrl(activity, Uri.parse("https://account.vendor.example/links?key=consent.privacy-notice"), "PN"),
                notice.getDataString());
    }
}
