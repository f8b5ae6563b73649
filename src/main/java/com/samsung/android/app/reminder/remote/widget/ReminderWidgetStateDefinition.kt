/*
 * Tells Glance where each widget's state file lives and hands out one cached DataStore per file
 * key, built on ReminderWidgetStateSerializer. Before the first store for a key is returned, any
 * existing file is checked once. It is deleted if it does not split into exactly two parts on the
 * serializer's separator or cannot be read. fileMutex guards both the check and the store cache,
 * and cleanUp drops a key from both.
 */
package com.samsung.android.app.reminder.remote.widget

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import androidx.glance.state.GlanceStateDefinition
import app.log2.AppLogger
import com.samsung.android.app.reminder.remote.widget.home.ReminderWidgetState
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.io.File
import java.util.concurrent.CancellationException

class ReminderWidgetStateDefinition : GlanceStateDefinition<ReminderWidgetState> {

    companion object {
        internal val TAG = "ReminderWidgetStateDefinition"
        internal val fileMutex = Mutex()
        /**
         * One store per key: DataStore allows only one active instance per file, so stores are
         * reused rather than rebuilt.
         */
        internal val dataStoreMap = mutableMapOf<String, DataStore<ReminderWidgetState>>()
        /**
         * Keys whose file has already been checked in this process.
         */
        private val migratedKeys = mutableSetOf<String>()

        /** Forgets the cached store and migration mark of a deleted widget's key (Glance deletes the file). */
        suspend fun cleanUp(fileKey: String) {
            fileMutex.withLock {
                dataStoreMap.remove(fileKey)
                migratedKeys.remove(fileKey)
            }
        }
    }

    private val serializer = ReminderWidgetStateSerializer()

    /**
     * The file holds two JSON parts joined by a separator, not one JSON document.
     */
    override fun getLocation(context: Context, fileKey: String): File =
        File(context.applicationContext.filesDir, "reminder_widget_item_list_state_${fileKey}.json")

    override suspend fun getDataStore(context: Context, fileKey: String): DataStore<ReminderWidgetState> {
        // Each key is checked once; files that are not in the expected format are deleted
        fileMutex.withLock {
            if (!migratedKeys.contains(fileKey)) {
                val file = getLocation(context, fileKey)
                if (file.exists()) {
                    try {
                        val fileContent = file.reader(Charsets.UTF_8).use { it.readText() }
                        // A file written by writeTo splits into exactly two parts unless either
                        // JSON part contains the separator.
                        val parts = fileContent.split("-|AND|-")
                        if (parts.size != 2) {
                            AppLogger.logError(TAG, "Incorrect format, deleting file: $fileKey")
                            file.delete()
                        }
                    } catch (e: Exception) {
                        AppLogger.logError(TAG, "Migration failed, deleting file: ${e.message}")
                        file.delete()
                    }
                }
                // Marked even after a delete or a failure, so the check never repeats for this
                // key.
                migratedKeys.add(fileKey)
            }
        }

        // Under the lock, the first caller for a key creates and caches the store, and later
        // callers get that same instance.
        fileMutex.withLock {
            try {
                var dataStore = dataStoreMap[fileKey]
                if (dataStore == null) {
                    dataStore = DataStoreFactory.create(serializer) {
                        getLocation(context, fileKey)
                    }
                    dataStoreMap[fileKey] = dataStore
                }
                return dataStore
            } catch (e: CancellationException) {
                AppLogger.logError(TAG, "Cancelled getDataStore for $fileKey: ${e.message}")
                throw e
            } catch (e: Exception) {
                AppLogger.logError(TAG, "Error creating DataStore for $fileKey: ${e.message}")
                throw e
            }
        }

    }

    /**
     * Returns a fresh default state on every call.
     */
    fun c(): ReminderWidgetState = ReminderWidgetState()
}
