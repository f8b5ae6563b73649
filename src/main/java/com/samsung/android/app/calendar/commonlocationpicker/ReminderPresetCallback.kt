/*
 * Acts as a one-argument function whose work is chosen by classId. A classId of 0 passes a search
 * error, with a Context, to CommonLocationPicker.onSearchError. Any other classId writes a list of
 * ConditionPreset objects through a ConditionPresetDao's Room database, then sets preset indexes,
 * and returns the last write result.
 */
package com.samsung.android.app.calendar.commonlocationpicker

import androidx.sqlite.SQLiteConnection
import androidx.room.util.performBlocking
import android.content.Context
import androidx.room.RoomDatabase
import com.samsung.android.app.reminder.model.type.ConditionPreset
import com.samsung.android.app.reminder.room.dao.ConditionPresetDao
import com.samsung.android.app.calendar.commonlocationpicker.LocationSearchResultView as CommonLocationPicker
import com.samsung.android.app.reminder.room.dao.ConditionPresetWriter
import com.samsung.android.app.reminder.room.dao.SetConditionPresetIndexes
import java.util.ArrayList

class ReminderPresetCallback(
    private val target: Any,
    private val returnHandler: Any,
    private val classId: Int,
) : (Any?) -> Any {
    override fun invoke(arg: Any?): Any {
        // classId decides how target and returnHandler are cast, so a wrong pairing fails with
        // ClassCastException.
        when (classId) {
            0 -> return CommonLocationPicker.onSearchError(
                this.target as CommonLocationPicker,
                this.returnHandler as Context,
                arg as Throwable,
            )

            else -> {
                val dao: ConditionPresetDao = this.target as ConditionPresetDao
                val database: RoomDatabase = dao.database
                @Suppress("UNCHECKED_CAST")
                val presets: ArrayList<ConditionPreset> =
                    this.returnHandler as ArrayList<ConditionPreset>
                arg as SQLiteConnection
                var res: Int = 0

                // Stops at the first preset that could not be written
                for (conditionPreset in presets) {
                    // Each preset gets its own performBlocking call, and its result is read as a
                    // Number and turned into an Int.
                    res = (performBlocking(
                        database,
                        false,
                        true,
                        ConditionPresetWriter(dao, conditionPreset),
                    ) as Number).toInt()
                    if (res == 0) {
                        break
                    }
                }

                // Indexes are set after the loop in every case, even when the loop stopped early
                // or the list was empty.
                performBlocking(
                    database,
                    false,
                    true,
                    SetConditionPresetIndexes(dao),
                )
                // Holds the result of the last attempted write: with three presets where the
                // second returns 0, the third is never written and 0 comes back; an empty list
                // also gives 0.
                return res
            }
        }
    }
}
