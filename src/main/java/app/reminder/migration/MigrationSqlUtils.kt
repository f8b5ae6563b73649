package app.reminder.migration

import androidx.sqlite.db.SupportSQLiteDatabase
import app.log2.Logger2

/**
 * Helper functions for common migration patterns
 */
object MigrationSqlUtils {

    /**
     * Execute a single SQL statement with debug logging
     */
    @JvmStatic
    fun executeSql(db: SupportSQLiteDatabase, tag: String, message: String, sql: String) {
        // The message is logged before the statement runs, so it appears even if execSQL throws.
        Logger2.logDebug(tag, message)
        db.execSQL(sql)
    }

    /**
     * Same, for callers that also name the log category (e.g. "db"): the category leads the
     * logged message.
     */
    @JvmStatic
    fun executeSql(db: SupportSQLiteDatabase, category: String, tag: String, message: String, sql: String) {
        executeSql(db, tag, "[$category] $message", sql)
    }
}
