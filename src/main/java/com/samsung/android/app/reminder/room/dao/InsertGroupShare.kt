package com.samsung.android.app.reminder.room.dao

import F1.SqlConnection
import com.samsung.android.app.reminder.model.type.GroupShare
import re.ConnectionFunction

class InsertGroupShare(
    val database: CardDataDao,
    val groupShare: GroupShare
) : ConnectionFunction {

    /**
     * The connection is cast to SqlConnection, and the generated row id is returned to the caller.
     */
    override fun invoke(connection: Any?): Any? {
        return database.cardDataQuery.insertAndReturnId(connection as SqlConnection, groupShare);
    }
}
