package com.samsung.android.app.reminder.ui.settings.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OpenSourceLicenseActivityTest {

    @Test
    public void licenseScreenShowsItsTitleAndLoadsTheLicensePageAsHtml() {
        OpenSourceLicenseActivity activity = Robolectric.buildActivity(OpenSourceLicenseActivity.class).setup().get();

        Toolbar toolbar = activity.findViewById(com.samsung.android.app.reminder.R.id.toolbar);
        assertEquals(activity.getString(com.samsung.android.app.reminder.R.string.open_source_license_activity), String.valueOf(toolbar.getTitle()));
        assertEquals("text/html", shadowOf(activity.webView).getLastLoadData().mimeType);
        assertTrue(shadowOf(activity.webView).getLastLoadData().data.contains("%3Cpre%3E"));
    }
}
