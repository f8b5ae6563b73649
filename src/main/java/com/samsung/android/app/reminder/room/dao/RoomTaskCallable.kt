/*
 * Runs one of two Room jobs on the database of $this, chosen by $id. Id 0 reads a count from
 * LocationEventCountQuery2 and, when that count is 0, returns the count from
 * OccasionEventCounter(0) as an Int. Any other id runs ClearReminderTrash and then
 * ClearSpaceCategoryTrash2.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking

public class RoomTaskCallable(
    val `$this`: Any,
    val `$id`: Int,
) : (Any?) -> Any {
    public override fun invoke(_connection: Any?): Any {
        when (`$id`) {
            0 -> {
                var _tmp: Int
                val `$box`: AlarmDao = `$this` as AlarmDao
                // The incoming argument is only type-checked; the nested blocks run through
                // performBlocking on the database.
                _connection as SQLiteConnection
                val RoomT: RoomDatabase = `$box`.database

                // This block runs read-only and outside a transaction. The result is cast to
                // Number, so any numeric type is accepted.
                val _tmp_1: Any? = performBlocking(
RoomT, true, false, LocationEventCountQuery2())
                _tmp = (_tmp_1 as Number).toInt()
                if (_tmp == 0) {
                    _tmp = (performBlocking(RoomT, true, false, OccasionEventCounter(0)) as Number).toInt()
                }
                return _tmp
            }
            else -> {
                val `$box`: TrashReader = `$this` as TrashReader
                _connection as SQLiteConnection
                val RoomT: RoomDatabase = `$box`.database

                // Each block runs writable in its own transaction, so if the first one throws, the
                // second does not run.
                performBlocking(RoomT, false, true, ClearReminderTrash())
                performBlocking(RoomT, false, true, ClearSpaceCategoryTrash2())
                return Unit
            }
        }
    }
}
