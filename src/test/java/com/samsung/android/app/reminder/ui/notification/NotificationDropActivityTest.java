package com.samsung.android.app.reminder.ui.notification;

import static com.samsung.android.app.reminder.ui.alarm.receiver.AlarmReceiverTest.addDueReminder;
import static com.samsung.android.app.reminder.ui.alarm.receiver.AlarmReceiverTest.await;
import static com.samsung.android.app.reminder.ui.alarm.receiver.AlarmReceiverTest.itemStatus;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;

import com.samsung.android.app.reminder.model.type.Reminder;
import com.samsung.android.app.reminder.start.ShadowDropBoxManagerUniqueTime;
import com.samsung.android.app.reminder.ui.detail.add.AddActivity;
import com.samsung.android.app.reminder.ui.list.main.ListScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@Config(shadows = ShadowDropBoxManagerUniqueTime.class)
@RunWith(RobolectricTestRunner.class)
public class NotificationDropActivityTest {

    @Test
    public void tappingTheNotificationOpensTheReminderAndClearsTheNotification() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Reminder reminder = new Reminder();
        reminder.setTitle("Send the parcel");
        addDueReminder(app, reminder).operation.send();
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        await(() -> !shadowOf(manager).getAllNotifications().isEmpty());

        Intent tap = shadowOf(shadowOf(manager).getAllNotifications().get(0).contentIntent).getSavedIntent();
        assertNotNull("declared in the manifest", app.getPackageManager().resolveActivity(tap, 0));
        NotificationDropActivity drop = Robolectric.buildActivity(NotificationDropActivity.class, tap).setup().get();

        Intent opened = shadowOf(drop).getNextStartedActivity();
        if (opened == null) opened = shadowOf(app).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals("com.samsung.android.app.reminder.action.ReminderAddView", opened.getAction());
        assertEquals(reminder.getUuid(), opened.getStringExtra("uuid"));
        await(() -> manager.getActiveNotifications().length == 0);
        assertEquals(0, manager.getActiveNotifications().length);
    }

    @Test
    public void theReminderOpenedFromItsNotificationStaysSaved() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Reminder reminder = new Reminder();
        reminder.setTitle("Water the garden");
        addDueReminder(app, reminder).operation.send();
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        await(() -> !shadowOf(manager).getAllNotifications().isEmpty());
        Intent tap = shadowOf(shadowOf(manager).getAllNotifications().get(0).contentIntent).getSavedIntent();
        NotificationDropActivity drop = Robolectric.buildActivity(NotificationDropActivity.class, tap).setup().get();
        Intent opened = shadowOf(drop).getNextStartedActivity();
        if (opened == null) opened = shadowOf(app).getNextStartedActivity();

        AddActivity screen = Robolectric.buildActivity(AddActivity.class, opened.setClassName(app, AddActivity.class.getName())).setup().get();
        await(() -> ListScreens.find(screen, "Water the garden") != null);
        for (int i = 0; i < 20; i++) { Thread.sleep(50); ShadowLooper.idleMainLooper(); } // the screen done loading it
        assertEquals("the opened reminder is still a saved, live reminder", 0, itemStatus(app, reminder.getUuid()));
    }
}
