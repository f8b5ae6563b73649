package com.samsung.android.app.reminder.remote.widget;

import static com.samsung.android.app.reminder.ui.alarm.receiver.AlarmReceiverTest.await;
import static com.samsung.android.app.reminder.ui.alarm.receiver.AlarmReceiverTest.itemStatus;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import com.samsung.android.app.reminder.R;
import com.samsung.android.app.reminder.model.type.Reminder;
import com.samsung.android.app.reminder.start.ShadowAppWidgetManagerOneService;
import com.samsung.android.app.reminder.ui.list.main.MainListActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import repositories.RepositoryProvider;
import repository.ReminderRepository;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAppWidgetManagerOneService.class)
public class WidgetReminderRowsTest {

    /** A placed widget, then a reminder saved (the save updates every widget: WidgetUpdater.updateAllWidgets). */
    private static void saveReminderAndTapItsRow(Class<?> provider, int widgetId, int hostType) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        WidgetHost.place(provider, widgetId, hostType);
        Reminder reminder = new Reminder();
        reminder.setTitle("Water plants");
        ((ReminderRepository) RepositoryProvider.getReminderRepository(app)).addReminder(app, reminder, null, null);
        await(() -> itemStatus(app, reminder.getUuid()) >= 0);
        View row = WidgetHost.firstDrawnRow(widgetId);
        assertEquals("Water plants", String.valueOf(((TextView) row.findViewById(R.id.summary)).getText()));
        // The row's fill-in (ItemType 1) on the list's ITEM template: the provider opens the widget's list.
        Thread.sleep(800); // taps closer than 800 ms are dropped (ClickGuard)
        row.findViewById(R.id.content_click).performClick();
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(MainListActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals(widgetId, started[0].getIntExtra("appWidgetId", 0));
    }

    @Test
    public void selectedRemindersWidgetListsTheSavedReminderAndItsRowOpensTheList() throws Exception {
        saveReminderAndTapItsRow(SelectedReminderWidgetProvider.class, 71, 1);
    }

    @Test // the cover screen's list layouts; a tap goes through the sub-screen launch
    public void coverWidgetsListTheSavedReminderAndTheirRowOpensTheList() throws Exception {
        saveReminderAndTapItsRow(ReminderCoverWidget2x2Provider.class, 72, 4);
        saveReminderAndTapItsRow(ReminderCoverWidget4x2Provider.class, 73, 4);
    }
}
