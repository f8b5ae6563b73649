package com.samsung.android.app.reminder.remote.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.app.AlertDialog;

import com.samsung.android.app.reminder.R;
import com.samsung.android.app.reminder.ui.list.main.ListScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class WidgetSettingActivityTest {

    /** The host places a home widget and opens its settings (notifications not allowed yet): the preview lies under the toolbar, whole, and the options below it. */
    @Test
    @Config(qualifiers = "w360dp-h780dp-xxhdpi") // a 1080x2340 phone
    public void previewShowsUnderTheToolbar() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WidgetHost.startGlance(ReminderWidgetProvider.class);
        WidgetHost.place(ReminderWidgetProvider.class, 9143, 1);
        WidgetSettingActivity activity = Robolectric.buildActivity(WidgetSettingActivity.class,
                new Intent(app, WidgetSettingActivity.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 9143)).setup().get();
        ShadowLooper.idleMainLooper();
        View preview = activity.findViewById(R.id.appwidget_preview), bar = activity.findViewById(androidx.appcompat.R.id.action_bar);
        ListScreens.find(activity, "");
        Rect at = new Rect(), barAt = new Rect();
        assertTrue("the toolbar is shown", bar.getGlobalVisibleRect(barAt));
        assertTrue("the preview is shown", preview.getGlobalVisibleRect(at));
        assertTrue("the preview at " + at + " lies whole under the toolbar " + barAt + " in the window",
                barAt.top == 0 && at.top >= barAt.bottom && at.height() > 0 && at.height() == preview.getHeight() && at.bottom <= 2340);
        int[] theme = new int[2];
        activity.findViewById(R.id.theme_settings_preset_select_container).getLocationInWindow(theme);
        assertTrue("the first option at " + theme[1] + " lies below the preview", theme[1] >= at.bottom);
        WidgetHost.settle();
    }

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
