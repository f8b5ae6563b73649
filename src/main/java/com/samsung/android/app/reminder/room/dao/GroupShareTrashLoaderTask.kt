/*
 * Wraps reader.loadGroupShareTrash as a one-argument function: the connection is fixed when the
 * object is built, the ArrayMap given at call time is passed on, and Unit is returned.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import com.samsung.android.app.reminder.model.type.GroupShare

class GroupShareTrashLoaderTask(@JvmField val reader: TrashReader, @JvmField val connection: SQLiteConnection) : (androidx.collection.ArrayMap<String, app.reminder.attachment.GroupShareItem?>) -> Any {

    override fun invoke(arg: androidx.collection.ArrayMap<String, app.reminder.attachment.GroupShareItem?>): Any {
        reader.loadGroupShareTrash(connection, arg)
        return kotlin.Unit
    }
}
