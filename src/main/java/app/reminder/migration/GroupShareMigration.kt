/*
 * Adds group-share storage in one step. It creates the group_share table linked to reminders and
 * indexes it by reminder_uuid. It then adds three group-share columns to the reminder table.
 */
package app.reminder.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class GroupShareMigration(
        startVersion: Int,
        endVersion: Int
) : Migration(startVersion, endVersion) {

    override fun migrate(db: SupportSQLiteDatabase) {
        // Each row points at reminder.uuid with ON DELETE CASCADE, so deleting a reminder also
        // removes its share rows whenever foreign keys are enforced. The two server time columns
        // are NOT NULL and have no default.
        db.execSQL("CREATE TABLE IF NOT EXISTS `group_share` (" +
                "`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                "`shared_item_id` TEXT, " +
                "`reminder_uuid` TEXT, " +
                "`creator_account` TEXT, " +
                "`creator_name` TEXT, " +
                "`modifier_account` TEXT, " +
                "`modifier_name` TEXT, " +
                "`server_created_time` INTEGER NOT NULL, " +
                "`server_modified_time` INTEGER NOT NULL, " +
                "FOREIGN KEY(`reminder_uuid`) " +
                "REFERENCES `reminder`(`uuid`) " +
                "ON UPDATE NO ACTION ON DELETE CASCADE )"
        )

        // This is a plain CREATE INDEX, unlike the IF NOT EXISTS on the table, so it fails if the
        // index already exists.
        db.execSQL("CREATE INDEX `index_group_share_reminder_uuid` " +
                "ON `group_share` (`reminder_uuid`)"
        )

        db.execSQL(
                "ALTER TABLE reminder ADD group_id TEXT;"
        )
        // The NOT NULL flag columns need DEFAULT 0 so that ALTER TABLE can fill the rows that
        // already exist.
        db.execSQL(
                "ALTER TABLE reminder ADD is_dirty_for_group_share INTEGER NOT NULL DEFAULT 0;"
        )
        db.execSQL(
                "ALTER TABLE reminder ADD is_deleted_for_group_share INTEGER NOT NULL DEFAULT 0;"
        )
    }
}
