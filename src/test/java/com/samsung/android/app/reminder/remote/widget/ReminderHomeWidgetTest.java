package com.samsung.android.app.reminder.remote.widget;

import static com.samsung.android.app.reminder.ui.alarm.receiver.AlarmReceiverTest.await;
import static com.samsung.android.app.reminder.ui.alarm.receiver.AlarmReceiverTest.itemStatus;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.startup.AppInitializer;
import androidx.work.WorkManagerInitializer;
import androidx.work.impl.WorkManagerImpl;

import com.samsung.android.app.reminder.model.type.Contents;
import com.samsung.android.app.reminder.model.type.Reminder;
import com.samsung.android.app.reminder.start.ShadowAppWidgetManagerOneService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import repositories.RepositoryProvider;
import repository.ReminderRepository;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAppWidgetManagerOneService.class)
public class ReminderHomeWidgetTest {

    @org.junit.After
    public void settleWidgetLoads() throws InterruptedException {
        WidgetHost.settle();
    }

    /** Whether the drawn view (its lists laid out as the host does) shows the text. */
    private static boolean shows(View view, String text) {
        if (view instanceof AdapterView) {
            view.measure(View.MeasureSpec.makeMeasureSpec(480, 1 << 30), View.MeasureSpec.makeMeasureSpec(800, 1 << 30));
            view.layout(0, 0, 480, 800);
        }
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()))) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    @Test
    public void homeWidgetUpdateDrawsTheSavedReminder() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // Glance draws in a WorkManager job (SessionWorker), which WorkManager runs in the main process only; an
        // earlier test's WorkManager stays in WorkManagerImpl's statics: drop it, start this app's own as the
        // startup provider does on a process start (Robolectric starts no manifest provider).
        app.getApplicationInfo().processName = app.getPackageName();
        for (String name : new String[] {"sDelegatedInstance", "sDefaultInstance"}) {
            Field field = WorkManagerImpl.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
        AppInitializer.getInstance(app).initializeComponent(WorkManagerInitializer.class);
        // As the add screen stores it: the typed text in a contents row of type TEXT, no time.
        Reminder reminder = new Reminder();
        reminder.setTitle("Buy milk");
        reminder.setContents(new Contents(reminder.getUuid(), Contents.ContentsType.TEXT));
        reminder.getContents().get(0).setText("Buy milk");
        ((ReminderRepository) RepositoryProvider.getReminderRepository(app)).addReminder(app, reminder, null, null);
        await(() -> itemStatus(app, reminder.getUuid()) >= 0);
        // The provider as the system lists it from the manifest (Glance reads its info), and the widget placed.
        AppWidgetProviderInfo info = new AppWidgetProviderInfo();
        info.provider = new ComponentName(app, ReminderWidgetProvider.class);
        shadowOf(AppWidgetManager.getInstance(app)).addInstalledProvider(info);
        // Widget id used by no other test (Glance keeps one state store per id for the whole run).
        WidgetHost.place(ReminderWidgetProvider.class, 9141, 1);
        // The host's update broadcast, delivered by the manifest's APPWIDGET_UPDATE filter.
        app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setPackage(app.getPackageName())
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{9141}).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 9141));

        // Glance composes on the main thread and paces its frames with delays: let the main looper's clock run
        View root = null;
        for (int i = 0; i < 200 && (root == null || !shows(root, "Buy milk")); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
            root = shadowOf(AppWidgetManager.getInstance(app)).getViewFor(9141);
        }
        assertTrue(root != null && shows(root, "Buy milk"));
    }
}
