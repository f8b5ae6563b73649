package com.samsung.android.app.reminder.ui.alarm.popupview;

import static com.samsung.android.app.reminder.ui.alarm.receiver.AlarmReceiverTest.await;
import static com.samsung.android.app.reminder.ui.alarm.receiver.AlarmReceiverTest.itemStatus;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Rect;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.samsung.android.app.reminder.R;
import com.samsung.android.app.reminder.base.utils.NotificationUtils;
import com.samsung.android.app.reminder.model.type.AlarmTime;
import com.samsung.android.app.reminder.model.type.Reminder;
import com.samsung.android.app.reminder.start.ShadowDropBoxManagerUniqueTime;
import com.samsung.android.app.reminder.start.ShadowNotificationManagerFullScreenIntent;
import com.samsung.android.app.reminder.ui.alarm.fullscreenview.AlarmActivity;
import com.samsung.android.app.reminder.ui.alarm.receiver.AlarmRingtoneService;
import com.samsung.android.app.reminder.ui.list.main.ListScreens;
import com.samsung.android.app.reminder.ui.list.main.MainListActivity;
import com.samsung.android.app.reminder.ui.notification.ReminderNotificationService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import popup.PopupServiceState;

import repositories.RepositoryProvider;
import repository.ReminderRepository;

@Config(qualifiers = "w360dp-h780dp-xxhdpi", shadows = {ShadowDropBoxManagerUniqueTime.class, ShadowNotificationManagerFullScreenIntent.class})
@RunWith(RobolectricTestRunner.class)
public class AlarmPopupServiceTest {

    private final Application app = org.robolectric.RuntimeEnvironment.getApplication();
    private ServiceController<AlarmRingtoneService> ringing;
    private ServiceController<AlarmPopupService> popup;

    @Test
    public void onThePopupOfAnAlarmRingingWhileThePhoneIsInUseAFingerSnoozesStopsAndSnoozesOrCompletes() throws Exception {
        // The launcher's list is open (onboarding done) when the alarms go off.
        ListScreens.onboarded(app);
        Robolectric.buildActivity(MainListActivity.class, new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, MainListActivity.class)).setup();
        phoneRingsAlarms();

        // Snooze: the alarm comes again in 15 minutes.
        Reminder car = strongReminder("Move the car", 60);
        View window = ring(car);
        assertEquals("Move the car", String.valueOf(((TextView) window.findViewById(R.id.popup_title)).getText()));
        List<String> words = new ArrayList<>();
        List<Rect> places = new ArrayList<>(Arrays.asList(ListScreens.inWindow(window.findViewById(R.id.popup_title))));
        for (int id : new int[] {R.id.popup_snooze_btn, R.id.popup_stop_btn, R.id.popup_dismiss_btn, R.id.popup_open_btn}) {
            TextView button = window.findViewById(id);
            if (!button.isShown()) continue;
            words.add(String.valueOf(button.getText()));
            Rect place = ListScreens.inWindow(button);
            assertTrue(button.getText() + " is a button a finger can tap", button.isClickable() && place.height() >= 120);
            for (Rect other : places) assertFalse(button.getText() + " lies on another view", Rect.intersects(place, other));
            places.add(place);
        }
        assertEquals(Arrays.asList("Snooze", "Stop and snooze", "Complete"), words);
        long now = System.currentTimeMillis();
        tap(window, R.id.popup_snooze_btn);
        assertStopped("Snooze");
        assertEquals(now + 900_000L, snoozeTime(car), 60_000L);
        assertTrue("the snooze alarm is set", shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms().stream()
                .anyMatch(a -> Math.abs(a.triggerAtTime - (now + 900_000L)) < 60_000L));

        // Stop and snooze: the ringing stops and the alarm comes again in 15 minutes.
        Reminder pills = strongReminder("Take pills", 10);
        window = ring(pills);
        assertFalse(shadowOf(ringing.get()).isStoppedBySelf());
        long then = System.currentTimeMillis();
        tap(window, R.id.popup_stop_btn);
        assertStopped("Stop and snooze");
        assertEquals(then + 900_000L, snoozeTime(pills), 60_000L);

