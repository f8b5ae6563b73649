/*
 * Resets the app's data when certain system broadcasts arrive. A soft-reset action clears four
 * shared-preference files and restores the condition time presets. A demo-reset action is acted on
 * only when the secure setting shopdemo is 1. It clears the same preferences, cancels
 * notifications and empties every database table, then reinserts defaults and tells observers and
 * caches. Both paths reach the Room database through the repository's local data source context
 * and an entry-point lookup.
 */
package com.samsung.android.app.reminder.ui.settings.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.provider.Settings
import androidx.room.util.performBlocking
import app.reminder.dispatch2.ReminderComponent
import app.space.sync.ReminderLocalDataSource
import app.reminder.migration.ReminderDatabaseProvider
import app.reminder.entry.ReminderEntryPoint
import locator.EntryPointLocator
import app.reminder.util.NetworkUtils
import reminder.data.ReminderProvider
import app.model.CacheHolder
import repository.ReminderRepository
import app.log2.Logger2
import com.samsung.android.app.reminder.base.utils.NotificationUtils
import com.samsung.android.app.reminder.data.nowbrief.DailyReviewCard
import com.samsung.android.app.reminder.room.dao.ConditionPresetDao
import com.samsung.android.app.reminder.room.dao.DeleteConditionPresetsAction
import com.samsung.android.app.reminder.ui.repository.RepositoryHolder

class ResetSettingsReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        if (intent == null) {
            Logger2.logWarn(TAG, "Received intent is null")
            return
        }
        Logger2.logWarn(TAG, "onReceive: action ${intent.action} $intent")
        // A null action matches neither branch, so the broadcast is only logged.
        if ("com.samsung.intent.action.SETTINGS_SOFT_RESET" == intent.action) {
            clearPreferences(context, "ringtone_picker_settings")
            clearPreferences(context, "common")
            clearPreferences(context, "com.samsung.android.app.reminder_preferences")
            // The calendar file is cleared directly instead of through clearPreferences, so it
            // gets no debug log line.
            context.getSharedPreferences("com.android.calendar_preferences", Context.MODE_PRIVATE)
                    .edit().clear().apply()
            val reminderDataSource = (RepositoryHolder.INSTANCE.getReminderRepository() as ReminderRepository)
                    .dataSource as ReminderLocalDataSource
            Logger2.logWarn("ReminderLocalDataSource", "resetPresetData")
            val database = (EntryPointLocator.get(reminderDataSource.context, ReminderEntryPoint::class.java)
                    as ReminderComponent).getReminderDatabase()
            // Blocks the receiver's thread until DeleteConditionPresetsAction has run against the
            // DAO's database.
            performBlocking((database.conditionPresetDao() as ConditionPresetDao).database, false, true,
                    DeleteConditionPresetsAction())
            // Reinserts the default time preset right after the deletion, so the preset table is
            // not left empty.
            ReminderDatabaseProvider.insertDefaultConditionTimePreset(database.openHelper.writableDatabase)
        } else if (Settings.Secure.getInt(context.contentResolver, "shopdemo", 0) == 1 &&
                "com.samsung.sea.rm.DEMO_RESET_STARTED" == intent.action) {
            // Reached only when the secure setting shopdemo reads 1, where an absent setting
            // counts as 0. On any other device this action is ignored.
            clearPreferences(context, "ringtone_picker_settings")
            clearPreferences(context, "common")
            clearPreferences(context, "com.samsung.android.app.reminder_preferences")
            context.getSharedPreferences("com.android.calendar_preferences", Context.MODE_PRIVATE)
                    .edit().clear().apply()
            // Notifications are cancelled before the tables are emptied.
            NotificationUtils.cancelNotificationsByUuid(context, NotificationUtils.getNotificationUuids(context))
            val reminderDataSource = (RepositoryHolder.INSTANCE.getReminderRepository() as ReminderRepository)
                    .dataSource as ReminderLocalDataSource
            Logger2.logWarn("ReminderLocalDataSource", "clearDatabase")
            val database = (EntryPointLocator.get(reminderDataSource.context, ReminderEntryPoint::class.java)
                    as ReminderComponent).getReminderDatabase()
            // Removes all rows but does not reset AUTOINCREMENT counters. The next statement
            // deletes the sqlite_sequence rows, so new ids start again from 1.
            database.clearAllTables()
            val writableDb = database.openHelper.writableDatabase
            writableDb.execSQL("DELETE from `sqlite_sequence`")
            // Defaults are written through the same writable handle after the wipe, so the app
            // restarts with one default space category and time preset.
            ReminderDatabaseProvider.insertDefaultSpaceCategory(writableDb)
            ReminderDatabaseProvider.insertDefaultConditionTimePreset(writableDb)
            val notifyDeleteUri = ReminderProvider.deleteUri
            // Notifies observers of the delete URI, then marks cached data dirty and clears the
            // daily review card, so no stale in-memory data survives the wipe.
            NetworkUtils.notifyChange(reminderDataSource.contentResolver, notifyDeleteUri)
            CacheHolder.cacheManager.setAllDirty()
            DailyReviewCard.clear()
        }
    }

    companion object {
        private const val TAG = "ResetSettingsReceiver"

        @JvmStatic
        fun clearPreferences(context: Context, prefName: String) {
            Logger2.logDebug(TAG, "clearPreference = $prefName")
            context.getSharedPreferences(prefName, Context.MODE_PRIVATE).edit().clear().apply()
        }
    }
}
