package com.samsung.android.app.reminder.ui.settings.about;

import static com.samsung.android.app.reminder.ui.list.main.ListScreens.box;
import static com.samsung.android.app.reminder.ui.list.main.ListScreens.find;
import static com.samsung.android.app.reminder.ui.list.main.ListScreens.fingerTap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.widget.TextView;

import com.samsung.android.app.reminder.R;
import com.samsung.android.app.reminder.ui.settings.SettingsActivity;
import com.samsung.android.app.reminder.ui.settings.SettingsSwitchesTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AboutReminderActivityTest {

    @Test
    public void aboutShowsTheAppVersionAndItsLicenceLinkOpensTheLicenceScreen() {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = "12.8.00.16";
        // From Settings, its "About reminder" row.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        SettingsSwitchesTest.clickRow(settings, "settings_about_reminder", false);
        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertEquals(AboutReminderActivity.class.getName(), intent.getComponent().getClassName());
        AboutReminderActivity activity = Robolectric.buildActivity(AboutReminderActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        TextView version = activity.findViewById(R.id.summary);
        assertTrue(version.getText().toString().contains("12.8.00.16"));

        // The window laid out as a phone's: the toolbar on top, the app's name as the heading right under it, then the
        // version and the two links, each inside the window and the links tall enough to tap.
        Rect bar = box(activity, activity.findViewById(R.id.toolbar));
        assertTrue("toolbar " + bar, bar.top < 100 && bar.height() > 0);
        Rect heading = box(activity, find(activity, "Reminder"));
        assertTrue("heading " + heading, heading.top >= bar.bottom && heading.top < bar.bottom + 200 && heading.height() > 0);
        Rect shown = box(activity, version);
        Rect terms = box(activity, activity.findViewById(R.id.terms_text_link));
        Rect privacy = box(activity, activity.findViewById(R.id.privacy_text_link));
        assertTrue("version " + shown, shown.top >= heading.bottom && shown.height() > 0);
        assertTrue("terms " + terms, terms.top >= shown.bottom && terms.height() >= 48);
        assertTrue("privacy " + privacy, privacy.top >= terms.bottom && privacy.bottom <= 2340 && privacy.height() >= 48);

        fingerTap(activity, activity.findViewById(R.id.terms_text_link));

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OpenSourceLicenseActivity.class.getName(), next.getComponent().getClassName());
    }
}
