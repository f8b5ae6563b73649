package com.samsung.android.app.reminder.ui.notification;

import static com.samsung.android.app.reminder.ui.alarm.receiver.AlarmReceiverTest.addDueReminder;
import static com.samsung.android.app.reminder.ui.alarm.receiver.AlarmReceiverTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;

import com.samsung.android.app.reminder.model.type.Reminder;
import com.samsung.android.app.reminder.start.ShadowDropBoxManagerUniqueTime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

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
}
