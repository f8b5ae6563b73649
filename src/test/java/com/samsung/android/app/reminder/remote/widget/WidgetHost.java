package com.samsung.android.app.reminder.remote.widget;

import static com.samsung.android.app.reminder.ui.alarm.receiver.AlarmReceiverTest.await;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.compose.runtime.snapshots.Snapshot;
import androidx.compose.ui.platform.AndroidUiDispatcher;
import androidx.work.WorkManagerInitializer;
import androidx.work.impl.WorkManagerImpl;

import app.model.CacheHolder;

import com.samsung.android.app.reminder.R;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;

/** Host stand-in for the widget tests: the launcher (or cover) that places a widget and lays out its list. */
public final class WidgetHost {

    /** Binds the widget to its provider with the host type the host reports (semHostType, 4 = cover screen). */
    /**
     * Lets the widget list loads that a test's saves and broadcasts started finish inside that test: on a phone the
     * process outlives them, under Robolectric their posts would run in the next test's set-up, before its
     * application is set.
     */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
        }
    }

    /**
     * Compose's main-thread dispatchers post one wake-up and queue their work (the snapshot changes and the
     * recomposition that a preview's new setContent needs) behind it; Robolectric empties the main looper between
     * tests, so a wake-up pending when an earlier test ended is lost and the dispatcher waits for good, which a
     * phone's fresh process never has. Posts it again (as a frame, which runs the work waiting for one too) and sends
     * the pending snapshot changes.
     */
    public static void wakeCompose() throws Exception {
        Field wakeUp = AndroidUiDispatcher.class.getDeclaredField("dispatchCallback");
        wakeUp.setAccessible(true);
        for (CoroutineContext context : new CoroutineContext[] {AndroidUiDispatcher.Companion.getMain(), AndroidUiDispatcher.Companion.getCurrentThread()}) {
            Choreographer.FrameCallback frame = (Choreographer.FrameCallback) wakeUp.get(context.get(ContinuationInterceptor.Key));
            new Handler(Looper.getMainLooper()).post(() -> frame.doFrame(System.nanoTime()));
        }
        Snapshot.Companion.sendApplyNotifications();
    }

    public static void place(Class<?> provider, int widgetId, int hostType) {
        AppWidgetManager manager = AppWidgetManager.getInstance(RuntimeEnvironment.getApplication());
        shadowOf(manager).bindAppWidgetId(widgetId, new ComponentName(RuntimeEnvironment.getApplication(), provider));
        Bundle options = new Bundle();
        options.putInt("semHostType", hostType);
        manager.updateAppWidgetOptions(widgetId, options);
    }

    /** The first row of the widget's drawn list (R.id.listViewRemote), laid out as the host does; null when none. */
    static View firstDrawnRow(int widgetId) throws InterruptedException {
        View[] row = new View[1];
        await(() -> {
            View root = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication())).getViewFor(widgetId);
            ListView list = root == null ? null : root.findViewById(R.id.listViewRemote);
            if (list == null || list.getCount() == 0) return false;
            list.measure(View.MeasureSpec.makeMeasureSpec(480, 1 << 30), View.MeasureSpec.makeMeasureSpec(800, 1 << 30));
            list.layout(0, 0, 480, 800);
            return (row[0] = list.getChildAt(0)) != null;
        });
        return row[0];
    }

    /**
     * Glance draws in a WorkManager job (SessionWorker), which WorkManager runs in the main process only; an earlier
     * test's WorkManager stays in WorkManagerImpl's statics: drop it, start this app's own as the startup provider's
     * initializer does on a process start (Robolectric starts no manifest provider; AppInitializer would hand back
     * the earlier test's). Then the Glance provider as the system lists it from the manifest (Glance reads its info).
     */
    public static void startGlance(Class<?> provider) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        app.getApplicationInfo().processName = app.getPackageName();
        CacheHolder.cacheManager.setAllDirty(); // nor an earlier test's cached reminders
        for (String name : new String[] {"sDelegatedInstance", "sDefaultInstance"}) {
            Field field = WorkManagerImpl.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
        new WorkManagerInitializer().create(app);
        AppWidgetProviderInfo info = new AppWidgetProviderInfo();
        info.provider = new ComponentName(app, provider);
        shadowOf(AppWidgetManager.getInstance(app)).addInstalledProvider(info);
    }

    /**
     * Whether the widget's drawn view comes to show all the texts: Glance composes on the main thread and paces its
     * frames with delays, so the main looper's clock runs meanwhile.
     */
    public static boolean drawsAll(int widgetId, String... texts) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
            View root = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication())).getViewFor(widgetId);
            boolean all = root != null;
            for (String text : texts) all = all && shows(root, text);
            if (all) return true;
        }
        return false;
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

    /**
     * A launcher that shows the widgets in its window: it applies each update of a widget's views on its own main thread
     * (the views reach it from the app's process), where Robolectric's manager applies them on the caller's thread, which
     * a view in a window refuses. Name it in the test's {@code @Config(shadows = ...)}.
     */
    @org.robolectric.annotation.Implements(AppWidgetManager.class)
    public static class LauncherHost extends com.samsung.android.app.reminder.start.ShadowAppWidgetManagerOneService {
        @org.robolectric.annotation.Implementation
        protected void updateAppWidget(int widgetId, android.widget.RemoteViews views) {
            if (Looper.myLooper() == Looper.getMainLooper()) super.updateAppWidget(widgetId, views);
            else new Handler(Looper.getMainLooper()).post(() -> super.updateAppWidget(widgetId, views));
        }
    }
}
