package com.samsung.android.app.reminder.remote.widget;

import static com.samsung.android.app.reminder.ui.alarm.receiver.AlarmReceiverTest.await;
import static com.samsung.android.app.reminder.ui.alarm.receiver.AlarmReceiverTest.itemStatus;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import com.samsung.android.app.reminder.R;
import com.samsung.android.app.reminder.model.type.Reminder;
import com.samsung.android.app.reminder.start.ShadowAppWidgetManagerOneService;
import com.samsung.android.app.reminder.start.ShadowDisplayManagerBuiltInCover;
import com.samsung.android.app.reminder.ui.detail.add.AddActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDisplayManager;
import org.robolectric.shadows.ShadowLooper;
import java.util.concurrent.TimeUnit;
import repositories.RepositoryProvider;
import repository.ReminderRepository;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAppWidgetManagerOneService.class)
public class WidgetReminderRowsTest {

    @org.junit.After
    public void settleWidgetLoads() throws InterruptedException {
        WidgetHost.settle();
    }

    /** A placed widget, then a reminder saved (the save updates every widget: WidgetUpdater.updateAllWidgets); its drawn row. */
    private static View savedReminderRow(Reminder reminder, Class<?> provider, int widgetId, int hostType) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        WidgetHost.place(provider, widgetId, hostType);
        ((ReminderRepository) RepositoryProvider.getReminderRepository(app)).addReminder(app, reminder, null, null);
        await(() -> itemStatus(app, reminder.getUuid()) >= 0);
        View row = WidgetHost.firstDrawnRow(widgetId);
        assertEquals(reminder.getTitle(), String.valueOf(((TextView) row.findViewById(R.id.app_widget_list_item_title)).getText()));
        Thread.sleep(800); // taps closer than 800 ms are dropped (ClickGuard)
        return row;
    }

    private static Reminder reminder(String title) {
        Reminder reminder = new Reminder();
        reminder.setTitle(title);
        return reminder;
    }

    @Test // the row's fill-in (uuid) on the list's ITEM template: the provider opens the reminder
    public void selectedRemindersWidgetListsTheSavedReminderAndItsRowOpensIt() throws Exception {
        Reminder reminder = reminder("Water plants");
        View row = savedReminderRow(reminder, SelectedReminderWidgetProvider.class, 71, 1);
        ListView list = (ListView) row.getParent(); // the row's root is its tap area: the list's item click
        list.performItemClick(row, list.getPositionForView(row), 0);
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(reminder.getUuid(), started[0].getStringExtra("uuid"));
    }

    @Test // the cover screen's list layouts
    public void coverWidgetsListTheSavedReminder() throws Exception {
        savedReminderRow(reminder("Water plants"), ReminderCoverWidget2x2Provider.class, 72, 4);
        savedReminderRow(reminder("Water plants"), ReminderCoverWidget4x2Provider.class, 73, 4);
    }

    @Test // a cover row's fill-in on the ITEM_COVER template: the provider opens the reminder on the cover screen
    @Config(shadows = ShadowDisplayManagerBuiltInCover.class)
    public void coverWidgetRowOpensTheReminder() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowDisplayManager.addDisplay("w300dp-h300dp"); // the cover screen
        Reminder reminder = reminder("Water plants");
        View row = savedReminderRow(reminder, ReminderCoverWidget2x2Provider.class, 75, 4);
        ListView list = (ListView) row.getParent();
        list.performItemClick(row, list.getPositionForView(row), 0);
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        ActivityInfo target = app.getPackageManager().resolveActivity(started[0], 0).activityInfo;
        assertEquals(AddActivity.class.getName(), target.targetActivity);
        AddActivity screen = Robolectric.buildActivity(AddActivity.class, started[0]).setup().get();
        TextView title = screen.findViewById(R.id.my_edit_text);
        for (int i = 0; i < 50 && !"Water plants".contentEquals(title.getText()); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("Water plants", String.valueOf(title.getText()));
    }

    @Test // the checkbox fill-in (isCheckBox): the provider queues the uuid and completes it a second later
    public void rowCheckboxCompletesTheReminder() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Reminder reminder = reminder("Pay rent");
        savedReminderRow(reminder, SelectedReminderWidgetProvider.class, 74, 1).findViewById(R.id.checkbox_click).performClick();
        for (int i = 0; i < 100 && itemStatus(app, reminder.getUuid()) != 2; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertEquals(2, itemStatus(app, reminder.getUuid()));
    }
}
