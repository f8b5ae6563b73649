package com.samsung.android.app.reminder.remote.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import androidx.glance.appwidget.AppWidgetId;
import androidx.glance.appwidget.state.GlanceAppWidgetStateKt;
import androidx.work.Configuration;
import androidx.work.WorkManager;

import com.samsung.android.app.reminder.R;
import com.samsung.android.app.reminder.model.type.Reminder;
import com.samsung.android.app.reminder.remote.widget.home.ReminderWidgetItem;
import com.samsung.android.app.reminder.remote.widget.home.ReminderWidgetState;
import com.samsung.android.app.reminder.ui.repository.RepositoryHolder;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import repository.ReminderRepository;

@RunWith(RobolectricTestRunner.class)
public class ReminderWidgetProviderTest {

    /** The widget's Glance state, which the provider writes from the database before each redraw. */
    private static ReminderWidgetState stateOf(Application app, int widgetId) throws Exception {
        FutureTask<ReminderWidgetState> read = new FutureTask<>(() -> BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) ->
                GlanceAppWidgetStateKt.getAppWidgetState(app, new ReminderWidgetStateDefinition(), new AppWidgetId(widgetId), cont)));
        new Thread(read).start(); // read off the main thread, which Glance's session composes on
        while (!read.isDone()) ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        return read.get();
    }

    @Test
    public void widgetUpdateListsTheSavedReminderInTheWidgetState() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // Glance draws in a WorkManager job; no InitializationProvider runs here and Robolectric leaves processName null.
        WorkManager.initialize(app, new Configuration.Builder().setDefaultProcessName(app.getPackageName()).build());
        Reminder reminder = new Reminder();
        reminder.setTitle("Buy milk");
        CountDownLatch saved = new CountDownLatch(1);
        ((ReminderRepository) RepositoryHolder.INSTANCE.getReminderRepository())
                .addReminder(app, reminder, r -> saved.countDown(), null);
        assertTrue(saved.await(10, TimeUnit.SECONDS));

        AppWidgetProviderInfo info = new AppWidgetProviderInfo(); // Glance needs the bound widget's provider info
        info.provider = new ComponentName(app, ReminderWidgetProvider.class);
        shadowOf(AppWidgetManager.getInstance(app)).addBoundWidget(7, info);
        // The host's update broadcast, delivered by the manifest's APPWIDGET_UPDATE filter.
        app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setPackage(app.getPackageName())
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{7}).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 7));

        boolean listed = false;
        for (int i = 0; i < 100 && !listed; i++) {
            ShadowLooper.idleMainLooper();
            for (ReminderWidgetItem item : stateOf(app, 7).getReminders()) {
                listed |= reminder.getUuid().equals(item.getUuid());
            }
            Thread.sleep(100);
        }
        assertTrue(listed);

        View drawn = null; // Glance's SessionWorker composes the widget and pushes its RemoteViews to the host
        for (int i = 0; i < 100 && drawn == null; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            drawn = shadowOf(AppWidgetManager.getInstance(app)).getViewFor(7);
            Thread.sleep(100);
        }
        assertEquals(R.id.rootView, drawn.getId()); // the composed tree, not Glance's error layout
    }
}
