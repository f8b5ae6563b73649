/*
 * Picks one of two behaviours by id. With 0, it reads the uuid of every reminder row through the
 * connection passed in and returns them as a list. With any other id, it treats the argument as
 * Dates and returns DateUtils.formatDate of its startTime.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import com.samsung.android.app.reminder.model.type.Dates
import util.misc.TimeUtils as DateUtils

internal class ReminderUuidsOrStartDateQuery(
    private val id: Int,
) : (Any?) -> Any? {
    override operator fun invoke(p1: Any?): Any? = when (id) {
        0 -> {
            val connection = p1 as SQLiteConnection
            val common_dao_impl_sqlstatement = connection.prepare("SELECT uuid FROM reminder")
            try {
                val _result = ArrayList<String>()
                while (common_dao_impl_sqlstatement.step()) {
                    val _item: String
                    _item = common_dao_impl_sqlstatement.getText(0)
                    _result.add(_item)
                }
                _result
            } finally {
                common_dao_impl_sqlstatement.close()
            }
        }
        else -> {
            // Here p1 must be a Dates, and a connection or any other type fails the cast with
            // ClassCastException.
            val dates = p1 as Dates
            DateUtils.formatDate(dates.startTime)
        }
    }
}
