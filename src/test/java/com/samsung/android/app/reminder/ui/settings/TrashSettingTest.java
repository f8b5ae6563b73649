package com.samsung.android.app.reminder.ui.settings;

import static com.samsung.android.app.reminder.ui.alarm.receiver.AlarmReceiverTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Button;
import androidx.appcompat.app.AlertDialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.samsung.android.app.reminder.model.type.Reminder;
import com.samsung.android.app.reminder.ui.list.main.ListScreens;
import com.samsung.android.app.reminder.start.ShadowDropBoxManagerUniqueTime;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import repositories.RepositoryProvider;
import repository.ReminderRepository;

@Config(shadows = ShadowDropBoxManagerUniqueTime.class)
@RunWith(RobolectricTestRunner.class)
public class TrashSettingTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private int count(String sql, String uuid) {
        if (!context.getDatabasePath("reminder.db").exists()) return 0;
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath("reminder.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor c = db.rawQuery(sql, new String[] {uuid})) {
            return c.moveToFirst() ? c.getInt(0) : 0;
        } catch (android.database.sqlite.SQLiteException notCreatedYet) {
            return -1;
        }
    }

    @Test
    public void trashSwitchedOnInSettingsMakesADeletedReminderGoToTheTrash() throws Exception {
        context.getSharedPreferences("common", Context.MODE_PRIVATE).edit().putBoolean("settings_reminder_trash_enable", false).commit();
        ReminderRepository repository = (ReminderRepository) RepositoryProvider.getReminderRepository(context);
        Reminder reminder = new Reminder();
        reminder.setTitle("Buy milk");
        repository.addReminder(context, reminder, null, null);
        await(() -> count("SELECT COUNT(*) FROM reminder WHERE uuid = ?", reminder.getUuid()) == 1);

        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        SettingsSwitchesTest.clickRow(activity, "settings_reminder_trash_enable", false);
        assertTrue(context.getSharedPreferences("common", Context.MODE_PRIVATE).getBoolean("settings_reminder_trash_enable", false));

        // As the list's delete does (BaseListContract.deleteReminders).
        repository.syncRemindersBySharing(Collections.singleton(reminder), null, null);
        await(() -> count("SELECT COUNT(*) FROM reminder_trash WHERE uuid = ?", reminder.getUuid()) == 1);

        assertEquals(1, count("SELECT COUNT(*) FROM reminder_trash WHERE uuid = ?", reminder.getUuid()));

        // switched off again: the warning asks to turn it off, and its button empties the trash
        SettingsSwitchesTest.clickRow(activity, "settings_reminder_trash_enable", false);
        AlertDialog warning = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(ListScreens.find(warning.getWindow().getDecorView(), "Turn off trash?").isShown());
        Button turnOff = warning.getButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Turn off", String.valueOf(turnOff.getText()));
        turnOff.performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(context.getSharedPreferences("common", Context.MODE_PRIVATE).getBoolean("settings_reminder_trash_enable", true));
        await(() -> count("SELECT COUNT(*) FROM reminder_trash WHERE uuid = ?", reminder.getUuid()) == 0);
    }
}
