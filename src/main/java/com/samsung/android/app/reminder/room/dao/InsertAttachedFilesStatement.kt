package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import com.samsung.android.app.reminder.model.type.AttachedFile

/**
 * Writes the attached files through the dao's INSERT OR REPLACE adapter on one connection and
 * returns how many rows were written.
 */
class InsertAttachedFilesStatement(
    private val dao: CardDataDao,
    private val attachedFiles: List<AttachedFile>
) : (SQLiteConnection) -> Int {

    override fun invoke(connection: SQLiteConnection): Int {
        return dao.cardDataInserter.insertAndReturnIdsList(connection, attachedFiles).size
    }
}
