package com.samsung.android.app.reminder.ui.settings;

import static com.samsung.android.app.reminder.ui.list.main.ListScreens.box;
import static com.samsung.android.app.reminder.ui.list.main.ListScreens.find;
import static com.samsung.android.app.reminder.ui.list.main.ListScreens.fingerTap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;

import com.samsung.android.app.reminder.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import alertbackground.AlertBackgroundSettingsFragment;
import app.ui.AlertBackgroundUtils;

@RunWith(RobolectricTestRunner.class)
public class AlertBackgroundSettingsActivityTest {

    @Test
    public void choosingAColorStoresItAsTheAlertBackground() throws Exception {
        // From Settings, its "Alert background" row.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        SettingsSwitchesTest.clickRow(settings, "settings_alert_background", false);
        Intent intent = shadowOf(settings).getNextStartedActivity();
        AlertBackgroundSettingsActivity activity = Robolectric.buildActivity(AlertBackgroundSettingsActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        AlertBackgroundSettingsFragment fragment = (AlertBackgroundSettingsFragment)
                activity.getSupportFragmentManager().findFragmentById(R.id.fragment_extended_toolbar_content);
        assertEquals("default background", 1, AlertBackgroundUtils.INSTANCE.getAlertBackground(activity));

        // The window laid out as a phone's: the titled toolbar on top, the alert preview right under it, the colours below.
        find(activity, "");
        ShadowLooper.idleMainLooper();
        Rect bar = box(activity, activity.findViewById(R.id.toolbar));
        assertTrue("toolbar " + bar, bar.top < 100 && bar.height() > 0 && find(activity, "Alert background").isShown());
        Rect preview = box(activity, fragment.previewLayout);
        assertTrue("preview " + preview, preview.top >= bar.bottom && preview.top < bar.bottom + 200 && preview.height() > 0);
        for (int id : new int[] {R.id.bottom_set, R.id.left_image, R.id.right_image, R.id.view_background_root}) {
            View part = fragment.previewLayout.findViewById(id);
            assertTrue(activity.getResources().getResourceEntryName(id), part.isShown() && part.getHeight() > 0);
        }
        View blue = fragment.getColorItemViews().get(3);
        Rect colour = box(activity, blue);
        assertTrue("colour " + colour, colour.top >= preview.bottom && colour.bottom <= 2340 && colour.height() > 0);

        fingerTap(activity, blue);

        assertEquals(3, AlertBackgroundUtils.INSTANCE.getAlertBackground(activity));
        assertEquals(View.VISIBLE, fragment.getColorItemViews().get(3).getSelectedImageView().getVisibility());
    }
}
