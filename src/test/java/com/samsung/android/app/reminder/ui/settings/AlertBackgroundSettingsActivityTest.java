package com.samsung.android.app.reminder.ui.settings;

import static org.junit.Assert.assertEquals;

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
    public void choosingAColorStoresItAsTheAlertBackground() {
        AlertBackgroundSettingsActivity activity = Robolectric.buildActivity(AlertBackgroundSettingsActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        AlertBackgroundSettingsFragment fragment = (AlertBackgroundSettingsFragment)
                activity.getSupportFragmentManager().findFragmentById(R.id.fragment_extended_toolbar_content);
        assertEquals("default background", 1, AlertBackgroundUtils.INSTANCE.getAlertBackground(activity));

        View blue = fragment.getColorItemViews().get(3);
        blue.performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(3, AlertBackgroundUtils.INSTANCE.getAlertBackground(activity));
        assertEquals(View.VISIBLE, fragment.getColorItemViews().get(3).getSelectedImageView().getVisibility());
    }
}
