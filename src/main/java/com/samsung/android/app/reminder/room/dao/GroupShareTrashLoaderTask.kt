package com.samsung.android.app.reminder.room.dao

import com.samsung.android.app.reminder.model.type.GroupShare
import db.SqlConnection
import functions.ConnectionFunction

/**
 * Passes the given map to the reader's fillRelationMap with the connection captured at
 * construction, not one supplied at call time.
 */
class GroupShareTrashLoaderTask(@JvmField val reader: TrashReader, @JvmField val connection: SqlConnection) : ConnectionFunction<androidx.collection.g_2<String, java.util.ArrayList<GroupShare>?>, Any> {

    override fun invoke(arg: androidx.collection.g_2<String, java.util.ArrayList<GroupShare>?>): Any {
        reader.fillRelationMap(connection, arg)
        return kotlin.Unit
    }
}
