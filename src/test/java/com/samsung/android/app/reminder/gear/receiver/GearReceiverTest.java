package com.samsung.android.app.reminder.gear.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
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

    /** The uuid of the stored reminder whose title (or a text of its contents) is this, or null. */
    private String storedWithTitle(String title) {
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath("reminder.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor c = db.rawQuery("SELECT uuid FROM reminder WHERE title = ? OR uuid IN (SELECT reminder_uuid FROM contents WHERE text = ?)", new String[] {title, title})) {
            return c.moveToFirst() ? c.getString(0) : null;
        } catch (android.database.sqlite.SQLiteException notYetMade) {
            return null;
        }
    }

    /** A reminder item of the watch's reminder-gear-update-ind list: an update of the phone's reminder with this uuid. */
    private static String updateFromTheWatch(String uuid, String title, long created, long modified) {
        return "{\"uuid\":\"" + uuid + "\",\"is_deleted\":false,\"item_status\":0,\"created_time\":" + created + ",\"modified_time\":" + modified
                + ",\"event_type\":0,\"event_status\":0,\"item_color\":\"FFFAFAFA\",\"attached\":0,\"title\":\"" + title + "\"}";
    }

    @Test
    public void aWatchUpdateOfAReminderDeletedOnThePhoneDoesNotStopTheRestOfTheBatch() throws Exception {
        Reminder reminder = new Reminder();
        reminder.setTitle("Buy milk");
        ((ReminderRepository) RepositoryProvider.getReminderRepository(context)).addReminder(context, reminder, null, null);
        for (int i = 0; i < 100 && storedWithTitle("Buy milk") == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        WatchPlugin.connect(context);

        // One batch: first an edit of a reminder the phone has deleted meanwhile, then the title edited on the watch.
        long now = System.currentTimeMillis();
        context.sendBroadcast(new Intent("com.samsung.android.app.reminder.GEAR_DATA_RECEIVED").setPackage(context.getPackageName())
                .putExtra("received_data", "{\"msgId\":\"reminder-gear-update-ind\",\"list\":["
                        + updateFromTheWatch("deleted-on-the-phone", "Old", now - 60_000L, now) + ","
                        + updateFromTheWatch(reminder.getUuid(), "Buy oat milk", reminder.getCreatedTime(), now) + "]}")
                .putExtra("connected_device_id", "watch-1"));
        for (int i = 0; i < 100 && storedWithTitle("Buy oat milk") == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }

        assertEquals("the watch's edit is not on the phone", reminder.getUuid(), storedWithTitle("Buy oat milk"));
    }

    @Test
    public void aNewWatchsFirstListRequestIsTakenAsItsFirstConnection() {
        // a watch that synced before, with another phone, asks this phone for its list
        context.sendBroadcast(new Intent("com.samsung.android.app.reminder.GEAR_DATA_RECEIVED").setPackage(context.getPackageName())
                .putExtra("received_data", "{\"msgId\":\"reminder-list-req\",\"sync_time\":1700000000000}")
                .putExtra("connected_device_id", "watch-2"));
        ShadowLooper.idleMainLooper();

        assertTrue("not taken as the watch's first connection", context.getSharedPreferences("gear_preferences", Context.MODE_PRIVATE)
                .getBoolean("isSentMobileSupportGear", false));
    }
}
