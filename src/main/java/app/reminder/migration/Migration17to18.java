/*
 * Room migration from schema 17 to 18 that adds the sync_dirty_field table and seeds it from the
 * existing reminder rows. migrate first creates the table and its reminder_uuid index. It then
 * runs six uuid queries over reminder, two for each group_type value 0, 1 and 2, and each query
 * picks rows by the dirty flag that belongs to that group type. Every uuid becomes an item through
 * ReminderMigrationUtils.createDirtyField, with true where the flag is 1 and false where it is 0.
 * All items go into one list, which is handed to a DirtyFieldClearer over the same database after
 * every cursor is closed.
 */
package app.reminder.migration;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import android.database.Cursor;


import java.util.ArrayList;
import java.util.HashMap;

public final class Migration17to18 extends Migration {
    /**
     * Passes the start and end schema versions to Room's Migration, which uses them to pick this
     * step during an upgrade.
     */
    public Migration17to18(int i, int j) {
        super(i, j);
    }

    @Override
    public final void migrate(SupportSQLiteDatabase reminderWriter) {
        // Each row links to a reminder by uuid, and ON DELETE CASCADE removes a reminder's rows
        // when that reminder is deleted while foreign keys are enforced. All eight flag columns
        // are NOT NULL with no default, so every insert must supply each of them.
        MigrationSqlUtils.executeSql(reminderWriter, "db", "ReminderDatabaseProvider", "upgradeDB17to18",
                "CREATE TABLE IF NOT EXISTS `sync_dirty_field` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `reminder_uuid` TEXT NOT NULL, `item_status` INTEGER NOT NULL, `item_color` INTEGER NOT NULL, `alarm` INTEGER NOT NULL, `contents_title` INTEGER NOT NULL, `contents_text` INTEGER NOT NULL, `web_card` INTEGER NOT NULL, `app_card` INTEGER NOT NULL, `attached_file` INTEGER NOT NULL, FOREIGN KEY(`reminder_uuid`) REFERENCES `reminder`(`uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // This has no IF NOT EXISTS, so it throws if the index is already present, and it must
        // come after the table statement.
        reminderWriter.execSQL("CREATE INDEX `index_sync_dirty_field_reminder_uuid` ON `sync_dirty_field` (`reminder_uuid`)");
        HashMap fieldMap = ReminderMigrationUtils.uuidByReminderId;
        ArrayList arrayList = new ArrayList<>();
        // A group_type 0 row is judged by is_dirty_for_cloud; a row whose flag is NULL or anything
        // other than 0 or 1 matches neither this query nor the next.
        Cursor cursorQuery = reminderWriter.query("SELECT uuid FROM reminder WHERE group_type = 0 AND is_dirty_for_cloud = 1");
        try {
            if (cursorQuery.getCount() != 0) {
                while (cursorQuery.moveToNext()) {
                    arrayList.add(ReminderMigrationUtils.createDirtyField(cursorQuery.getString(cursorQuery.getColumnIndexOrThrow("uuid")), true));
                }
            }
        } catch (Throwable th9) {
            // On failure the cursor is closed, any failure of close is attached as suppressed, and
            // the original error is rethrown, as try-with-resources would do.
            try {
                cursorQuery.close();
            } catch (Throwable th10) {
                th9.addSuppressed(th10);
            }
            throw th9;
        }
        cursorQuery.close();
        Cursor cursorQuery2 = reminderWriter.query("SELECT uuid FROM reminder WHERE group_type = 0 AND is_dirty_for_cloud = 0");
        try {
            if (cursorQuery2.getCount() != 0) {
                while (cursorQuery2.moveToNext()) {
                    arrayList.add(ReminderMigrationUtils.createDirtyField(cursorQuery2.getString(cursorQuery2.getColumnIndexOrThrow("uuid")), false));
                }
            }
        } catch (Throwable th7) {
            try {
                cursorQuery2.close();
            } catch (Throwable th8) {
                th7.addSuppressed(th8);
            }
            throw th7;
        }
        cursorQuery2.close();
        // group_type 1 uses is_dirty_for_group_share and group_type 2 below uses
        // is_dirty_for_graph; reminders with any other group_type get no item.
        Cursor cursorQuery3 = reminderWriter.query("SELECT uuid FROM reminder WHERE group_type = 1 AND is_dirty_for_group_share = 1");
        try {
            if (cursorQuery3.getCount() != 0) {
                while (cursorQuery3.moveToNext()) {
                    arrayList.add(ReminderMigrationUtils.createDirtyField(cursorQuery3.getString(cursorQuery3.getColumnIndexOrThrow("uuid")), true));
                }
            }
        } catch (Throwable th5) {
            try {
                cursorQuery3.close();
            } catch (Throwable th6) {
                th5.addSuppressed(th6);
            }
            throw th5;
        }
        cursorQuery3.close();
        Cursor cursorQuery4 = reminderWriter.query("SELECT uuid FROM reminder WHERE group_type = 1 AND is_dirty_for_group_share = 0");
        try {
            if (cursorQuery4.getCount() != 0) {
                while (cursorQuery4.moveToNext()) {
                    arrayList.add(ReminderMigrationUtils.createDirtyField(cursorQuery4.getString(cursorQuery4.getColumnIndexOrThrow("uuid")), false));
                }
            }
        } catch (Throwable th3) {
            try {
                cursorQuery4.close();
            } catch (Throwable th4) {
                th3.addSuppressed(th4);
            }
            throw th3;
        }
        cursorQuery4.close();
        Cursor cursorQuery5 = reminderWriter.query("SELECT uuid FROM reminder WHERE group_type = 2 AND is_dirty_for_graph = 1");
        try {
            if (cursorQuery5.getCount() != 0) {
                while (cursorQuery5.moveToNext()) {
                    arrayList.add(ReminderMigrationUtils.createDirtyField(cursorQuery5.getString(cursorQuery5.getColumnIndexOrThrow("uuid")), true));
                }
            }
        } catch (Throwable th) {
            try {
                cursorQuery5.close();
            } catch (Throwable th2) {
                th.addSuppressed(th2);
            }
            throw th;
        }
        cursorQuery5.close();
        Cursor cursorQuery6 = reminderWriter.query("SELECT uuid FROM reminder WHERE group_type = 2 AND is_dirty_for_graph = 0");
        try {
            if (cursorQuery6.getCount() != 0) {
                while (cursorQuery6.moveToNext()) {
                    arrayList.add(ReminderMigrationUtils.createDirtyField(cursorQuery6.getString(cursorQuery6.getColumnIndexOrThrow("uuid")), false));
                }
            }
        } catch (Throwable th11) {
            try {
                cursorQuery6.close();
            } catch (Throwable th12) {
                th11.addSuppressed(th12);
            }
            throw th11;
        }
        cursorQuery6.close();
        // Items reach the DirtyFieldClearer in query order: cloud-dirty uuids, then cloud-clean,
        // then group-share dirty, and so on through graph-clean.
        arrayList.forEach(new DirtyFieldClearer(reminderWriter));
    }
}
