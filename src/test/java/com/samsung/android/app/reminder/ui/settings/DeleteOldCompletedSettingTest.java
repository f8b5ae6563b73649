package com.samsung.android.app.reminder.ui.settings;

import static com.samsung.android.app.reminder.ui.alarm.receiver.AlarmReceiverTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import androidx.appcompat.app.AlertDialog;
import com.samsung.android.app.reminder.model.type.Reminder;
import com.samsung.android.app.reminder.ui.list.ProgressDialogFragment;
import com.samsung.android.app.reminder.start.ShadowDropBoxManagerUniqueTime;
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
public class DeleteOldCompletedSettingTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private int rows(String uuid) {
        if (!context.getDatabasePath("reminder.db").exists()) return 0;
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath("reminder.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor c = db.rawQuery("SELECT COUNT(*) FROM reminder WHERE uuid = ?", new String[] {uuid})) {
            return c.moveToFirst() ? c.getInt(0) : 0;
        } catch (android.database.sqlite.SQLiteException notCreatedYet) {
            return -1;
        }
    }

    @Test
    public void switchingOnDeleteOldCompletedRemovesRemindersCompletedLongAgo() throws Exception {
        Reminder done = new Reminder();
        done.setTitle("Renew passport");
        ((ReminderRepository) RepositoryProvider.getReminderRepository(context)).addReminder(context, done, null, null);
        await(() -> rows(done.getUuid()) == 1);
        // Completed 400 days ago: a state only time makes, so it is written into the row.
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath("reminder.db").getPath(), null, SQLiteDatabase.OPEN_READWRITE)) {
            db.execSQL("UPDATE reminder SET item_status = 2, completed_time = ? WHERE uuid = ?",
                    new Object[] {System.currentTimeMillis() - 400L * 24 * 3_600_000L, done.getUuid()});
        }

        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        SettingsSwitchesTest.clickRow(activity, "delete_old_completed_enable", true);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> rows(done.getUuid()) == 0);
        assertEquals(0, rows(done.getUuid()));
        assertTrue(context.getSharedPreferences("com.samsung.android.app.reminder_preferences", 0).getBoolean("delete_old_completed_enable", false));
    }

    @Test
    public void progressDialogDismissedBeforeItsShowRanDoesNotStay() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Over 100 old completed reminders show the progress dialog while they are deleted; a
        // deletion that ends within the same frame dismisses it before the show has been carried out.
        ProgressDialogFragment.show(activity.getSupportFragmentManager());
        ProgressDialogFragment.dismiss(activity.getSupportFragmentManager());
        ShadowLooper.shadowMainLooper().idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("ProgressDialogFragment"));
    }
}
