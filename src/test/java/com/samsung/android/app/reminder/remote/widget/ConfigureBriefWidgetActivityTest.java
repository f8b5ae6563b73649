package com.samsung.android.app.reminder.remote.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.samsung.android.app.reminder.R;
import com.samsung.android.app.reminder.ui.list.main.SortDialogFragment;

import app.prefs2.WidgetPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ConfigureBriefWidgetActivityTest {

    @Test
    public void hostConfigureOfABriefWidgetOpensItsCategorySettingWhichSavesTheSort() {
        Application app = RuntimeEnvironment.getApplication();
        Intent configure = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).setClass(app, ConfigureBriefWidgetActivity.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 91);
        ConfigureBriefWidgetActivity configurer = Robolectric.buildActivity(ConfigureBriefWidgetActivity.class, configure).setup().get();

        Intent setting = shadowOf(configurer).getNextStartedActivity();
        assertTrue(configurer.isFinishing());
        assertEquals(CategoryBriefWidgetSettingActivity.class.getName(), setting.getComponent().getClassName());
        assertEquals(91, setting.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
        assertNotNull(app.getPackageManager().resolveActivity(setting, 0));

        CategoryBriefWidgetSettingActivity activity = Robolectric.buildActivity(CategoryBriefWidgetSettingActivity.class, setting).setup().get();
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.theme_settings_reminder_select_container).performClick();
        ShadowLooper.idleMainLooper();
        SortDialogFragment sort = (SortDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("SortDialogFragment");
        sort.sortLayouts.get(2).performClick();
        ((AlertDialog) sort.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_menu_done));
        ShadowLooper.idleMainLooper();
        assertEquals(8, new WidgetPrefs(app).getWidgetSortingType(91));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
