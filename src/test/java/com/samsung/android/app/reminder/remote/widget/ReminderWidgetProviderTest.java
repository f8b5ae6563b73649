package com.samsung.android.app.reminder.remote.widget;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;

import androidx.glance.appwidget.AppWidgetId;
import androidx.glance.appwidget.state.GlanceAppWidgetStateKt;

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

    @org.junit.After
    public void settleWidgetLoads() throws InterruptedException {
        WidgetHost.settle();
    }

    /** The widget's Glance state, which the provider writes from the database before each redraw. */
    private static ReminderWidgetState stateOf(Application app, int widgetId) throws Exception {
        // read off the main thread, which keeps running its looper meanwhile (the store may post to it)
        FutureTask<ReminderWidgetState> read = new FutureTask<>(() -> BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) ->
                GlanceAppWidgetStateKt.getAppWidgetState(app, new ReminderWidgetStateDefinition(), new AppWidgetId(widgetId), cont)));
        new Thread(read).start();
        for (int i = 0; i < 250 && !read.isDone(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        return read.get(1, TimeUnit.SECONDS);
    }

    @Test
    public void widgetUpdateListsTheSavedReminderInTheWidgetState() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        Reminder reminder = new Reminder();
        reminder.setTitle("Buy milk");
        CountDownLatch saved = new CountDownLatch(1);
        ((ReminderRepository) RepositoryHolder.INSTANCE.getReminderRepository())
                .addReminder(app, reminder, r -> saved.countDown(), null);
        assertTrue(saved.await(10, TimeUnit.SECONDS));

        shadowOf(AppWidgetManager.getInstance(app)).bindAppWidgetId(7, new ComponentName(app, ReminderWidgetProvider.class));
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
    }
}
