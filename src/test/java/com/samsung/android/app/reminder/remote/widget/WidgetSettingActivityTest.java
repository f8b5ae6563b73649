package com.samsung.android.app.reminder.remote.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CompoundButton;

import androidx.appcompat.app.AlertDialog;

import com.samsung.android.app.reminder.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class WidgetSettingActivityTest {

    @Test
    public void confirmedSettingIsSavedForTheWidget() {
        Application app = RuntimeEnvironment.getApplication();
        // The host opens the provider's configure activity with the widget's id.
        Intent intent = new Intent(app, WidgetSettingActivity.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 7);
        WidgetSettingActivity activity = Robolectric.buildActivity(WidgetSettingActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();

        CompoundButton showCompleted = activity.findViewById(R.id.widget_setting_completed_switch);
        showCompleted.setChecked(true);
        activity.onBackPressed();
        ShadowLooper.idleMainLooper();
        AlertDialog saveDialog = (AlertDialog) ShadowDialog.getLatestDialog();
        saveDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        assertTrue(app.getSharedPreferences("common", 0).getBoolean("WidgetSettingSwitchCheck7", false));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(7, shadowOf(activity).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
    }
}
