/*
 * Removes the cached data store for one file name while holding the shared file mutex.
 */
package com.samsung.android.app.reminder.remote.widget

import kotlinx.coroutines.sync.withLock

class ReminderWidgetStateCleaner {
    suspend fun cleanUp(fileName: String) {
        ReminderWidgetStateDefinition.fileMutex.withLock {
            ReminderWidgetStateDefinition.dataStoreMap.remove(fileName)
        }
    }
}
