package com.samsung.android.app.reminder.ui.alarm.fullscreenview;

import static com.samsung.android.app.reminder.ui.alarm.receiver.AlarmReceiverTest.itemStatus;
import static com.samsung.android.app.reminder.ui.alarm.receiver.AlarmRingtoneServiceTest.ringStrongAlarm;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.PowerManager;
import android.widget.Button;
import android.widget.TextView;

import com.samsung.android.app.reminder.R;
import com.samsung.android.app.reminder.start.ShadowNotificationManagerFullScreenIntent;
import com.samsung.android.app.reminder.ui.alarm.receiver.AlarmRingtoneService;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@Config(shadows = ShadowNotificationManagerFullScreenIntent.class)
@RunWith(RobolectricTestRunner.class)
public class RingtoneAlarmActivityTest {

    @Test
    public void aRingingAlarmOnAnUnlockedPhoneShowsFullScreenAndCompleteEndsTheRingingAndCompletesIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The phone has no screen lock; its screen is off when the alarm goes off.
        shadowOf(app.getSystemService(PowerManager.class)).setIsInteractive(false);
        AlarmRingtoneService ringing = Robolectric.buildService(AlarmRingtoneService.class, ringStrongAlarm(app, "Take pills"))
                .create().startCommand(0, 1).get();

        // The ringing service opens the full-screen alarm with the reminder.
        Intent screen = shadowOf(app).getNextStartedActivity();
        assertEquals(RingtoneAlarmActivity.class.getName(), screen.getComponent().getClassName());
        RingtoneAlarmActivity alarm = Robolectric.buildActivity(RingtoneAlarmActivity.class, screen).setup().get();
        assertEquals("Take pills", String.valueOf(((TextView) alarm.findViewById(R.id.alert_title)).getText()));

        // Complete: the screen has the ringing service stop the sound, and the service ends.
        assertFalse(shadowOf(ringing).isStoppedBySelf());
        assertEquals("Complete", String.valueOf(((Button) alarm.findViewById(R.id.stop_btn)).getText()));
        alarm.findViewById(R.id.stop_btn).performClick();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertTrue(shadowOf(ringing).isStoppedBySelf());
        // The screen shows that the reminder is done, then closes; the reminder is completed.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertTrue(alarm.isFinishing());
        assertEquals(2, itemStatus(app, alarm.presenter.reminder.getUuid()));
    }

    @Test
    public void snoozeEndsTheRingingSetsTheAlarmSaysUntilWhenAndClosesTheScreenLeavingTheReminderOpen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(PowerManager.class)).setIsInteractive(false);
        AlarmRingtoneService ringing = Robolectric.buildService(AlarmRingtoneService.class, ringStrongAlarm(app, "Walk the dog"))
                .create().startCommand(0, 1).get();
        RingtoneAlarmActivity alarm = Robolectric.buildActivity(RingtoneAlarmActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        assertFalse(alarm.findViewById(R.id.alert_snooze_button).isShown()); // the alert's snooze, in place of which this one shows
        Button snooze = alarm.findViewById(R.id.snooze_btn);
        assertTrue(snooze.isShown());
        assertEquals("Snooze 15 minutes", String.valueOf(snooze.getText()));
        long snoozed = System.currentTimeMillis();
        snooze.performClick();
        TextView message = alarm.findViewById(R.id.alert_message);
        assertTrue(message.isShown());
        AlarmActivityTest.assertUntil(app, AlarmActivityTest.awaitAlarmAround(app, snoozed + 15 * 60_000L), message.getText());
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertTrue(shadowOf(ringing).isStoppedBySelf());
        assertTrue(alarm.isFinishing());
        assertEquals(0, itemStatus(app, alarm.presenter.reminder.getUuid()));
    }
}
