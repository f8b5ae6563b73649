package com.samsung.android.app.reminder.remote.widget;

import static com.samsung.android.app.reminder.ui.alarm.receiver.AlarmReceiverTest.await;
import static com.samsung.android.app.reminder.ui.alarm.receiver.AlarmReceiverTest.itemStatus;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import android.Manifest;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.widget.TextView;
import com.samsung.android.app.reminder.R;
import com.samsung.android.app.reminder.model.type.Reminder;
import com.samsung.android.app.reminder.start.ShadowAppWidgetManagerOneService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import repositories.RepositoryProvider;
import repository.ReminderRepository;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAppWidgetManagerOneService.class)
public class WidgetSettingRedrawTest {

    @org.junit.After
    public void settleWidgetLoads() throws InterruptedException {
        WidgetHost.settle();
    }

    @Test
    public void savingTheSelectedWidgetsSettingsDrawsItWithTheReminders() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        Reminder reminder = new Reminder();
        reminder.setTitle("Water plants");
        ((ReminderRepository) RepositoryProvider.getReminderRepository(app)).addReminder(app, reminder, null, null);
        await(() -> itemStatus(app, reminder.getUuid()) >= 0);
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
        // Then the host places the widget (nothing draws it yet) and opens its configure screen,
        // whose preview lists the reminder.
        WidgetHost.place(SelectedReminderWidgetProvider.class, 74, 1);
        Intent configure = new Intent(app, SelectedWidgetSettingActivity.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 74);
        SelectedWidgetSettingActivity activity = Robolectric.buildActivity(SelectedWidgetSettingActivity.class, configure).setup().get();
        ShadowLooper.idleMainLooper();
        shadowOf(activity).clickMenuItem(R.id.action_menu_done);
        // Done stores the choices and updates the widget, which then lists the reminder.
        TextView title = WidgetHost.firstDrawnRow(74).findViewById(R.id.app_widget_list_item_title);
        assertEquals("Water plants", String.valueOf(title.getText()));
    }
}
