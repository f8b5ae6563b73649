package com.samsung.android.app.reminder.remote.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;

import com.samsung.android.app.reminder.R;
import com.samsung.android.app.reminder.ui.list.widget.WidgetCategoryListActivity;

import app.prefs2.WidgetPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CategoryWidgetSettingActivityTest {

    @Test
    public void categoryPickedInTheListIsSavedForTheWidget() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, CategoryWidgetSettingActivity.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 95);
        CategoryWidgetSettingActivity activity = Robolectric.buildActivity(CategoryWidgetSettingActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.theme_settings_category_select_container).performClick();

        ShadowActivity.IntentForResult list = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(WidgetCategoryListActivity.class.getName(), list.intent.getComponent().getClassName());
        assertEquals(40000, list.requestCode);
        // What WidgetCategoryListActivity returns for a tapped made list's row (category -1, the list of Space_Id).
        shadowOf(activity).receiveResult(list.intent, Activity.RESULT_OK, new Intent().putExtra("Space_Id", "work-space").putExtra("Category_Type", -1));
        ShadowLooper.idleMainLooper();
        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_menu_done));
        ShadowLooper.idleMainLooper();

        assertEquals("work-space", new WidgetPrefs(app).getPrefs().getString("WidgetSettingSpaceId95", ""));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
