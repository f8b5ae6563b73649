/*
 * Upgrades schema 23 to 24 by adding a weight column to reminder and sync_dirty_field and seeding
 * it for existing reminders. It also records pending sync work in MigrationPrefs when a context is
 * available.
 */
package app.reminder.migration

import androidx.sqlite.db.SupportSQLiteDatabase
import app.log2.AppLogger
import app.ui.base.MigrationPrefs

class ReminderMigration23To24(
    startVersion: Int,
    endVersion: Int
) : ContextAwareMigration(startVersion, endVersion) {

    override fun migrate(db: SupportSQLiteDatabase) {
        val ctx = context.get()
        AppLogger.logDebug("ReminderDatabaseProvider", "upgradeDB23to24")
        //개별 display weight 동기화 기능을 위해서 추가
        db.execSQL("ALTER TABLE reminder ADD weight INTEGER NOT NULL DEFAULT 0;")
        db.execSQL("ALTER TABLE sync_dirty_field ADD weight INTEGER NOT NULL DEFAULT 0;")

        // Existing rows would otherwise keep the default 0; copying last_modified_time gives each
        // one a weight.
        db.execSQL("UPDATE reminder SET weight = last_modified_time;")

        // 그래프에 저장된 투두리스트가 있는지 확인해서 없으면 등록하지 않음.
        val query = "SELECT count(_id) as count from reminder where group_type = 2 AND is_deleted_for_graph = 0 AND is_graph_synced = 1 AND is_dirty_for_graph = 0"
        // sync_todo_db_24 is set only when at least one group_type 2 reminder is graph-synced, not
        // deleted and not dirty.
        db.query(query).use { cursor ->
             if (cursor.count > 0) {
                cursor.moveToFirst()
                val count_num = cursor.getInt(cursor.getColumnIndexOrThrow("count"))
                if (count_num > 0)
                {
                    if (ctx!=null)
                        MigrationPrefs.putBoolean(ctx, "migration_info", "sync_todo_db_24",true)
                }
            }
        }

        if (ctx!=null) MigrationPrefs.putBoolean(ctx, "migration_info", "sync_sc_weight_reminder_db_24",true)

    }
}
