package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import com.samsung.android.app.reminder.model.type.AttachedFile

internal class InsertAlarmListTransaction(
    private val dao: CardDataDao,
    private val alarms: List<AttachedFile>
) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        // The attached_file rows are deleted by id on the connection passed in, so it joins the
        // caller's transaction (ReminderUpdateTask: attachments the new version drops).
        dao.cardDataByUuidQuery.handleMultiple(connection, alarms)
    }
}
