package com.samsung.android.app.reminder.ui.notification;

import static com.samsung.android.app.reminder.ui.alarm.receiver.AlarmReceiverTest.addDueReminder;
import static com.samsung.android.app.reminder.ui.alarm.receiver.AlarmReceiverTest.await;
import static com.samsung.android.app.reminder.ui.alarm.receiver.AlarmReceiverTest.itemStatus;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.samsung.android.app.reminder.base.utils.NotificationUtils;
import com.samsung.android.app.reminder.model.type.AlarmTime;
import com.samsung.android.app.reminder.model.type.Reminder;
import com.samsung.android.app.reminder.start.ShadowDropBoxManagerUniqueTime;
import com.samsung.android.app.reminder.ui.list.main.ListScreens;
import com.samsung.android.app.reminder.ui.list.main.MainListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import repositories.RepositoryProvider;
import repository.ReminderRepository;

@Config(shadows = ShadowDropBoxManagerUniqueTime.class)
@RunWith(RobolectricTestRunner.class)
public class ReminderNotificationServiceTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final android.app.Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager manager = context.getSystemService(NotificationManager.class);

    /** Posts the reminder's notification as its alarm does and runs the service behind action `type`. */
    private void tapAction(Reminder reminder, int type) throws Exception {
        addDueReminder(context, reminder).operation.send();
        await(() -> !shadowOf(manager).getAllNotifications().isEmpty());
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        PendingIntent tap = shown.deleteIntent; // type 4: the notification swiped away
        for (Notification.Action action : shown.actions) {
            if (shadowOf(action.actionIntent).getSavedIntent().getIntExtra("type", 0) == type) tap = action.actionIntent;
        }
        Intent intent = shadowOf(tap).getSavedIntent();
        assertEquals(type, intent.getIntExtra("type", 0));
        assertNotNull("declared in the manifest", context.getPackageManager().resolveService(intent, 0));
        Robolectric.buildService(ReminderNotificationService.class, intent).create().startCommand(0, 1);
    }

    @Test
    public void completeActionCompletesTheReminderRemovesItsNotificationAndSaysSo() throws Exception {
        Reminder reminder = new Reminder();
        reminder.setTitle("Call mum");
        tapAction(reminder, 1);
        await(() -> itemStatus(context, reminder.getUuid()) == Reminder.STATUS_COMPLETED && manager.getActiveNotifications().length == 0);
        assertEquals(Reminder.STATUS_COMPLETED, itemStatus(context, reminder.getUuid()));
        assertEquals(0, manager.getActiveNotifications().length);
        ShadowLooper.idleMainLooper();
        assertEquals("Reminder completed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void snoozeActionSetsTheAlarmAgainFifteenMinutesLater() throws Exception {
        // the launcher's list is open (a reminder without a date, so the dated one gets a section of its own); a phone
        // throws on list changes made off the main thread
        java.util.List<String> offMain = new java.util.concurrent.CopyOnWriteArrayList<>();
        ListScreens.save((android.app.Application) context, "Buy milk", "LOCAL_SPACE");
        ListScreens.onboarded((android.app.Application) context);
        MainListActivity main = Robolectric.buildActivity(MainListActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(context, MainListActivity.class)).setup().get();
        await(() -> ListScreens.find(main, "Buy milk") != null);
        ((androidx.recyclerview.widget.RecyclerView) main.findViewById(com.samsung.android.app.reminder.R.id.recycler_view)).getAdapter()
                .registerAdapterDataObserver(new androidx.recyclerview.widget.RecyclerView.AdapterDataObserver() {
                    @Override
                    public void onItemRangeChanged(int start, int count) {
                        if (android.os.Looper.myLooper() != android.os.Looper.getMainLooper()) offMain.add(Thread.currentThread().getName());
                    }
                });

        Reminder reminder = new Reminder();
        reminder.setTitle("Water plants");
        tapAction(reminder, 2);
        long expected = System.currentTimeMillis() + 900_000L;
        ShadowAlarmManager alarms = shadowOf(context.getSystemService(AlarmManager.class));
        await(() -> alarms.getScheduledAlarms().stream().anyMatch(a -> Math.abs(a.triggerAtTime - expected) < 60_000L));
        assertTrue(alarms.getScheduledAlarms().stream().anyMatch(a -> Math.abs(a.triggerAtTime - expected) < 60_000L));
        await(() -> ListScreens.find(main, "Water plants") != null);
        assertEquals("rows changed off the main thread", java.util.Collections.emptyList(), offMain);
    }

    @Test
    public void swipingTheNotificationAwayDismissesTheAlarm() throws Exception {
        Reminder reminder = new Reminder();
        reminder.setTitle("Check the oven");
        tapAction(reminder, 4);
        await(() -> timeDismissed(reminder.getUuid()) > 0);
        assertTrue(timeDismissed(reminder.getUuid()) > 0);
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xxhdpi")
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void dismissOnASnoozedNotificationRemovesItAndLeavesTheOtherReminders() throws Exception {
        // the app keeps its NotificationManager in a static; an earlier test's one lacks this test's shadow
        org.robolectric.util.ReflectionHelpers.setStaticField(NotificationUtils.class, "cachedNotificationManager", null);
        ListScreens.onboarded(app);
        Robolectric.buildActivity(MainListActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(context, MainListActivity.class)).setup();
        // two reminders due in a minute; their alarm posts both notifications (and the group summary)
        long due = System.currentTimeMillis() + 60_000L;
        Reminder parcel = new Reminder(), bank = new Reminder();
        parcel.setTitle("Pick up parcel");
        bank.setTitle("Call the bank");
        for (Reminder reminder : new Reminder[] {parcel, bank}) {
            reminder.setAlarmTime(new AlarmTime(reminder.getUuid(), due));
            ((ReminderRepository) RepositoryProvider.getReminderRepository(context)).addReminder(context, reminder, null, null);
        }
        ShadowAlarmManager alarms = shadowOf(context.getSystemService(AlarmManager.class));
        await(() -> alarms.getScheduledAlarms().stream().anyMatch(a -> shadowOf(a.operation).getSavedIntent().getStringArrayListExtra("alert_reminder_list").size() == 2));
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) alarm.operation.send();
        await(() -> shown(parcel) != null && shown(bank) != null);

        tapInShade(parcel, "Snooze");
        await(() -> snoozeTime(parcel.getUuid()) > 0 && String.valueOf(shown(parcel).extras.getCharSequence(Notification.EXTRA_TEXT)).contains("Snoozed until"));
        assertTrue(String.valueOf(shown(parcel).extras.getCharSequence(Notification.EXTRA_TEXT)).contains("Snoozed until"));
        assertTrue(snoozeTime(parcel.getUuid()) > 0);
        drawShade(parcel, "target/snoozed-notification.png");
        tapInShade(parcel, "Dismiss");
        await(() -> shown(parcel) == null);
        assertEquals(null, shown(parcel));
        assertNotNull("the other reminder's notification stays", shown(bank));
        await(() -> timeDismissed(parcel.getUuid()) > 0 && snoozeTime(parcel.getUuid()) == 0); // stored on the disk executor, maybe after the cancel
        assertTrue(timeDismissed(parcel.getUuid()) > 0);
        assertEquals(0, snoozeTime(parcel.getUuid()));

        // the last one swiped away: the group summary goes with it
        shadowOf(app).clearStartedServices();
        shown(bank).deleteIntent.send();
        Robolectric.buildService(ReminderNotificationService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        await(() -> manager.getActiveNotifications().length == 0);
        assertEquals(0, manager.getActiveNotifications().length);
    }

    /** The reminder's posted notification (by the uuid in its extras), null when none is posted. */
    private Notification shown(Reminder reminder) {
        for (android.service.notification.StatusBarNotification posted : manager.getActiveNotifications()) {
            if (reminder.getUuid().equals(posted.getNotification().extras.getString("uuid"))) return posted.getNotification();
        }
        return null;
    }

    /** A tap on the notification's action titled {@code title} in the shade: its PendingIntent starts the service, which the system then runs. */
    private void tapInShade(Reminder reminder, String title) throws Exception {
        Notification.Action tapped = null;
        for (Notification.Action action : shown(reminder).actions) if (title.contentEquals(action.title)) tapped = action;
        assertNotNull(title + " is shown", tapped);
        shadowOf(app).clearStartedServices();
        tapped.actionIntent.send();
        Robolectric.buildService(ReminderNotificationService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
    }

    /** The reminder's notification expanded as the shade shows it on the phone (1080 px wide), written to the PNG file. */
    private void drawShade(Reminder reminder, String file) throws Exception {
        android.view.View card = Notification.Builder.recoverBuilder(context, shown(reminder)).createBigContentView()
                .apply(context, new android.widget.FrameLayout(context));
        card.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(0, android.view.View.MeasureSpec.UNSPECIFIED));
        card.layout(0, 0, 1080, card.getMeasuredHeight());
        android.graphics.Bitmap shot = android.graphics.Bitmap.createBitmap(1080, card.getMeasuredHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        shot.eraseColor(android.graphics.Color.WHITE);
        card.draw(new android.graphics.Canvas(shot));
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            shot.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private long snoozeTime(String uuid) {
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath("reminder.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor c = db.rawQuery("SELECT snooze_time FROM alarm_event WHERE reminder_uuid = ?", new String[] {uuid})) {
            return c.moveToFirst() ? c.getLong(0) : -1;
        }
    }

    private long timeDismissed(String uuid) {
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath("reminder.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor c = db.rawQuery("SELECT time_dismissed FROM alarm_event WHERE reminder_uuid = ?", new String[] {uuid})) {
            return c.moveToFirst() ? c.getLong(0) : -1;
        }
    }
}
