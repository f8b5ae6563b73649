package app.reminder.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.log2.Logger2

/**
 * Database Migration from version 15 to 16
 */
@Suppress("ClassName")
class Migration15To16(
        startVersion: Int,
        endVersion: Int
) : Migration(startVersion, endVersion) {

    /**
     * migrate default contidion time preset (V15 -> V16)
     * DROP TABLE IF EXISTS `condition_preset`
     * CREATE TABLE IF NOT EXISTS `condition_preset` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `preset_type` INTEGER, `order_index` INTEGER NOT NULL, `time` TEXT, `transition_type` INTEGER NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `address` TEXT, `locality` TEXT, `place_of_interest` TEXT, `during_option_start_time` INTEGER NOT NULL, `during_option_end_time` INTEGER NOT NULL, `radius` REAL NOT NULL, `place_key` TEXT, `place_category` INTEGER NOT NULL, `checked` INTEGER NOT NULL)
     * CREATE INDEX `index_condition_preset_order_index` ON `condition_preset` (`order_index`)
     */
    override fun migrate(db: SupportSQLiteDatabase) {
        // Dropping the table discards any presets the user had. The table is then recreated and
        // refilled with the defaults.
        Logger2.logWarn("ReminderDatabaseProvider", "upgradeDB15to16")
        db.execSQL("DROP TABLE IF EXISTS `condition_preset`")
        db.execSQL("CREATE TABLE IF NOT EXISTS `condition_preset` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `preset_type` INTEGER, `order_index` INTEGER NOT NULL, `time` TEXT, `transition_type` INTEGER NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `address` TEXT, `locality` TEXT, `place_of_interest` TEXT, `during_option_start_time` INTEGER NOT NULL, `during_option_end_time` INTEGER NOT NULL, `radius` REAL NOT NULL, `place_key` TEXT, `place_category` INTEGER NOT NULL, `checked` INTEGER NOT NULL)")
        // This has no IF NOT EXISTS. It is safe only because the drop above also removed the
        // index.
        db.execSQL("CREATE INDEX `index_condition_preset_order_index` ON `condition_preset` (`order_index`)")
        // Defaults are inserted after the index exists, into a table that is known to be empty.
        ReminderMigrationUtils.insertDefaultConditionPresets(db)
    }
}
