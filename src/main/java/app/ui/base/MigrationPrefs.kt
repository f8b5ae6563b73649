package app.ui.base

import android.content.Context

/**
 * Flags and counters kept in named shared preferences files: the migration bookkeeping in
 * "migration_info" (done flags, retry counts) and the settings flags of the app's and the
 * calendar's preference files.
 */
object MigrationPrefs {
    private const val MIGRATION_INFO = "migration_info"

    @JvmStatic
    fun getBoolean(context: Context, prefsName: String, key: String, defaultValue: Boolean): Boolean =
        context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getBoolean(key, defaultValue)

    @JvmStatic
    fun getBooleanPref(context: Context, prefsName: String, key: String, defaultValue: Boolean): Boolean =
        getBoolean(context, prefsName, key, defaultValue)

    @JvmStatic
    fun putBoolean(context: Context, prefsName: String, key: String, value: Boolean) {
        context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply()
    }

    @JvmStatic
    fun saveBoolean(context: Context, prefsName: String, key: String, value: Boolean) {
        putBoolean(context, prefsName, key, value)
    }

    @JvmStatic
    fun getInt(context: Context, prefsName: String, key: String, defaultValue: Int): Int =
        context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getInt(key, defaultValue)

    /** A migration retry count, into "migration_info" (where getInt reads it back). */
    @JvmStatic
    fun putInt(value: Int, key: String, context: Context) {
        context.getSharedPreferences(MIGRATION_INFO, Context.MODE_PRIVATE).edit().putInt(key, value).apply()
    }
}
