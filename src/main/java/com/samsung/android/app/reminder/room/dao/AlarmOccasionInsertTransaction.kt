/*
 * Wraps one AlarmOccasion insert as a function value: invoke casts its argument to a
 * SQLiteConnection and returns the id that dao.alarmPlaceLookup reports for the inserted row.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import com.samsung.android.app.reminder.model.type.AlarmOccasion

class AlarmOccasionInsertTransaction(val dao: AlarmDao, val occasion: AlarmOccasion) : (Any?) -> Any? {
    override fun invoke(p0: Any?): Any? {
        val connection = p0 as SQLiteConnection
        return dao.alarmPlaceLookup.insertAndReturnId(connection, occasion)
    }
}
