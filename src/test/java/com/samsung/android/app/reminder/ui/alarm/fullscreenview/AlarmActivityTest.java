package com.samsung.android.app.reminder.ui.alarm.fullscreenview;

import static com.samsung.android.app.reminder.ui.alarm.receiver.AlarmReceiverTest.addDueReminder;
import static com.samsung.android.app.reminder.ui.alarm.receiver.AlarmReceiverTest.await;
import static com.samsung.android.app.reminder.ui.alarm.receiver.AlarmReceiverTest.itemStatus;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Rect;
import android.os.PowerManager;
import android.text.format.DateFormat;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.samsung.android.app.reminder.R;
import com.samsung.android.app.reminder.base.utils.NotificationUtils;
import com.samsung.android.app.reminder.model.type.Reminder;
import com.samsung.android.app.reminder.start.ShadowNotificationManagerFullScreenIntent;
import com.samsung.android.app.reminder.ui.alarm.receiver.AlarmRingtoneService;
import com.samsung.android.app.reminder.ui.list.category.setting.add.AddCategoryActivityTest;
import com.samsung.android.app.reminder.ui.list.main.ListScreens;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@Config(shadows = ShadowNotificationManagerFullScreenIntent.class)
@RunWith(RobolectricTestRunner.class)
public class AlarmActivityTest {

