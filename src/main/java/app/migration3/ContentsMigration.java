/*
 * Room migration step that replaces contents with a newly declared five-column copy, keeping every
 * row and its _id, with reminder_uuid tied to reminder.uuid by ON DELETE CASCADE.
 */
package app.migration3;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/** contents rebuilt through a temporary table; its reminder_uuid index is recreated. */
public final class ContentsMigration extends Migration {
    public ContentsMigration(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public void migrate(SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `contents_temp` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `reminder_uuid` TEXT NOT NULL, `contentsType` INTEGER NOT NULL, `text` TEXT, `isChecked` INTEGER NOT NULL, FOREIGN KEY(`reminder_uuid`) REFERENCES `reminder`(`uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Positional insert: the SELECT order must match the CREATE order, and a NULL in isChecked
        // or contentsType fails the NOT NULL checks and stops the step before the drop.
        db.execSQL("INSERT INTO `contents_temp` SELECT `_id`, `reminder_uuid`, `contentsType`, `text`, `isChecked` FROM `contents`");
        db.execSQL("DROP TABLE IF EXISTS `contents`");
        db.execSQL("ALTER TABLE `contents_temp` RENAME TO `contents`");
        db.execSQL("CREATE  INDEX `index_contents_reminder_uuid` ON `contents` (`reminder_uuid`)");
    }
}
