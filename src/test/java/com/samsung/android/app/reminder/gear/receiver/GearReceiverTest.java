package com.samsung.android.app.reminder.gear.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.samsung.android.app.reminder.model.type.AlarmTime;
import com.samsung.android.app.reminder.model.type.Reminder;
import com.samsung.android.app.reminder.start.ShadowDropBoxManagerUniqueTime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

import repositories.RepositoryProvider;
import repository.ReminderRepository;

@Config(shadows = ShadowDropBoxManagerUniqueTime.class)
@RunWith(RobolectricTestRunner.class)
public class GearReceiverTest {

    private final Application context = RuntimeEnvironment.getApplication();

    /** As WearDataSender sends it: subject "action" and the ActionRequestModel json (WearContract keys). */
    private Intent started(String type) throws Exception {
        context.sendBroadcast(new Intent("com.samsung.android.app.reminder.WEAR_DATA_RECEIVED")
                .setPackage(context.getPackageName())
                .putExtra("subject", "action")
                .putExtra("request_model_json", "{\"uuidList\":[\"wear-uuid-1\"],\"type\":\"" + type
                        + "\",\"action_time\":1700000000000,\"snooze_time\":0}"));
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(context).getNextStartedActivity();
        assertNotNull("nothing started for " + type, next);
        String popover = next.getStringExtra("popover_intent");
        return popover != null ? Intent.parseUri(popover, Intent.URI_INTENT_SCHEME) : next;
    }

    @Test
    public void showOnPhoneFromTheWatchOpensTheReminderDetail() throws Exception {
        Intent detail = started("action_show_on_phone");

        assertEquals("com.samsung.android.app.reminder.ui.detail.view.DetailActivity", detail.getComponent().getClassName());
        assertEquals("wear-uuid-1", detail.getStringExtra("uuid"));
    }

    @Test
    public void addPlaceOnPhoneFromTheWatchOpensThePlacePresets() throws Exception {
        Intent preset = started("action_add_place_on_phone");

        assertEquals("com.samsung.android.app.reminder.ui.detail.preset.CustomPresetActivity", preset.getComponent().getClassName());
        assertEquals("settings_place_preset", preset.getStringExtra("key_custom_preset_type"));
        assertNotNull(context.getPackageManager().resolveActivity(preset, 0));
    }

    /** The reminder's alarm_event.snooze_time in the app's Room database, 0 until it is written. */
    private long snoozeTime(String uuid) {
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath("reminder.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor c = db.rawQuery("SELECT snooze_time FROM alarm_event WHERE reminder_uuid = ?", new String[] {uuid})) {
            return c.moveToFirst() ? c.getLong(0) : 0L;
        }
    }

    @Test
    public void snoozeFromTheWatchSnoozesTheStoredReminderFifteenMinutes() throws Exception {
        Reminder reminder = new Reminder();
        reminder.setTitle("Buy milk");
        reminder.setAlarmTime(new AlarmTime(reminder.getUuid(), System.currentTimeMillis() + 3_600_000L));
        ((ReminderRepository) RepositoryProvider.getReminderRepository(context)).addReminder(context, reminder, null, null);
        ShadowAlarmManager alarms = shadowOf(context.getSystemService(AlarmManager.class));
        for (int i = 0; i < 100 && alarms.getScheduledAlarms().isEmpty(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(0L, snoozeTime(reminder.getUuid()));

        long sent = System.currentTimeMillis();
        context.sendBroadcast(new Intent("com.samsung.android.app.reminder.WEAR_DATA_RECEIVED")
                .setPackage(context.getPackageName())
                .putExtra("subject", "action")
                .putExtra("request_model_json", "{\"uuidList\":[\"" + reminder.getUuid()
                        + "\"],\"type\":\"action_snooze\",\"action_time\":" + sent + ",\"snooze_time\":0}"));
        for (int i = 0; i < 100 && snoozeTime(reminder.getUuid()) == 0L; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }

        long snoozedFor = snoozeTime(reminder.getUuid()) - sent;
        assertTrue("snoozed for " + snoozedFor, snoozedFor >= 900_000L && snoozedFor < 960_000L);
        boolean scheduled = false;
        for (int i = 0; i < 100 && !scheduled; i++) { // the alarm is set after the stored snooze, off the main thread
            for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
                scheduled |= Math.abs(alarm.triggerAtTime - sent - 900_000L) < 60_000L;
            }
            if (!scheduled) { Thread.sleep(50); ShadowLooper.idleMainLooper(); }
        }
        assertTrue("no alarm set 15 minutes ahead", scheduled);
    }
}
