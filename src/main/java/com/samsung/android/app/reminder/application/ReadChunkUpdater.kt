package com.samsung.android.app.reminder.application

import androidx.room.util.performBlocking
import app.space.sync.ReminderLocalDataSource
import com.samsung.android.app.reminder.room.dao.ReminderDaoImpl
import com.samsung.android.app.reminder.room.dao.UpdateReminderStatusByUuid
import java.util.concurrent.atomic.AtomicInteger
import java.util.function.Consumer

/**
 * Marks one chunk of reminder uuids read (item status 0 to 1) and adds the number of changed rows
 * to [updateCount], which is shared by all chunks of one READ_ALL broadcast.
 */
class ReadChunkUpdater(
    val dataSource: ReminderLocalDataSource,
    val updateCount: AtomicInteger
) : Consumer<List<*>> {
    override fun accept(uuids: List<*>) {
        val dao = dataSource.reminderDao as ReminderDaoImpl
        for (uuid in uuids) {
            // A null or repeated uuid changes no row, so it adds nothing to the count.
            if (uuid == null) {
                continue
            }
            val changed = performBlocking(dao.db, false, true, UpdateReminderStatusByUuid(uuid.toString())) as Number
            updateCount.addAndGet(changed.toInt())
        }
    }
}
