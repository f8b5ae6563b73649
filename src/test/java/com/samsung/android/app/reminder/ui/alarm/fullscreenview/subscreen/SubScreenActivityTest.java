package com.samsung.android.app.reminder.ui.alarm.fullscreenview.subscreen;

import static com.samsung.android.app.reminder.ui.alarm.receiver.AlarmReceiverTest.addDueReminder;
import static com.samsung.android.app.reminder.ui.alarm.receiver.AlarmReceiverTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Rect;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.samsung.android.app.reminder.R;

import com.samsung.android.app.reminder.base.utils.NotificationUtils;
import com.samsung.android.app.reminder.model.type.Reminder;
import com.samsung.android.app.reminder.start.ShadowDisplayManagerCoverDisplay;
import com.samsung.android.app.reminder.start.ShadowNotificationManagerFullScreenIntent;
import com.samsung.android.app.reminder.start.ShadowScoverManagerClosedCover;
import com.samsung.android.app.reminder.ui.alarm.fullscreenview.AlarmActivity;
import com.samsung.android.app.reminder.ui.alarm.receiver.AlarmRingtoneService;
import com.samsung.android.app.reminder.ui.list.main.ListScreens;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDisplayManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

@Config(shadows = {ShadowNotificationManagerFullScreenIntent.class, ShadowScoverManagerClosedCover.class, ShadowDisplayManagerCoverDisplay.class}, instrumentedPackages = "com.samsung.android.sdk.cover")
@RunWith(RobolectricTestRunner.class)
public class SubScreenActivityTest {

    @Test
    public void anAlarmUnderAClosedDisplayCoverAlsoShowsOnTheCoverScreenWhichADismissCloses() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Reminder reminder = new Reminder();
        reminder.setTitle("Call mum");
        SubScreenActivity sub = openCover(app, reminder);
        assertFalse(sub.isFinishing());
        assertEquals("Call mum", String.valueOf(((TextView) sub.findViewById(R.id.alt_sub_screen_title)).getText()));
        // A dismiss from the watch stops the reminder's alert on every screen.
        app.sendBroadcast(new Intent("com.samsung.android.app.reminder.WEAR_DATA_RECEIVED").setPackage(app.getPackageName())
                .putExtra("subject", "action").putExtra("request_model_json", "{\"uuidList\":[\"" + reminder.getUuid()
                        + "\"],\"type\":\"action_dismiss\",\"action_time\":" + System.currentTimeMillis() + "}"));
        await(sub::isFinishing);
        assertTrue(sub.isFinishing());
    }

    @Test
    public void theCoverScreenShowsTheTitleAndEachControlsWordsOnceAndItsOpenRowOpensTheReminder() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Reminder reminder = new Reminder();
        reminder.setTitle("Feed the cat");
        SubScreenActivity sub = openCover(app, reminder);
        View window = ListScreens.layOutWindow(sub); // the whole window laid out
        Rect header = ListScreens.inWindow(sub.findViewById(R.id.alt_sub_screen_label));
        Rect title = ListScreens.inWindow(ListScreens.find(sub, "Feed the cat"));
        assertTrue("the app's name heads the screen, the title under it", header.bottom <= title.top);
        // each circle says what its swipe does, once: dismiss, complete; the open row has its words
        for (String words : new String[] {"Swipe to dismiss", "Swipe to complete", "Open reminder"}) {
            ArrayList<View> shown = new ArrayList<>();
            window.findViewsWithText(shown, words, View.FIND_VIEWS_WITH_TEXT);
            shown.removeIf(view -> !view.isShown());
            assertEquals(words, 1, shown.size());
            assertTrue(words, title.bottom <= ListScreens.inWindow(shown.get(0)).top);
        }
        ListScreens.fingerTap(sub.findViewById(R.id.alt_sub_screen_extra_layout));
        assertTrue(sub.isFinishing());
    }

    /** Fires the reminder's alarm under a closed cover with its own screen and opens the cover screen the alarm screen starts. */
    private static SubScreenActivity openCover(Application app, Reminder reminder) throws Exception {
        ReflectionHelpers.setStaticField(NotificationUtils.class, "cachedNotificationManager", null);
        AlarmRingtoneService.isRunning = AlarmActivity.isRunning = false; // nothing rings or shows yet
        ShadowScoverManagerClosedCover.type = 17; // a closed cover with its own screen
        ShadowDisplayManager.addDisplay("w300dp-h300dp");
        Settings.Secure.putInt(app.getContentResolver(), "lock_screen_allow_private_notifications", 1);
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        NotificationUtils.createNotificationChannels(app); // the user lets reminders show on the lock screen
        manager.getNotificationChannel("REMINDER_CHANNEL_ID_NOTIFICATION").setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        addDueReminder(app, reminder).operation.send();
        await(() -> !shadowOf(manager).getAllNotifications().isEmpty());
        Intent screen = shadowOf(shadowOf(manager).getAllNotifications().get(0).fullScreenIntent).getSavedIntent();
        System.setProperty("robolectric.createActivityContexts", "true"); // activities on a display, as on a phone
        AlarmActivity alarm;
        try {
            alarm = Robolectric.buildActivity(AlarmActivity.class, screen).setup().get();
        } finally {
            System.clearProperty("robolectric.createActivityContexts");
        }
        // The alarm screen starts the cover screen's alarm for the same reminder.
        Intent cover = shadowOf(alarm).getNextStartedActivity();
        assertEquals(SubScreenActivity.class.getName(), cover.getComponent().getClassName());
        assertEquals(reminder.getUuid(), cover.getStringExtra("uuid"));
        return Robolectric.buildActivity(SubScreenActivity.class, cover).setup().get();
    }

    @Test
    public void stopOnTheMainScreenClosesTheCoverScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ReflectionHelpers.setStaticField(NotificationUtils.class, "cachedNotificationManager", null);
        AlarmRingtoneService.isRunning = AlarmActivity.isRunning = false;
        ShadowScoverManagerClosedCover.type = 17;
        ShadowDisplayManager.addDisplay("w300dp-h300dp");
        Settings.Secure.putInt(app.getContentResolver(), "lock_screen_allow_private_notifications", 1);
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        NotificationUtils.createNotificationChannels(app);
        manager.getNotificationChannel("REMINDER_CHANNEL_ID_NOTIFICATION").setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        Reminder reminder = new Reminder();
        reminder.setTitle("Water plants");
        addDueReminder(app, reminder).operation.send();
        await(() -> !shadowOf(manager).getAllNotifications().isEmpty());
        Intent screen = shadowOf(shadowOf(manager).getAllNotifications().get(0).fullScreenIntent).getSavedIntent();
        System.setProperty("robolectric.createActivityContexts", "true");
        ActivityController<AlarmActivity> alarmScreen;
        try {
            alarmScreen = Robolectric.buildActivity(AlarmActivity.class, screen).setup();
        } finally {
            System.clearProperty("robolectric.createActivityContexts");
        }
        AlarmActivity alarm = alarmScreen.get();
        SubScreenActivity sub = Robolectric.buildActivity(SubScreenActivity.class, shadowOf(alarm).getNextStartedActivity()).setup().get();
        alarm.findViewById(R.id.stop_btn).performClick();
        assertTrue(alarm.isFinishing());
        alarmScreen.destroy(); // as the system destroys a finished activity
        ShadowLooper.idleMainLooper();
        assertTrue(sub.isFinishing());
    }
}
