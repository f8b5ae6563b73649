/*
 * Deletes one row through the content resolver: the invoke argument is the Long id, which is
 * appended to the sync tasks content uri, with no selection.
 */
package com.samsung.android.app.reminder.room.dao

import android.content.ContentUris
import tasks.provider.SyncTasksColumns

class DeleteEventById(
    val provider: CalendarDao
) : (Any?) -> Any? {

    override fun invoke(connection: Any?): Any? {
        val id = connection as Long;
        provider.context.getContentResolver().delete(
            ContentUris.withAppendedId(SyncTasksColumns.contentUri, id),
            null,
            null
        );
        return Unit;
    }
}
