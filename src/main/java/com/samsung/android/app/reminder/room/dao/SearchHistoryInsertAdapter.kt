/*
 * Tells Room how to write a SearchHistory: an INSERT OR REPLACE on search_history whose four
 * parameters come from the entity's id, converted type, keyword and converted update time.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import com.samsung.android.app.calendar.commonlocationpicker.data.model.DateConverter
import com.samsung.android.app.reminder.model.type.HistoryConverter
import com.samsung.android.app.reminder.model.type.SearchHistory

class SearchHistoryInsertAdapter : EntityInsertAdapter<SearchHistory>() {
    override fun createQuery(): String {
        // nullif(?, 0) stores NULL for an id of 0, which leaves the key to the table; OR REPLACE
        // lets a row with a clashing key take the old row's place.
        return "INSERT OR REPLACE INTO `search_history` (`_id`,`type`,`keyword`,`update_time`) VALUES (nullif(?, 0),?,?,?)"
    }

    override fun bind(
        statement: SQLiteStatement,
        entity: SearchHistory
    ) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindLong(2, HistoryConverter.toInteger(entity.type).toLong())
        val keyword = entity.keyword
        // A null keyword is bound as SQL NULL, not as empty text.
        if (keyword == null) {
            statement.bindNull(3)
        } else {
            statement.bindText(3, keyword)
        }
        val timestamp = DateConverter.toTimestamp(entity.updateTime)
        // A null converted timestamp is likewise stored as NULL rather than 0.
        if (timestamp == null) {
            statement.bindNull(4)
        } else {
            statement.bindLong(4, timestamp.toLong())
        }
    }
}
