/*
 * Upgrades the reminder database from schema 22 to 23. It adds a favorite flag to reminder and
 * sync_dirty_field, and ordering, color and cloud-sync columns to space_category. It then turns
 * each preset item color used by reminders in LOCAL_SPACE into its own local category and moves
 * those reminders into it. Category order is handed to
 * ReminderDatabaseProvider.updateSpaceCategoryOrder, and MigrationPrefs flags record which syncs
 * are pending. The context is optional: without it, category names fall back to the space ids and
 * no flags are written.
 */
package app.reminder.migration

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import app.log2.AppLogger
import com.samsung.android.app.reminder.R
import app.ui.base.MigrationPrefs

class ReminderMigration22To23(
    startVersion: Int,
    endVersion: Int
) : ContextAwareMigration(startVersion, endVersion) {

    override fun migrate(db: SupportSQLiteDatabase) {
        // ctx may be null; every later use of it either falls back or is skipped, so the schema
        // changes run either way.
        val ctx = context.get()
        AppLogger.logDebug("ReminderDatabaseProvider", "upgradeDB22to23")
        
        // 기능: 리마인더 즐겨찾기 기능 추가
        db.execSQL("ALTER TABLE reminder ADD favorite INTEGER NOT NULL DEFAULT 0;")

        //COLOR_CATEGORY 기능 추가에 의한 DB sync 추가
        db.execSQL("ALTER TABLE space_category ADD mod_timestamp INTEGER NOT NULL DEFAULT 0;")
        db.execSQL("ALTER TABLE space_category ADD order_index INTEGER NOT NULL DEFAULT 0;")
        db.execSQL("ALTER TABLE space_category ADD category_color INTEGER NOT NULL DEFAULT 0;")
        db.execSQL("ALTER TABLE space_category ADD is_deleted_for_cloud INTEGER NOT NULL DEFAULT 0;")
        db.execSQL("ALTER TABLE space_category ADD is_cloud_synced INTEGER NOT NULL DEFAULT 0;")
        
        db.execSQL("ALTER TABLE space_category ADD is_dirty_for_cloud INTEGER NOT NULL DEFAULT 0;")

        // Next order_index for an inserted category; it only advances when a category is actually
        // created, so the indexes stay consecutive from 1.
        var orderIndex = 1



        // The three arrays are parallel: position i gives the preset key, the name resource and
        // the space id of the same category.
        val defaultColorPresetKeys: IntArray = intArrayOf(1, 6, 3, 4, 2, 7, 5)
        val defaultColorNames = intArrayOf(
            R.string.space_category_red_name,
            R.string.space_category_orange_name,
            R.string.space_category_yellow_name,
            R.string.space_category_green_name,
            R.string.space_category_blue_name,
            R.string.space_category_turquoise_name,
            R.string.space_category_purple_name
        )
        val defaultLocalSpaceIds = arrayOf(
            "RED_LOCAL_SPACE",
            "ORANGE_LOCAL_SPACE",
            "YELLOW_LOCAL_SPACE",
            "GREEN_LOCAL_SPACE",
            "BLUE_LOCAL_SPACE",
            "TURQUOISE_LOCAL_SPACE",
            "PURPLE_LOCAL_SPACE"
        )

        defaultColorPresetKeys.forEachIndexed { colorIndex, presetKey ->
            val query = "SELECT count(item_color) FROM reminder WHERE item_color = $presetKey AND space_id = 'LOCAL_SPACE'"
            val countItemColorZero = db.query(query).use { cursor ->
                if (cursor.count > 0 && cursor.moveToFirst()) cursor.getInt(0) else 0
            }

            // A category is created only for colors that occur at least once. For example, if only
            // keys 6 and 2 match, ORANGE_LOCAL_SPACE gets order_index 1, BLUE_LOCAL_SPACE gets 2,
            // and createdCategoryCount ends as 2.
            if (countItemColorZero != 0) {
                val category_name = ctx?.getString(defaultColorNames[colorIndex]) ?: defaultLocalSpaceIds[colorIndex]
                val space_id = defaultLocalSpaceIds[colorIndex]

                val cv = ContentValues().apply {
                    put("space_id", space_id)
                    put("group_id", "LOCAL_GROUP")
                    put("type", 0)
                    put("name", category_name)
                    put("color", -9212680)
                    put("visible", 1)
                    put("contents_update_time", 0)
                    put("is_owned_by_me", 1)
                    put("membersCount", 0)
                    put("status", 1)
                    put("mod_timestamp", 100000000L)
                    put("order_index", orderIndex)
                    put("category_color", presetKey)
                    put("is_deleted_for_cloud", 0)
                    put("is_cloud_synced", 0)
                    put("is_dirty_for_cloud", 0)
                }
                db.insert("space_category", SQLiteDatabase.CONFLICT_NONE, cv)
                // Uses the same filter as the count query, so exactly the counted reminders move
                // from LOCAL_SPACE to the new space id. Because it runs after the insert, they
                // point at a category row that now exists.
                val query_link_space = "UPDATE reminder SET space_id = '${defaultLocalSpaceIds[colorIndex]}' WHERE item_color = $presetKey AND space_id = 'LOCAL_SPACE'"
                db.execSQL(query_link_space)

                orderIndex++

            }
        }

        val createdCategoryCount = orderIndex - 1
        // Called first for rows whose type is not 2 and then for type 2 rows, each set read
        // ordered by type.
        ReminderDatabaseProvider.updateSpaceCategoryOrder(db, "SELECT * FROM space_category WHERE type != 2 ORDER BY type ASC")
        ReminderDatabaseProvider.updateSpaceCategoryOrder(db, "SELECT * FROM space_category WHERE type = 2 ORDER BY type ASC")
        db.execSQL("ALTER TABLE sync_dirty_field ADD favorite INTEGER NOT NULL DEFAULT 0;")

        if (ctx!=null)
        {
            MigrationPrefs.putBoolean(ctx, "migration_info", "sync_sc_color_category_db_23",true,)
            MigrationPrefs.putBoolean(ctx, "migration_info", "sync_sc_space_id_favorite_reminder_db_23",true,)
            MigrationPrefs.putBoolean(ctx, "migration_info", "sync_todo_db_23",true,)
            MigrationPrefs.putBoolean(ctx, "migration_info", "sync_social_db_23",true, )


            // Set only when at least one category was inserted above.
            if (createdCategoryCount>0)
                MigrationPrefs.putBoolean(ctx, "migration_info", "color_category_created_db_23",true, )
        }


    }
}
