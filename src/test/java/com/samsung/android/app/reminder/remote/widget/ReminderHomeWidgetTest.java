package com.samsung.android.app.reminder.remote.widget;

import static com.samsung.android.app.reminder.ui.alarm.receiver.AlarmReceiverTest.await;
import static com.samsung.android.app.reminder.ui.alarm.receiver.AlarmReceiverTest.itemStatus;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.samsung.android.app.reminder.model.type.Contents;
import com.samsung.android.app.reminder.model.type.Reminder;
import com.samsung.android.app.reminder.start.ShadowAppWidgetManagerOneService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import repositories.RepositoryProvider;
import repository.ReminderRepository;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAppWidgetManagerOneService.class)
public class ReminderHomeWidgetTest {

    @org.junit.After
    public void settleWidgetLoads() throws InterruptedException {
        WidgetHost.settle();
    }

    @Test
    public void homeWidgetUpdateDrawsTheSavedReminder() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        WidgetHost.startGlance(ReminderWidgetProvider.class);
        // As the add screen stores it: the typed text in a contents row of type TEXT, no time.
        Reminder reminder = new Reminder();
        reminder.setTitle("Buy milk");
        reminder.setContents(new Contents(reminder.getUuid(), Contents.ContentsType.TEXT));
        reminder.getContents().get(0).setText("Buy milk");
        ((ReminderRepository) RepositoryProvider.getReminderRepository(app)).addReminder(app, reminder, null, null);
        await(() -> itemStatus(app, reminder.getUuid()) >= 0);
        // Widget id used by no other test (Glance keeps one state store per id for the whole run).
        WidgetHost.place(ReminderWidgetProvider.class, 9141, 1);
        // The host's update broadcast, delivered by the manifest's APPWIDGET_UPDATE filter.
        app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setPackage(app.getPackageName())
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{9141}).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 9141));

        assertTrue(WidgetHost.drawsAll(9141, "Buy milk"));
    }

    /** The first drawn text view that shows the text; null when none. */
    private static TextView textView(View view, String text) {
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()))) return (TextView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = textView(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    @Config(qualifiers = "night")
    public void permissionWidgetHeaderKeepsTheDefaultTextColourWithALightFont() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // No notification permission: the update draws the permission view; in night mode the widget's font is light.
        WidgetHost.startGlance(ReminderWidgetProvider.class);
        WidgetHost.place(ReminderWidgetProvider.class, 9142, 1);
        app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setPackage(app.getPackageName())
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{9142}).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 9142));

        // The header (the row count, none loaded for this view) takes the default text colour, as the count text does.
        assertTrue(WidgetHost.drawsAll(9142, "0"));
        TextView header = textView(shadowOf(AppWidgetManager.getInstance(app)).getViewFor(9142), "0");
        assertEquals(Color.BLACK, header.getCurrentTextColor());
    }
}
