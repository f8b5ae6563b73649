/*
 * Packs two unrelated actions behind one function type and casts the untyped constructor and call
 * arguments to whatever the chosen branch needs. Both branches return Unit, so callers get no row
 * count or id back.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import com.samsung.android.libcalendar.picker.repeat.core.model.RepeatData
import com.samsung.android.libcalendar.picker.repeat.view.RepeatActivity
import java.util.Calendar

// Mode 0 runs a write statement with the given arguments; any other mode applies an end date to the repeat settings.
class SqlOrRepeatAction(private val firstArg: Any?, private val secondArg: Any?, val mode: Int) :
    (Any) -> Any {
    override fun invoke(p1: Any): Any {
        when (mode) {
            0 -> {
                val sql = firstArg as String
                val args = secondArg as List<String?>?
                val connection = p1 as SQLiteConnection
                val statement = connection.prepare(sql)
                // Placeholders are filled from index 1 in list order: a null element binds NULL
                // and any other binds text. When args is null, only index 1 gets NULL.
                var bindIndex = 1
                try {
                    if (args == null) {
                        statement.bindNull(1)
                    } else {
                        args.forEach {
                            if (it == null) {
                                statement.bindNull(bindIndex)
                            } else {
                                statement.bindText(bindIndex, it)
                            }
                            bindIndex++
                        }
                    }
                    // A single step executes the statement, and no result rows are read.
                    statement.step()
                } finally {
                    statement.close()
                }
                return Unit
            }

            else -> {
                val cal = firstArg as Calendar
                val activity = secondArg as RepeatActivity
                // In this branch the call argument must be RepeatData and the constructor
                // arguments a Calendar and a RepeatActivity, or the casts throw.
                val data = p1 as RepeatData
                val item = data.repeatDuration
                item.setEndDate(cal)
                item.type = 2
                activity.updateRepeatDuration(item)
                // When the activity has no presenter, this call is skipped, though the duration
                // has already been updated on the activity.
                activity.presenter?.updateDurationUi(
                    2,
                    0,
                    true,
                    cal,
                    data.isLunarMode
                )
                return Unit
            }
        }
    }
}
