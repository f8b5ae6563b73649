/*
 * Wraps one AlarmPlace insert as a function value: invoke casts its argument to a SQLiteConnection
 * and returns the id dao.locationEventAdapter reports for it.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import com.samsung.android.app.reminder.model.type.AlarmPlace

class AlarmPlaceInsertTransaction(val dao: AlarmDao, val place: AlarmPlace) : (Any?) -> Any? {
    override fun invoke(p0: Any?): Any? {
        val connection = p0 as SQLiteConnection
        return dao.locationEventAdapter.insertAndReturnId(connection, place)
    }
}
