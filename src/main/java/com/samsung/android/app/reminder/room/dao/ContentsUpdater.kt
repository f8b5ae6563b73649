/*
 * Updates one row through the context's content resolver, writing the held ContentValues to the
 * row under SyncTasksColumns.contentUri whose id is the invoke argument.
 */
package com.samsung.android.app.reminder.room.dao

import android.content.ContentUris
import android.content.ContentValues
import tasks.provider.SyncTasksColumns

/**
 * Updates the row with the passed id under [SyncTasksColumns.contentUri] with [values].
 */
class ContentsUpdater(
    val resolverHolder: CalendarDao, val values: ContentValues) : (Any?) -> Any? {
    override fun invoke(p0: Any?): Any? {
        val eventId = p0 as Long?
        val resolver = resolverHolder.context.contentResolver
        // A null id makes the !! throw before any update is attempted.
        val uri = ContentUris.withAppendedId(SyncTasksColumns.contentUri, eventId!!)
        resolver.update(uri, values, null, null)
        return Unit
    }
}
