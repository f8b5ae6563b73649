/*
 * Upgrades the schema one step by adding icon_index and pin columns to the category tables and to
 * their reminder_trash copies, then seeding them. Categories with a low order_index are pinned,
 * and two default categories get fixed icon values. Two separate preference flags record whether
 * synced, non-dirty categories of type 0 or type 2 were modified after the cutoff timestamp.
 */
package app.reminder.migration

import androidx.sqlite.db.SupportSQLiteDatabase
import app.log2.Logger2
import app.ui.base.MigrationPrefs

public class MigrationDb29To30(startVersion: Int, endVersion: Int) : ContextAwareMigration(startVersion, endVersion) {

    override fun migrate(db: SupportSQLiteDatabase) {
        // May be null; only the preference writes depend on it.
        val context = this.context.get()
        Logger2.logDebug("ReminderDatabaseProvider", "upgradeDB29to30")

        db.execSQL("ALTER TABLE space_category ADD icon_index INTEGER NOT NULL DEFAULT 1;")
        db.execSQL("ALTER TABLE space_category_trash ADD icon_index INTEGER NOT NULL DEFAULT 1;")
        db.execSQL("ALTER TABLE reminder_trash ADD space_icon_index INTEGER NOT NULL DEFAULT 1;")

        db.execSQL("ALTER TABLE space_category ADD pin INTEGER NOT NULL DEFAULT 0;")
        db.execSQL("ALTER TABLE space_category_trash ADD pin INTEGER NOT NULL DEFAULT 0;")
        db.execSQL("ALTER TABLE reminder_trash ADD space_pin INTEGER NOT NULL DEFAULT 0;")

        // Pins categories whose order_index is below 5; every other category keeps the default pin
        // of 0.
        db.execSQL("UPDATE space_category SET pin = 1 WHERE order_index < 5;")

        // Every row not matched by these two updates keeps the default icon_index of 1.
        db.execSQL("UPDATE space_category SET icon_index = 0 WHERE type = 0 AND space_id = \"LOCAL_SPACE\";")
        db.execSQL("UPDATE space_category SET icon_index = 30 WHERE is_owned_by_me = 1 AND type = 2 AND extra_info = \"defaultList\";")

        // Only categories modified after this timestamp are flagged for icon sync
        val DEVICE_CATEGORY_CHANGE_DATECHECK = "1696896000000"

        // The cutoff string is inserted unquoted, so SQLite compares mod_timestamp against it as a
        // number. This type 0 query sets the sync_sc_category_icon_db_30 flag.
        db.query("SELECT count(space_category._id) as count FROM space_category WHERE mod_timestamp > $DEVICE_CATEGORY_CHANGE_DATECHECK AND type == 0 AND is_deleted_for_cloud = 0 AND is_cloud_synced = 1 AND is_dirty_for_cloud = 0;").use {
            if (it.count > 0) {
                it.moveToFirst()
                if (it.getInt(it.getColumnIndexOrThrow("count")) > 0 && context != null) {
                    MigrationPrefs.putBoolean(context, "migration_info", "sync_sc_category_icon_db_30", true)
                }
            }
        }

        // Same check for type 2, setting the separate sync_ms_category_icon_db_30 flag.
        db.query("SELECT count(space_category._id) as count FROM space_category WHERE mod_timestamp > $DEVICE_CATEGORY_CHANGE_DATECHECK AND type == 2 AND is_deleted_for_cloud = 0 AND is_cloud_synced = 1 AND is_dirty_for_cloud = 0;").use {
            if (it.count > 0) {
                it.moveToFirst()
                if (it.getInt(it.getColumnIndexOrThrow("count")) > 0 && context != null) {
                    MigrationPrefs.putBoolean(context, "migration_info", "sync_ms_category_icon_db_30", true)
                }
            }
        }
    }
}
