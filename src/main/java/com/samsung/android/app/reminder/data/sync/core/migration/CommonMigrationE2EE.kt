/*
 * Provides helpers for reminder migrations. They build UPDATE statements against the reminder
 * table keyed by cloud_uuid and send them to the sync repository as one batch.
 */
package com.samsung.android.app.reminder.data.sync.core.migration

import android.content.ContentValues
import com.samsung.android.app.reminder.model.repository.TaskMarker
import com.samsung.android.app.reminder.model.type.Reminder
import java.util.AbstractMap

object CommonMigrationE2EE {
    /**
     * Same construction as the space_category builder: values are placed in the SQL text, and only
     * the cloud uuid is bound to the ? placeholder.
     */
    fun getQueryEntry(cv: ContentValues, uuid: String): Map.Entry<String, Array<Any>> {
        val queryString = StringBuilder("UPDATE reminder SET ")
        var split = ""
        for (key in cv.keySet()) {
            queryString.append(split)
            queryString.append("$key = ${cv[key]}")
            split = ", "
        }
        queryString.append(" WHERE cloud_uuid = ?")
        return AbstractMap.SimpleEntry(queryString.toString(), arrayOf(uuid))
    }

    fun updateDirtyToUpSync(syncRepository: com.samsung.android.app.reminder.model.repository.ISyncRepository, updateSyncMap: Map<String, Reminder>) {
        val batchList: MutableList<Map.Entry<String, Array<Any>>> = ArrayList()

        // is only update reminder last modified and dirty for cloud.
        for (reminder in updateSyncMap.values) {
            val cv = ContentValues()
            // Adding one makes the stored time strictly newer, so a reminder at 5000 is written as
            // 5001 alongside the dirty flag.
            cv.put(
                "last_modified_time",
                reminder.modifiedTime + 1
            )
            cv.put(
                "is_dirty_for_cloud",
                1
            )
            batchList.add(getQueryEntry(cv, reminder.cloudUuid))
        }

        // An empty map produces no repository call.
        if (batchList.size > 0) {
            syncRepository.updateReminderOrder(batchList)
        }
    }
}
