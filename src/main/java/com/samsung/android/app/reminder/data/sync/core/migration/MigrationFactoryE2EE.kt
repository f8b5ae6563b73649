/*
 * Chooses which E2EE migrations to run for a ServerApi based on its tableName. The reminder table
 * gets candidates 23, 24, 29, 33 and 41 in that order, the category table gets 23 then 30, and any
 * other name yields an empty list. Every add helper applies the same gate, reading a boolean need
 * flag and an integer retry count from the migration_info preferences. A migration is added only
 * while its flag is set and fewer than three attempts have failed. At three or more the helper
 * clears the flag instead, so later runs skip it without checking the count. The category
 * executors update the count on failure and clear the flag when done.
 */
package com.samsung.android.app.reminder.data.sync.core.migration

import android.content.Context
import com.samsung.android.app.reminder.data.sync.core.ServerApi
import app.ui.base.MigrationPrefs

class MigrationFactoryE2EE {
    companion object {
        /**
         * Gates Reminder23MigrationE2EE on sync_sc_space_id_favorite_reminder_db_23 and its retry
         * count. An absent flag defaults to false and an absent count to 0, so with neither key
         * stored nothing is added.
         */
        private fun addReminder23Migration(context: Context, serverApi: ServerApi, migrationExecutors: MutableList<MigrationExecutorE2EE>) {
            val preferences = context.getSharedPreferences("migration_info", Context.MODE_PRIVATE)
            val needRemoveSpaceIdScMigration = MigrationPrefs.getBoolean(context, "migration_info",
                "sync_sc_space_id_favorite_reminder_db_23", false)
            val retryCount =  preferences.getInt("sync_sc_space_id_favorite_reminder_db_23_retry_count", 0)

            if (needRemoveSpaceIdScMigration) {
                // Example: a count of 2 adds the executor for another attempt, while a count of 3
                // adds nothing and clears the flag.
                if (retryCount < 3) {
                    migrationExecutors.add(Reminder23MigrationE2EE(serverApi))
                } else {
                    MigrationPrefs.putBoolean(context, "migration_info", "sync_sc_space_id_favorite_reminder_db_23", false)
                }
            }
        }

        /**
         * Gates Reminder24MigrationE2EE on sync_sc_weight_reminder_db_24 and its retry count, with
         * the same below-three rule.
         */
        private fun addReminder24Migration(context: Context, serverApi: ServerApi, migrationExecutors: MutableList<MigrationExecutorE2EE>) {
            val preferences = context.getSharedPreferences("migration_info", Context.MODE_PRIVATE)
            val needCloudSpacePinnedMigration = MigrationPrefs.getBoolean(context, "migration_info",
                "sync_sc_weight_reminder_db_24", false)
            val retryCount =  preferences.getInt("sync_sc_weight_reminder_db_24_retry_count", 0)

            if (needCloudSpacePinnedMigration) {
                if (retryCount < 3) {
                    migrationExecutors.add(Reminder24MigrationE2EE(serverApi))
                } else {
                    MigrationPrefs.putBoolean(context, "migration_info", "sync_sc_weight_reminder_db_24", false)
                }
            }
        }

        /**
         * Gates Reminder29MigrationE2EE on sync_sc_date_rrule_db_29. The flag is read through
         * MigrationPrefs, while the count is read directly from the migration_info
         * SharedPreferences.
         */
        private fun addReminder29Migration(context: Context, serverApi: ServerApi, migrationExecutors: MutableList<MigrationExecutorE2EE>) {
            val spDateLocal = context.getSharedPreferences("migration_info", Context.MODE_PRIVATE)
            val needCloudDateLocalMigration = MigrationPrefs.getBoolean(context, "migration_info",
                "sync_sc_date_rrule_db_29", false)
            val retryCount = spDateLocal.getInt("sync_sc_date_rrule_db_29_retry_count", 0)

            if (needCloudDateLocalMigration) {
                if (retryCount < 3) {
                    migrationExecutors.add(Reminder29MigrationE2EE(serverApi))
                } else {
                    MigrationPrefs.putBoolean(context, "migration_info", "sync_sc_date_rrule_db_29", false)
                }
            }
        }

        /**
         * Gates Reminder33Migration on sync_sc_db_33 and sync_sc_db_33_retry_count.
         */
        private fun addReminder33Migration(context: Context, serverApi: ServerApi, migrationExecutors: MutableList<MigrationExecutorE2EE>) {
            val spDateLocal = context.getSharedPreferences("migration_info", Context.MODE_PRIVATE)
            val need = MigrationPrefs.getBoolean(context, "migration_info",
                "sync_sc_db_33", false)
            val retryCount = spDateLocal.getInt("sync_sc_db_33_retry_count", 0)

            if (need) {
                if (retryCount < 3) {
                    migrationExecutors.add(Reminder33Migration(serverApi))
                } else {
                    MigrationPrefs.putBoolean(context, "migration_info", "sync_sc_db_33", false)
                }
            }
        }

        /**
         * Gates Reminder41Migration on sync_sc_db_41 and sync_sc_db_41_retry_count. Like the
         * others, it changes the flag only when the count has reached 3.
         */
        private fun addReminder41Migration(context: Context, serverApi: ServerApi, migrationExecutors: MutableList<MigrationExecutorE2EE>) {
            val spDateLocal = context.getSharedPreferences("migration_info", Context.MODE_PRIVATE)
            val need = MigrationPrefs.getBoolean(context, "migration_info",
                "sync_sc_db_41", false)
            val retryCount = spDateLocal.getInt("sync_sc_db_41_retry_count", 0)

            if (need) {
                if (retryCount < 3) {
                    migrationExecutors.add(Reminder41Migration(serverApi))
                } else {
                    MigrationPrefs.putBoolean(context, "migration_info", "sync_sc_db_41", false)
                }
            }
        }

        /**
         * Gates Category23MigrationE2EE. The key names match the ones that executor increments and
         * clears, so its failures push this check toward the cutoff.
         */
        private fun category23Migration(context: Context, serverApi: ServerApi, migrationExecutors: MutableList<MigrationExecutorE2EE>) {
            val preferences = context.getSharedPreferences("migration_info", Context.MODE_PRIVATE)
            val needRemoveSpaceIdScMigration = MigrationPrefs.getBoolean(context, "migration_info",
                "sync_sc_color_category_db_23", false)
            val retryCount =  preferences.getInt("sync_sc_color_category_db_23_retry_count", 0)

            if (needRemoveSpaceIdScMigration) {
                if (retryCount < 3) {
                    migrationExecutors.add(Category23MigrationE2EE(serverApi))
                } else {
                    MigrationPrefs.putBoolean(context, "migration_info", "sync_sc_color_category_db_23", false)
                }
            }
        }

        /**
         * Gates Category30MigrationE2EE on sync_sc_category_icon_db_30 and the retry key that
         * executor writes.
         */
        private fun category30Migration(context: Context, serverApi: ServerApi, migrationExecutors: MutableList<MigrationExecutorE2EE>) {
            val preferences = context.getSharedPreferences("migration_info", Context.MODE_PRIVATE)
            val needRemoveSpaceIdScMigration = MigrationPrefs.getBoolean(context, "migration_info",
                "sync_sc_category_icon_db_30", false)
            val retryCount =  preferences.getInt("sync_sc_category_icon_db_30_retry_count", 0)

            if (needRemoveSpaceIdScMigration) {
                if (retryCount < 3) {
                    migrationExecutors.add(Category30MigrationE2EE(serverApi))
                } else {
                    MigrationPrefs.putBoolean(context, "migration_info", "sync_sc_category_icon_db_30", false)
                }
            }

        }

        /**
         * Builds a fresh list on each call. The order of entries follows the helper calls below,
         * and a table with no pending flags gives an empty list.
         */
        internal fun getMigrationList(serverApi: ServerApi): List<MigrationExecutorE2EE> {
            val migrationExecutors = ArrayList<MigrationExecutorE2EE>()
            val tableName = serverApi.tableName
            // Throws NullPointerException when ServerApi has no context, before any preference is
            // read.
            val context = serverApi.context!!

            // Only these two exact table names match; any other name falls through and returns the
            // empty list.
            when (tableName) {
                "com.samsung.android.app.reminder" -> {
                    addReminder23Migration(context, serverApi, migrationExecutors)
                    addReminder24Migration(context, serverApi, migrationExecutors)
                    addReminder29Migration(context, serverApi, migrationExecutors)
                    addReminder33Migration(context, serverApi, migrationExecutors)
                    addReminder41Migration(context, serverApi, migrationExecutors)
                }
                "com.samsung.android.app.reminder.category" -> {
                    category23Migration(context, serverApi, migrationExecutors)
                    category30Migration(context, serverApi, migrationExecutors)
                }
            }
            return migrationExecutors
        }
    }
}
