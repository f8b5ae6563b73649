/*
 * A Room callback that fills a new database with defaults, and on every open runs one-time moves
 * of preference data plus a data fix. Each move copies a value into the common preferences file
 * and then deletes the old file. Each run is guarded by a sentinel, so it happens once.
 */
package app.reminder.migration

import androidx.sqlite.db.SupportSQLiteDatabase
import android.content.Context
import androidx.room.RoomDatabase
import app.log2.Logger2

/**
 * Preferences and preset setup migrations
 */
class PreferencesMigration(private val context: Context) : RoomDatabase.Callback() {

    /**
     * 데이터베이스가 처음 생성된 후 1회 실행되는 곳
     * @param db The new database.
     */
    override fun onCreate(db: SupportSQLiteDatabase) {
        // Only a freshly created database reaches this point. Databases that were upgraded get
        // their defaults from the migrations instead.
        ReminderDatabaseProvider.insertDefaultSpaceCategory(db)
        ReminderDatabaseProvider.insertDefaultConditionTimePreset(db)
    }

    /**
     * 모든 마이그레이션이 적용되고 난후 데이터베이스가 열리기 직전에 실행
     * @param db The database.
     */
    override fun onOpen(db: SupportSQLiteDatabase) {
        Logger2.logDebug("ReminderDatabaseProvider", "migrateSharedPreferences")

        val commonPrefs = context.getSharedPreferences("common", Context.MODE_PRIVATE)
        val appIconStatusPrefs = context.getSharedPreferences("app_icon_status", Context.MODE_PRIVATE)
        // A value of -1 means no value was ever stored, so nothing is copied. Deleting the old
        // file afterwards means later opens also read -1 and skip this block.
        val appIconStatus = appIconStatusPrefs.getInt("app_icon_status", -1)
        if (appIconStatus != -1) {
            commonPrefs.edit().putInt("app_icon_status", appIconStatus).apply()
            context.deleteSharedPreferences("app_icon_status")
        }
        val sortbyPrefs = context.getSharedPreferences("sortby", Context.MODE_PRIVATE)
        val sortType = sortbyPrefs.getInt("sort_type", -1)
        // The value moves from key sort_type into key sortingType in common. For example, a stored
        // 2 becomes sortingType = 2 and the sortby file is removed.
        if (sortType != -1) {
            commonPrefs.edit().putInt("sortingType", sortType).apply()
            context.deleteSharedPreferences("sortby")
        }

        // Migration For Multi-Day Events
        val dbMigrationPrefs = context.getSharedPreferences("db_migration", Context.MODE_PRIVATE)
        // The multi_day flag stays false until the fix below has run, so every open retries the
        // fix until then.
        if (!dbMigrationPrefs.getBoolean("multi_day", false)) {
            Logger2.logInfo("ReminderDatabaseProvider", "migrateDbWithoutVersionUp multi-day")
            // Reminders with event_type 7 and no joined alarm_event row become 999. Updated rows
            // no longer match event_type 7, so running this again changes nothing.
            db.execSQL(
                "UPDATE reminder SET event_type = 999 " +
                    "WHERE uuid IN(SELECT reminder.uuid FROM reminder " +
                    "LEFT JOIN alarm_event ON reminder.uuid = alarm_event.reminder_uuid " +
                    "WHERE reminder.event_type = 7 AND (alarm_event.reminder_uuid IS NULL OR alarm_event.reminder_uuid = \"\"))"
            )
            // apply() writes to disk asynchronously. If the process dies first, the update reruns
            // on the next open, which the guard above shows is harmless.
            dbMigrationPrefs.edit().putBoolean("multi_day", true).apply()
        }
    }
}
