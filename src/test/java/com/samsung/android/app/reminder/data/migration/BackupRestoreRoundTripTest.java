package com.samsung.android.app.reminder.data.migration;

import static com.samsung.android.app.reminder.ui.alarm.receiver.AlarmReceiverTest.await;
import static com.samsung.android.app.reminder.ui.alarm.receiver.AlarmReceiverTest.itemStatus;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.samsung.android.app.reminder.model.type.Reminder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import repositories.RepositoryProvider;
import repository.ReminderRepository;

@RunWith(RobolectricTestRunner.class)
public class BackupRestoreRoundTripTest {

    @Test
    public void backupWritesTheRemindersToAFileAndRestoreReadsThemBack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Reminder reminder = new Reminder();
        reminder.setTitle("Renew passport");
        ((ReminderRepository) RepositoryProvider.getReminderRepository(app)).addReminder(app, reminder, null, null);
        await(() -> itemStatus(app, reminder.getUuid()) >= 0);

        // Smart Switch's backup request, as MigrationReceiver passes it on (MigrationReceiverTest)
        File dir = new File(app.getCacheDir(), "smartswitch");
        Intent backup = new Intent().putExtra("SAVE_PATH", dir.getPath()).putExtra("SESSION_KEY", "key-1");
        Robolectric.buildService(BackupService.class, backup).create().startCommand(0, 1);
        File file = new File(dir, "reminder_backup_encrypted.bk");
        for (int i = 0; i < 10 && file.length() == 0; i++) await(() -> file.length() > 0);
        assertTrue("backup file written", file.length() > 0);

        // The reminder is gone from this phone, then Smart Switch restores the file
        SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("reminder.db").getPath(), null, 0);
        db.execSQL("DELETE FROM reminder WHERE uuid = ?", new Object[] {reminder.getUuid()});
        db.close();
        assertEquals(-1, itemStatus(app, reminder.getUuid()));

        Intent restore = new Intent().putExtra("SAVE_PATH", dir.getPath()).putExtra("SESSION_KEY", "key-1");
        Robolectric.buildService(RestoreService.class, restore).create().startCommand(0, 1);
        for (int i = 0; i < 10 && itemStatus(app, reminder.getUuid()) < 0; i++) await(() -> itemStatus(app, reminder.getUuid()) >= 0);
        assertTrue("restored reminder row", itemStatus(app, reminder.getUuid()) >= 0);
    }

    @Test
    public void aReminderWithoutASearchTitleIsRestoredWithoutTheTextNull() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Reminder reminder = new Reminder();
        reminder.setTitle("Call the bank");
        ((ReminderRepository) RepositoryProvider.getReminderRepository(app)).addReminder(app, reminder, null, null);
        await(() -> itemStatus(app, reminder.getUuid()) >= 0);

        File dir = new File(app.getCacheDir(), "smartswitch");
        Intent backup = new Intent().putExtra("SAVE_PATH", dir.getPath()).putExtra("SESSION_KEY", "key-1");
        Robolectric.buildService(BackupService.class, backup).create().startCommand(0, 1);
        File file = new File(dir, "reminder_backup_encrypted.bk");
        for (int i = 0; i < 10 && file.length() == 0; i++) await(() -> file.length() > 0);
        assertTrue("backup file written", file.length() > 0);

        SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("reminder.db").getPath(), null, 0);
        db.execSQL("DELETE FROM reminder WHERE uuid = ?", new Object[] {reminder.getUuid()});
        db.close();

        Intent restore = new Intent().putExtra("SAVE_PATH", dir.getPath()).putExtra("SESSION_KEY", "key-1");
        Robolectric.buildService(RestoreService.class, restore).create().startCommand(0, 1);
        for (int i = 0; i < 10 && itemStatus(app, reminder.getUuid()) < 0; i++) await(() -> itemStatus(app, reminder.getUuid()) >= 0);
        db = SQLiteDatabase.openDatabase(app.getDatabasePath("reminder.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        try (Cursor c = db.rawQuery("SELECT search_title FROM reminder WHERE uuid = ?", new String[] {reminder.getUuid()})) {
            assertTrue("restored reminder row", c.moveToFirst());
            assertEquals("", c.getString(0));
        } finally {
            db.close();
        }
    }

    @Test
    public void aBackupRemovesItsStagingFolderThoughAnEmptyFolderWasLeftInIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Reminder reminder = new Reminder();
        reminder.setTitle("Water the plants");
        ((ReminderRepository) RepositoryProvider.getReminderRepository(app)).addReminder(app, reminder, null, null);
        await(() -> itemStatus(app, reminder.getUuid()) >= 0);

        // An empty folder left in the backup's staging folder
        File tmp = new File(app.getDataDir(), "tmp");
        assertTrue(new File(tmp, "leftover").mkdirs());

        File dir = new File(app.getCacheDir(), "smartswitch");
        Intent backup = new Intent().putExtra("SAVE_PATH", dir.getPath()).putExtra("SESSION_KEY", "key-1");
        Robolectric.buildService(BackupService.class, backup).create().startCommand(0, 1);
        File file = new File(dir, "reminder_backup_encrypted.bk");
        for (int i = 0; i < 10 && file.length() == 0; i++) await(() -> file.length() > 0);
        assertTrue("backup file written", file.length() > 0);
        for (int i = 0; i < 10 && tmp.exists(); i++) await(() -> !tmp.exists());
        assertFalse("staging folder removed after the backup", tmp.exists());
    }
}
