package com.samsung.android.app.reminder.remote.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import android.Manifest;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.samsung.android.app.reminder.start.ShadowAppWidgetManagerOneService;
import com.samsung.android.app.reminder.ui.detail.add.AddActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAppWidgetManagerOneService.class)
public class SelectedReminderWidgetProviderTest {

    @org.junit.After
    public void settleWidgetLoads() throws InterruptedException {
        WidgetHost.settle();
    }

    /** The widget's add button: its PendingIntent broadcasts ADD to the provider (WidgetViewBuilder). */
    private static Intent tapAddButton(Class<?> provider, int widgetId) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        shadowOf(AppWidgetManager.getInstance(app)).bindAppWidgetId(widgetId, new ComponentName(app, provider));
        app.sendBroadcast(new Intent(app, provider).setAction("com.samsung.android.app.reminder.widget.ADD")
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId));
        Intent started = null;
        for (int i = 0; i < 100 && started == null; i++) {
            ShadowLooper.idleMainLooper();
            started = shadowOf(app).getNextStartedActivity();
            Thread.sleep(50);
        }
        return started;
    }

    /** The add screen answers the action the widget sends (AddReminderWidgetCallback). */
    private static void assertAddScreenOpened(Intent add) {
        assertEquals("com.samsung.android.app.reminder.action.ReminderAddView", add.getAction());
        assertTrue(add.getBooleanExtra("isFromWidget", false));
        ResolveInfo screen = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(add, 0);
        assertEquals(AddActivity.class.getName(), screen.activityInfo.name);
    }

    @Test
    public void selectedRemindersWidgetAddButtonOpensTheAddScreen() throws Exception {
        assertAddScreenOpened(tapAddButton(SelectedReminderWidgetProvider.class, 61));
    }
}
