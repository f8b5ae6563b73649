package com.samsung.android.app.reminder.ui.alarm.fullscreenview;

import static com.samsung.android.app.reminder.ui.alarm.receiver.AlarmReceiverTest.addDueReminder;
import static com.samsung.android.app.reminder.ui.alarm.receiver.AlarmReceiverTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.KeyguardManager;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.PowerManager;
import android.view.View;
import android.widget.TextView;

import com.samsung.android.app.reminder.R;
import com.samsung.android.app.reminder.base.utils.NotificationUtils;
import com.samsung.android.app.reminder.model.type.Reminder;
import com.samsung.android.app.reminder.start.ShadowNotificationManagerFullScreenIntent;
import com.samsung.android.app.reminder.ui.alarm.receiver.AlarmRingtoneService;
import com.samsung.android.app.reminder.ui.detail.add.AddActivity;
import com.samsung.android.app.reminder.ui.list.main.ListScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

@Config(shadows = ShadowNotificationManagerFullScreenIntent.class)
@RunWith(RobolectricTestRunner.class)
public class LockedAlarmActivityTest {

    @Test
    public void anAlarmOnALockedPhoneHidesTheReminderBehindAPlainTitleAndItsDetailsButtonOpensTheReminder() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ReflectionHelpers.setStaticField(NotificationUtils.class, "cachedNotificationManager", null);
        AlarmRingtoneService.isRunning = AlarmActivity.isRunning = false; // nothing rings or shows yet
        shadowOf(app.getSystemService(PowerManager.class)).setIsInteractive(false); // screen off
        shadowOf(app.getSystemService(KeyguardManager.class)).setKeyguardLocked(true); // the phone is locked
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        NotificationUtils.createNotificationChannels(app);
        manager.getNotificationChannel("REMINDER_CHANNEL_ID_NOTIFICATION").setLockscreenVisibility(NotificationManager.VISIBILITY_NO_OVERRIDE);
        Reminder reminder = new Reminder();
        reminder.setTitle("Pick up the keys");
        addDueReminder(app, reminder).operation.send(); // the default alert: full screen
        await(() -> !shadowOf(manager).getAllNotifications().isEmpty());
        Intent screen = shadowOf(shadowOf(manager).getAllNotifications().get(0).fullScreenIntent).getSavedIntent();
        AlarmActivity alarm = Robolectric.buildActivity(AlarmActivity.class, screen).setup().get();

        String title = String.valueOf(((TextView) alarm.findViewById(R.id.alert_title)).getText());
        assertFalse("the locked screen hides the reminder's title", title.contains("Pick up the keys"));
        assertEquals("Reminder", title);
        View details = alarm.findViewById(R.id.details_button);
        assertTrue("the details button is shown", details.isShown());
        assertEquals("Show details", String.valueOf(((TextView) details).getText()));
        while (shadowOf(app).getNextStartedActivity() != null) { } // screens started before
        details.performClick();
        ShadowLooper.idleMainLooper();
        Intent opened = shadowOf(app).getNextStartedActivity();
        for (int i = 0; i < 20 && opened == null; i++) { Thread.sleep(50); ShadowLooper.idleMainLooper(); opened = shadowOf(app).getNextStartedActivity(); }
        assertTrue("the details button opens the reminder", opened != null);
        assertEquals(AddActivity.class.getName(), app.getPackageManager().resolveActivity(opened, 0).activityInfo.name);
        AddActivity reminderScreen = Robolectric.buildActivity(AddActivity.class, opened).setup().get();
        View shown = null;
        for (int i = 0; i < 50 && (shown == null || !shown.isShown()); i++) { Thread.sleep(100); ShadowLooper.idleMainLooper(); shown = ListScreens.find(reminderScreen, "Pick up the keys"); }
        assertTrue("the opened screen shows the reminder's own title", shown != null && shown.isShown());
    }
}
