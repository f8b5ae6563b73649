/*
 * Upgrades the schema from 32 to 33 and then decides whether cloud re-sync flags must be set. It
 * adds notify_type to each event table and its trash table, and remaps four event_type values. It
 * adds contentsTypeV2 and extra_info to contents and its trash table, then rebuilds two views so
 * they expose the new columns. Finally it counts records through CloudMigrationUtils and a
 * contents query, and writes sync_sc_db_33 and sync_ms_db_33 into MigrationPrefs. The flags are
 * written only while the weakly held context is still alive.
 */
package app.reminder.migration

import androidx.sqlite.db.SupportSQLiteDatabase
import app.migration2.CloudMigrationUtils
import app.log2.Logger2
import app.ui.base.MigrationPrefs

/**
 * Database Migration from version 32 to 33
 */
@Suppress("ClassName")
class Migration32To33(
    startVersion: Int,
    endVersion: Int
) : ContextAwareMigration(startVersion, endVersion) {

    override fun migrate(db: SupportSQLiteDatabase) {
        // The weak reference may already be cleared, so this can be null. The schema changes still
        // run, but no preference flag is written.
        val context = this.context.get()
        Logger2.logDebug("ReminderDatabaseProvider", "upgradeDB32to33")

        // alarm_event : notify_type
        with(db) {
            // Each live table and its trash table get the same column with DEFAULT 0, so existing
            // rows read 0 and the pairs keep matching columns.
            execSQL("ALTER TABLE alarm_event ADD notify_type INTEGER NOT NULL DEFAULT 0;")
            execSQL("ALTER TABLE alarm_time_trash ADD notify_type INTEGER NOT NULL DEFAULT 0;")
            execSQL("ALTER TABLE location_event ADD notify_type INTEGER NOT NULL DEFAULT 0;")
            execSQL("ALTER TABLE alarm_place_trash ADD notify_type INTEGER NOT NULL DEFAULT 0;")
            execSQL("ALTER TABLE occasion_event ADD notify_type INTEGER NOT NULL DEFAULT 0;")
            execSQL("ALTER TABLE alarm_occasion_trash ADD notify_type INTEGER NOT NULL DEFAULT 0;")
            execSQL("ALTER TABLE dates ADD notify_type INTEGER NOT NULL DEFAULT 0;")
            execSQL("ALTER TABLE dates_trash ADD notify_type INTEGER NOT NULL DEFAULT 0;")
            // Event types 8, 9, 10 and 11 all become 999. Rows that already hold 999 are left
            // unchanged, so repeating these updates has no further effect.
            execSQL("UPDATE reminder SET event_type = 999 WHERE event_type = 8")
            execSQL("UPDATE reminder SET event_type = 999 WHERE event_type = 9")
            execSQL("UPDATE reminder SET event_type = 999 WHERE event_type = 10")
            execSQL("UPDATE reminder SET event_type = 999 WHERE event_type = 11")

            // These columns must be added before the copy step below, which writes into
            // contentsTypeV2.
            execSQL("ALTER TABLE contents ADD contentsTypeV2 INTEGER NOT NULL DEFAULT 0;")
            execSQL("ALTER TABLE contents ADD extra_info TEXT;")
            execSQL("ALTER TABLE contents_trash ADD contentsTypeV2 INTEGER NOT NULL DEFAULT 0;")
            execSQL("ALTER TABLE contents_trash ADD extra_info TEXT;")

            // This seeds the new column from the old one for every row. For example, a row with
            // contentsType 4 gets contentsTypeV2 4 instead of the default 0.
            execSQL("UPDATE contents SET contentsTypeV2 = contentsType")
            execSQL("UPDATE contents_trash SET contentsTypeV2 = contentsType")

            execSQL("DROP VIEW IF EXISTS `ContentsForList`")
            // The view is dropped and recreated so that it lists contentsTypeV2 and extra_info.
            // Text is cut to 500 characters, so a 700-character note shows only its first 500.
            execSQL("CREATE VIEW `ContentsForList` AS SELECT contentsType, contentsTypeV2, SUBSTR(text, 1, 500) AS text, isChecked, graph_uuid, is_deleted_for_graph, is_graph_synced, is_dirty_for_graph, extra_info, _id, reminder_uuid FROM contents")

            execSQL("DROP VIEW IF EXISTS `view_reminder_time`")
            // For each reminder, the contents subquery keeps rows of type 1 or 4 and groups them
            // by reminder. With MAX, SQLite takes the bare columns from the type-4 row when both
            // types exist. The title is the first 100 characters, so a 250-character text is cut
            // to 100. Every row carries the LOCAL_SPACE color; if that space_category row is
            // missing, the cross join returns no rows at all. Rows flagged deleted for gear,
            // cloud, graph or group share are left out.
            execSQL("CREATE VIEW `view_reminder_time` AS SELECT reminder._id, uuid, time_created, last_modified_time, completed_time, favorite, item_status, space_category.category_color AS item_color, reminder.space_id,  group_type,  substr(contents.text, 1, (case when length(contents.text) > 100 then 100 else length(contents.text) end)) AS title, remind_time, alarm_event.rrule, start_time, end_time, all_day, default_info.color, visible," +
                    " reminder.is_deleted_for_gear, reminder.is_deleted_for_cloud, " +
                    "reminder.is_deleted_for_group_share, reminder.is_deleted_for_graph " +
                    "FROM reminder LEFT JOIN (SELECT *, MAX(contentsType) FROM (SELECT * FROM contents WHERE (contentsType = 1 OR contentsType = 4)) group by reminder_uuid) as contents ON reminder.uuid = contents.reminder_uuid LEFT JOIN alarm_event ON reminder.uuid = alarm_event.reminder_uuid LEFT JOIN dates ON reminder.uuid = dates.reminder_uuid LEFT JOIN space_category ON reminder.space_id = space_category.space_id" +
                    " CROSS JOIN (SELECT color FROM space_category WHERE space_id = 'LOCAL_SPACE') AS default_info WHERE reminder.is_deleted_for_cloud = 0 AND reminder.is_deleted_for_gear = 0 AND reminder.is_deleted_for_graph = 0 AND reminder.is_deleted_for_group_share = 0")

            // SELECT check
            var countMigration = 0
            // The || chain stops at the first table whose count is above zero, so later tables are
            // not counted.
            val hasUpgradeRecords = (CloudMigrationUtils.countUpgradeRecords(db, "alarm_event", 0) > 0
                    || CloudMigrationUtils.countUpgradeRecords(db, "location_event", 0) > 0
                    || CloudMigrationUtils.countUpgradeRecords(db, "occasion_event", 0) > 0
                    || CloudMigrationUtils.countUpgradeRecords(db, "dates", 0) > 0)
            if (!hasUpgradeRecords) {
                // This fallback query runs only when no table reported upgrade records. It counts
                // distinct reminders that have type-2 contents, were modified after the fixed
                // cutoff, are not deleted, have group_type 0 and are cloud-synced.
                query("SELECT count(`reminder_uuid`) AS count FROM (SELECT `reminder_uuid`, `title` FROM `contents` LEFT JOIN `reminder` ON reminder.uuid = contents.reminder_uuid WHERE `contentsType` = 2 AND `last_modified_time` > 1741597200000 AND  is_deleted_for_cloud = 0 AND is_deleted_for_gear = 0 AND reminder.is_deleted_for_graph = 0 AND is_deleted_for_group_share = 0  AND group_type = 0 AND is_cloud_synced = 1 GROUP BY `reminder_uuid`)").use {
                    // The cursor's row count is checked before moveToFirst. countMigration stays 0
                    // if no row comes back.
                    if (it.count > 0) {
                        it.moveToFirst()
                        countMigration = it.getInt(it.getColumnIndexOrThrow("count"))
                    }
                }
                Logger2.logError("CloudMigrationUpdateUtils", "upgradeDB32to33 getSubTextCountMigration $countMigration")
            }

            // Either source of work is enough to set the flag. When hasUpgradeRecords is true the
            // fallback query is skipped, and countMigration stays 0.
            if (hasUpgradeRecords || countMigration > 0) {
                Logger2.logError("CloudMigrationUpdateUtils", "update32to33CloudMigration SC")
                if (context != null) {
                    MigrationPrefs.putBoolean(context, "migration_info", "sync_sc_db_33", true)
                }
            }

            // This check is separate from the one above and only looks at alarm_event, so both
            // flags can be set in the same run.
            if (CloudMigrationUtils.countUpgradeRecords(db, "alarm_event", 2) > 0) {
                Logger2.logError("CloudMigrationUpdateUtils", "update32to33CloudMigration MS")
                if (context != null) {
                    MigrationPrefs.putBoolean(context, "migration_info", "sync_ms_db_33", true)
                }
            }
        }
    }
}
