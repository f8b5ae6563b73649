package com.samsung.android.app.reminder.remote.widget;

import static com.samsung.android.app.reminder.ui.alarm.receiver.AlarmReceiverTest.await;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.samsung.android.app.reminder.R;

import org.robolectric.RuntimeEnvironment;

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

    static void place(Class<?> provider, int widgetId, int hostType) {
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
}
