package com.samsung.android.app.reminder.remote.widget.complication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;

import androidx.datastore.preferences.core.Preferences;
import androidx.glance.appwidget.AppWidgetId;
import androidx.glance.appwidget.state.GlanceAppWidgetStateKt;
import androidx.glance.state.PreferencesGlanceStateDefinition;

import app.model.CacheHolder;

import com.samsung.android.app.reminder.model.type.Contents;
import com.samsung.android.app.reminder.model.type.Reminder;
import com.samsung.android.app.reminder.remote.widget.WidgetHost;
import com.samsung.android.app.reminder.remote.widget.utils.WidgetIntents;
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
public class ComplicationWidgetReceiverTest {

    @org.junit.Before
    public void freshProcess() {
        CacheHolder.cacheManager.setAllDirty(); // an earlier test's cached reminders, from its own database (a phone starts a fresh process)
    }

    @org.junit.After
    public void settleWidgetLoads() throws InterruptedException {
        WidgetHost.settle();
    }

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Saves one reminder, places widget {@code id} of the given receiver and sends the host's update broadcast.
     * Ids differ from other widget tests: Glance keeps one state store per id for the whole run.
     */
    private Reminder saveAndUpdate(Class<?> receiver, int id) throws InterruptedException {
        Reminder reminder = save("Buy milk");
        shadowOf(AppWidgetManager.getInstance(app)).bindAppWidgetId(id, new ComponentName(app, receiver));
        app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setPackage(app.getPackageName())
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{id}).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id));
        return reminder;
    }

    /** Saves a reminder as the add screen stores it: the typed text in a contents row of type TEXT. */
    private Reminder save(String title) throws InterruptedException {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        Reminder reminder = new Reminder();
        reminder.setTitle(title);
        reminder.setContents(new Contents(reminder.getUuid(), Contents.ContentsType.TEXT));
        reminder.getContents().get(0).setText(title);
        CountDownLatch saved = new CountDownLatch(1);
        ((ReminderRepository) RepositoryHolder.INSTANCE.getReminderRepository())
                .addReminder(app, reminder, r -> saved.countDown(), null);
        assertTrue(saved.await(10, TimeUnit.SECONDS));
        return reminder;
    }

    /** The widget's Glance state, polled until the receiver's background update has written the key. */
    private Preferences stateOf(int id, Preferences.Key<?> key) throws Exception {
        Preferences state = null;
        for (int i = 0; i < 100 && (state == null || state.get(key) == null); i++) {
            // read off the main thread, which keeps running its looper meanwhile (the store may post to it)
            FutureTask<Preferences> read = new FutureTask<>(() -> BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) ->
                    GlanceAppWidgetStateKt.getAppWidgetState(app, PreferencesGlanceStateDefinition.INSTANCE, new AppWidgetId(id), cont)));
            new Thread(read).start();
            for (int j = 0; j < 50 && !read.isDone(); j++) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(20);
            }
            state = read.isDone() ? read.get() : null;
        }
        return state;
    }

    @Test
    public void smallComplicationUpdateStoresTheReminderCount() throws Exception {
        saveAndUpdate(SmallComplicationWidgetReceiver.class, 9031);
        Preferences state = stateOf(9031, WidgetIntents.IS_INSTALL_REMINDER_KEY);
        assertEquals(Boolean.TRUE, state.get(WidgetIntents.IS_INSTALL_REMINDER_KEY));
        assertEquals(Integer.valueOf(1), state.get(WidgetIntents.CATEGORY_REMINDER_COUNT_KEY));
    }

    @Test
    public void bigComplicationDrawsTheSavedRemindersTitles() throws Exception {
        WidgetHost.startGlance(BigComplicationWidgetReceiver.class);
        shadowOf(AppWidgetManager.getInstance(app)).bindAppWidgetId(9032, new ComponentName(app, BigComplicationWidgetReceiver.class));
        // Each save updates every widget (WidgetUpdater.updateAllWidgets), the complications among them.
        save("Buy milk");
        save("Call mom");
        assertTrue(WidgetHost.drawsAll(9032, "Buy milk", "Call mom"));
    }
}