    @Test
    public void aDueReminderOnAnUnlockedPhoneOpensTheFullScreenAlarmWhoseCompleteButtonCompletesIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AlarmActivity alarm = fire(app, "Feed the cat");
        ListScreens.layOutWindow(alarm); // the whole window, as a phone in portrait shows it
        Rect title = ListScreens.inWindow(alarm.findViewById(R.id.alert_title));
        Button complete = alarm.findViewById(R.id.stop_btn);
        assertEquals("Complete", String.valueOf(complete.getText()));
        // the title stands above the snooze row, Complete and the circle to swipe
        assertTrue(title.bottom <= ListScreens.inWindow(alarm.findViewById(R.id.alert_snooze_button)).top);
        assertTrue(ListScreens.inWindow(complete).bottom <= ListScreens.inWindow(alarm.findViewById(R.id.dismiss).findViewById(R.id.circle_text)).top);
        ListScreens.fingerTap(complete);
        assertTrue(alarm.isFinishing());
        await(() -> itemStatus(app, alarm.presenter.reminder.getUuid()) == 2);
        assertEquals(2, itemStatus(app, alarm.presenter.reminder.getUuid())); // completed
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xxhdpi") // a 1080x2340 phone
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void swipeToDismissClosesTheAlarmAndLeavesTheReminderOpen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AlarmActivity alarm = fire(app, "Call the bank");
        TextView swipe = alarm.findViewById(R.id.dismiss).findViewById(R.id.circle_text);
        assertTrue(swipe.isShown());
        assertEquals("Swipe to dismiss", String.valueOf(swipe.getText()));
        // The circle to swipe, drawn in the whole window, stands out from the alert's background beside it.
        android.graphics.Bitmap shot = AddCategoryActivityTest.drawWindow(alarm, "target/alarm-circle.png");
        Rect circle = ListScreens.inWindow(alarm.findViewById(R.id.dismiss).findViewById(R.id.circle_center));
        int inside = shot.getPixel(circle.centerX(), circle.centerY()), beside = shot.getPixel(circle.right + circle.width() / 4, circle.centerY());
        assertTrue(Integer.toHexString(inside) + " on " + Integer.toHexString(beside), Math.abs(android.graphics.Color.luminance(inside) - android.graphics.Color.luminance(beside)) > 0.3f);
        // A finger's swipe from the circle: down on it, moves away through the window, up.
        long now = android.os.SystemClock.uptimeMillis();
        for (int step = 0; step <= 12; step++) {
            int action = step == 0 ? android.view.MotionEvent.ACTION_DOWN : step == 12 ? android.view.MotionEvent.ACTION_UP : android.view.MotionEvent.ACTION_MOVE;
            android.view.MotionEvent event = android.view.MotionEvent.obtain(now, now + step * 16L, action, circle.exactCenterX() + Math.min(step, 11) * 40f, circle.exactCenterY(), 0);
            alarm.getWindow().getDecorView().dispatchTouchEvent(event);
            event.recycle();
        }
        ShadowLooper.idleMainLooper();
        assertTrue(alarm.isFinishing());
        String uuid = alarm.presenter.reminder.getUuid();
        await(() -> dismissedTime(app, uuid) > 0L);
        assertTrue("the alarm is stored as dismissed", dismissedTime(app, uuid) > 0L);
        assertEquals(0, itemStatus(app, uuid));
    }

    @Test
    public void snoozeForTheMinutesItsPlusAndMinusButtonsSetClosesTheAlarmSetsItAndSaysUntilWhen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AlarmActivity alarm = fire(app, "Water plants");
        assertFalse(alarm.findViewById(R.id.snooze_btn).isShown()); // the ringing alarm's own snooze
        ImageButton increase = alarm.findViewById(R.id.alert_button_increase);
        ImageButton decrease = alarm.findViewById(R.id.alert_button_decrease);
        assertTrue(increase.isShown() && decrease.isShown());
        // the step buttons show their "+" and "-"
        assertEquals(R.drawable.alert_button_increase_ic, shadowOf(increase.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.alert_button_decrease_ic, shadowOf(decrease.getDrawable()).getCreatedFromResId());
        Button snooze = alarm.findViewById(R.id.alert_snooze_button);
        ListScreens.layOutWindow(alarm); // taps as a finger does on the whole window
        ListScreens.fingerTap(decrease);
        assertEquals("Snooze 10 minutes", String.valueOf(snooze.getText()));
        ListScreens.fingerTap(increase);
        ListScreens.fingerTap(increase);
        assertEquals("Snooze 20 minutes", String.valueOf(snooze.getText()));
        long snoozed = System.currentTimeMillis();
        ListScreens.layOutWindow(alarm);
        ListScreens.fingerTap(snooze);
        assertTrue(alarm.isFinishing());
        long alarmTime = awaitAlarmAround(app, snoozed + 20 * 60_000L);
        ShadowLooper.idleMainLooper();
        assertUntil(app, alarmTime, ShadowToast.getTextOfLatestToast());
        assertEquals(0, itemStatus(app, alarm.presenter.reminder.getUuid()));
    }

    /** When the reminder's time alarm was dismissed, as the app's database (reminder.db) holds it; 0 while it is not. */
    private static long dismissedTime(Context context, String uuid) {
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath("reminder.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor c = db.rawQuery("SELECT time_dismissed FROM alarm_event WHERE reminder_uuid = ?", new String[] {uuid})) {
            return c.moveToFirst() ? c.getLong(0) : 0L;
        }
    }

    /** The time of the alarm set within a minute of the given time (it is set off the main thread). */
    static long awaitAlarmAround(Context context, long time) throws InterruptedException {
        ShadowAlarmManager alarms = shadowOf(context.getSystemService(AlarmManager.class));
        long[] found = {0L};
        await(() -> {
            for (ShadowAlarmManager.ScheduledAlarm scheduled : alarms.getScheduledAlarms()) {
                if (Math.abs(scheduled.triggerAtTime - time) < 60_000L) found[0] = scheduled.triggerAtTime;
            }
            return found[0] != 0L;
        });
        assertTrue("no alarm set at " + new Date(time), found[0] != 0L);
        return found[0];
    }

    /** The message says the snooze lasts until the alarm's clock time (read a moment after it was set). */
    static void assertUntil(Context context, long alarmTime, CharSequence message) {
        String at = "Snoozed until " + DateFormat.getTimeFormat(context).format(new Date(alarmTime));
        String aMomentLater = "Snoozed until " + DateFormat.getTimeFormat(context).format(new Date(alarmTime + 1_000L));
        assertTrue(String.valueOf(message), at.contentEquals(message) || aMomentLater.contentEquals(message));
    }

    /** Saves a reminder with the title, fires its alarm on an unlocked phone with its screen off and opens the screen its notification starts. */
    private static AlarmActivity fire(Application app, String title) throws Exception {
        ReflectionHelpers.setStaticField(NotificationUtils.class, "cachedNotificationManager", null);
        AlarmRingtoneService.isRunning = AlarmActivity.isRunning = false; // nothing rings or shows yet
        shadowOf(app.getSystemService(PowerManager.class)).setIsInteractive(false); // no screen lock, screen off
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        NotificationUtils.createNotificationChannels(app);
        // A phone keeps no lock-screen visibility that an app sets when it creates a channel.
        manager.getNotificationChannel("REMINDER_CHANNEL_ID_NOTIFICATION").setLockscreenVisibility(NotificationManager.VISIBILITY_NO_OVERRIDE);
        Reminder reminder = new Reminder();
        reminder.setTitle(title);
        // the default (moderate, type 16) alert: full screen while the screen is off
        addDueReminder(app, reminder).operation.send();
        await(() -> !shadowOf(manager).getAllNotifications().isEmpty());
        // The notification's full-screen intent opens the alarm screen.
        Intent screen = shadowOf(shadowOf(manager).getAllNotifications().get(0).fullScreenIntent).getSavedIntent();
        assertEquals(AlarmActivity.class.getName(), screen.getComponent().getClassName());
        AlarmActivity alarm = Robolectric.buildActivity(AlarmActivity.class, screen).setup().get();
        assertEquals(title, String.valueOf(((TextView) alarm.findViewById(R.id.alert_title)).getText()));
        return alarm;
    }
}
