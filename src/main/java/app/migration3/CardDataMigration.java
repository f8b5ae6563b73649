/*
 * Room migration step that replaces card_data with a newly declared eight-column copy, keeping
 * every row and its _id; the copy links reminder_uuid to reminder.uuid with ON DELETE CASCADE.
 */
package app.migration3;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/** card_data rebuilt through a temporary table; its reminder_uuid index is recreated. */
public final class CardDataMigration extends Migration {
    public CardDataMigration(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public void migrate(SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `card_data_temp` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `reminder_uuid` TEXT NOT NULL, `app_card_type` INTEGER NOT NULL, `data1` TEXT, `data2` TEXT, `data3` TEXT, `data4` TEXT, `data5` TEXT, FOREIGN KEY(`reminder_uuid`) REFERENCES `reminder`(`uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // INSERT without a column list fills by position, so the SELECT must name the eight
        // columns in the CREATE order; the copy has to finish before the drop below.
        db.execSQL("INSERT INTO `card_data_temp` SELECT `_id`, `reminder_uuid`, `app_card_type`, `data1`, `data2`, `data3`, `data4`, `data5` FROM `card_data`");
        db.execSQL("DROP TABLE IF EXISTS `card_data`");
        db.execSQL("ALTER TABLE `card_data_temp` RENAME TO `card_data`");
        // Dropping the old table removed its index, so it is built again here.
        db.execSQL("CREATE  INDEX `index_card_data_reminder_uuid` ON `card_data` (`reminder_uuid`)");
    }
}