        // Complete: the reminder is completed.
        Reminder plants = strongReminder("Water plants", 5);
        window = ring(plants);
        tap(window, R.id.popup_dismiss_btn);
        assertStopped("Complete");
        await(() -> itemStatus(app, plants.getUuid()) == Reminder.STATUS_COMPLETED);
        assertEquals(Reminder.STATUS_COMPLETED, itemStatus(app, plants.getUuid()));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void completeOnANotificationWhileAnAlarmRingsStopsTheRingingAndClosesThePopup() throws Exception {
        ListScreens.onboarded(app);
        Robolectric.buildActivity(MainListActivity.class, new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, MainListActivity.class)).setup();
        phoneRingsAlarms();
        // Two reminders due together: one rings on the popup, the other shows its notification with Snooze and Complete.
        long due = System.currentTimeMillis() + 30 * 60_000L;
        Reminder bins = strongReminderAt("Put the bins out", due), shed = strongReminderAt("Lock the shed", due);
        // each save re-arms the time alarm on the disk thread: wait for the one that holds both, not the bins' own
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        await(() -> alarmOf(alarms, shed) != null && alarmOf(alarms, bins) != null);
        View window = ring(bins);
        draw(window, "target/alarm-popup-ringing.png");
        String rings = ringing.get().getExtras().getString("uuid"), other = bins.getUuid().equals(rings) ? shed.getUuid() : bins.getUuid();
        assertEquals(bins.getUuid().equals(rings) ? "Put the bins out" : "Lock the shed", String.valueOf(((TextView) window.findViewById(R.id.popup_title)).getText()));
        Notification.Action complete = null;
        for (Notification shown : shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications()) {
            for (Notification.Action action : shown.actions == null ? new Notification.Action[0] : shown.actions) {
                Intent sent = shadowOf(action.actionIntent).getSavedIntent();
                if (sent.getIntExtra("type", 0) == 1 && other.equals(sent.getStringExtra("uuid"))) complete = action;
            }
        }
        assertEquals("Complete", String.valueOf(complete.title));
        shadowOf(app).clearStartedServices();
        complete.actionIntent.send();
        Robolectric.buildService(ReminderNotificationService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        awaitFinishHandled();
        // the system hands the popup its stop
        for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; ) {
            if (AlarmPopupService.class.getName().equals(started.getComponent().getClassName())) popup.withIntent(started).startCommand(0, 2);
        }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        if (shadowOf(ringing.get()).isStoppedBySelf()) ringing.destroy();
        assertStopped("Complete on the notification");
        assertTrue("the popup closes", shadowOf(popup.get()).isStoppedBySelf());
        await(() -> itemStatus(app, other) == Reminder.STATUS_COMPLETED);
        assertEquals(Reminder.STATUS_COMPLETED, itemStatus(app, other));
    }

    /** The popup's window drawn as laid out, written to the PNG file. */
    private static void draw(View window, String file) throws Exception {
        android.graphics.Bitmap shot = android.graphics.Bitmap.createBitmap(window.getWidth(), window.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        window.draw(new android.graphics.Canvas(shot));
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            shot.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** The ringing service stopped itself and, ended as the system then does, rings no more. */
    private void assertStopped(String button) {
        assertTrue(button + " stops the ringing", shadowOf(ringing.get()).isStoppedBySelf());
        assertFalse(button + ": the ringing service has ended", AlarmRingtoneService.isRunning);
    }

    /** The phone's default alarm sound and a notification policy that lets reminders ring. */
    private void phoneRingsAlarms() {
        // nothing rings or shows yet (components of earlier tests are never destroyed)
        AlarmRingtoneService.isRunning = AlarmActivity.isRunning = false;
        PopupServiceState.setRunning(false);
        // the app keeps its NotificationManager in a static; an earlier test's one lacks the shadow
        ReflectionHelpers.setStaticField(NotificationUtils.class, "cachedNotificationManager", null);
        Uri sound = Uri.parse("content://media/internal/audio/media/1");
        Settings.System.putString(app.getContentResolver(), Settings.System.ALARM_ALERT, sound.toString());
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, sound), new ShadowMediaPlayer.MediaInfo(30_000, 0));
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        shadowOf(notifications).setNotificationPolicyAccessGranted(true);
        notifications.setNotificationPolicy(new NotificationManager.Policy(NotificationManager.Policy.PRIORITY_CATEGORY_REMINDERS, 0, 0));
    }

    /** Saves a reminder with the strong alert (type 17, rings until stopped) due in so many minutes. */
    private Reminder strongReminder(String title, int minutes) throws Exception {
        return strongReminderAt(title, System.currentTimeMillis() + minutes * 60_000L);
    }

    private Reminder strongReminderAt(String title, long due) throws Exception {
        Reminder reminder = new Reminder();
        reminder.setTitle(title);
        reminder.setAlarmTime(new AlarmTime(-1, reminder.getUuid(), 0, 17, due));
        ((ReminderRepository) RepositoryProvider.getReminderRepository(app)).addReminder(app, reminder, null, null);
        return reminder;
    }

    /** Lets the reminder's alarm go off, runs the ringing and the popup services it starts as the system does, and returns the popup's window laid out as a phone's. */
    private View ring(Reminder reminder) throws Exception {
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        await(() -> alarmOf(alarms, reminder) != null);
        shadowOf(app).clearStartedServices();
        alarmOf(alarms, reminder).operation.send();
        await(() -> shadowOf(app).peekNextStartedService() != null);
        ringing = Robolectric.buildService(AlarmRingtoneService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        Intent shown = shadowOf(app).getNextStartedService();
        assertEquals(AlarmPopupService.class.getName(), shown.getComponent().getClassName());
        popup = Robolectric.buildService(AlarmPopupService.class, shown).create().startCommand(0, 1);
        ShadowLooper.idleMainLooper();
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(WindowManager.class))).getViews();
        View window = windows.get(windows.size() - 1);
        window.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2340, View.MeasureSpec.AT_MOST));
        window.layout(0, 0, 1080, window.getMeasuredHeight());
        return window;
    }

    private static ShadowAlarmManager.ScheduledAlarm alarmOf(ShadowAlarmManager alarms, Reminder reminder) {
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            Intent fired = shadowOf(alarm.operation).getSavedIntent();
            if (!shadowOf(alarm.operation).isCanceled() && fired.getStringArrayListExtra("alert_reminder_list") != null
                    && fired.getStringArrayListExtra("alert_reminder_list").contains(reminder.getUuid())) return alarm;
        }
        return null;
    }

    /** A finger's tap on the popup's button through its window; runs the service the popup starts, lets the popup slide away and the system end the stopped services; asserts the popup closed without opening the reminder. */
    private void tap(View window, int button) throws Exception {
        while (shadowOf(app).getNextStartedActivity() != null) { }
        shadowOf(app).clearStartedServices();
        ListScreens.fingerTap(window.findViewById(button));
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; ) {
            if (ReminderNotificationService.class.getName().equals(started.getComponent().getClassName())) {
                Robolectric.buildService(ReminderNotificationService.class, started).create().startCommand(0, 1);
            }
        }
        awaitFinishHandled();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        for (Intent opened; (opened = shadowOf(app).getNextStartedActivity()) != null; ) {
            assertFalse("the popup opens the reminder: " + opened, "com.samsung.android.app.reminder.action.ReminderAddView".equals(opened.getAction())
                    || opened.hasExtra("popover_intent") || String.valueOf(opened.getComponent()).contains("AddActivity"));
        }
        assertTrue("the popup closes", shadowOf(popup.get()).isStoppedBySelf());
        popup.destroy();
        if (shadowOf(ringing.get()).isStoppedBySelf()) ringing.destroy();
    }

    /** The notification service handles its intent on its own worker thread, which sends the finish broadcast: waits until the ringing service took it (or 5 s passed). */
    private void awaitFinishHandled() throws InterruptedException {
        for (int i = 0; i < 100 && !shadowOf(ringing.get()).isStoppedBySelf(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    /** The snooze time stored for the reminder's alarm (alarm_event of reminder.db). */
    private long snoozeTime(Reminder reminder) throws Exception {
        await(() -> query(reminder) > 0);
        return query(reminder);
    }

    private long query(Reminder reminder) {
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("reminder.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor c = db.rawQuery("SELECT snooze_time FROM alarm_event WHERE reminder_uuid = ?", new String[] {reminder.getUuid()})) {
            return c.moveToFirst() ? c.getLong(0) : 0;
        }
    }

}
