/*
 * Creates the `condition_preset` table and an index on its `order_index` column.
 */
package app.reminder.migration;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class Migration14To15 extends Migration {
    public Migration14To15(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public final void migrate(SupportSQLiteDatabase transaction) {
        // `preset_type` is the only integer column here that allows null. The text columns,
        // address through `place_key`, are nullable too, while every other column is NOT NULL with
        // no default, so each insert has to supply them.
        MigrationSqlUtils.executeSql(transaction, "db", "ReminderDatabaseProvider", "upgradeDB14to15",
                "CREATE TABLE IF NOT EXISTS `condition_preset`" +
                        " (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
                        " `preset_type` INTEGER, `order_index` INTEGER NOT NULL," +
                        " `time` INTEGER NOT NULL, `transition_type` INTEGER NOT NULL," +
                        " `latitude` REAL NOT NULL, `longitude` REAL NOT NULL," +
                        " `address` TEXT, `locality` TEXT, `place_of_interest` TEXT," +
                        " `during_option_start_time` INTEGER NOT NULL," +
                        " `during_option_end_time` INTEGER NOT NULL, `radius` REAL NOT NULL," +
                        " `place_key` TEXT," +
                        " `place_category` INTEGER NOT NULL, `checked` INTEGER NOT NULL)"
        );
        // The index is not unique, so two presets may share an `order_index`; it only speeds up
        // lookups and sorting by that column.
        transaction.execSQL(
                "CREATE  INDEX `index_condition_preset_order_index`" +
                        " ON " +
                        "`condition_preset` (`order_index`)"
        );
    }
}
