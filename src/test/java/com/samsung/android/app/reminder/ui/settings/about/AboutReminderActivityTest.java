package com.samsung.android.app.reminder.ui.settings.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.samsung.android.app.reminder.R;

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
        // As the settings "About" row opens it.
        Intent intent = new Intent().setClass(RuntimeEnvironment.getApplication(), AboutReminderActivity.class);
        AboutReminderActivity activity = Robolectric.buildActivity(AboutReminderActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        assertTrue(((TextView) activity.findViewById(R.id.summary)).getText().toString().contains("12.8.00.16"));

        activity.findViewById(R.id.terms_text_link).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OpenSourceLicenseActivity.class.getName(), next.getComponent().getClassName());
    }
}
