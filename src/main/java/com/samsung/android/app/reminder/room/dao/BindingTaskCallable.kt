/*
 * Runs one of two unrelated bodies chosen by $id, and both return Unit. With id 0 it prepares the
 * SQL held in $arg2, binds the strings of $arg1 as text parameters and steps the statement once.
 * With any other id, $arg2 is a CreateTimePresetActivity, $arg1 is a Bundle and the invoke
 * argument is a ConditionPreset, and the preset's trigger type and values are written into that
 * Bundle.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteStatement
import androidx.sqlite.SQLiteConnection
import android.os.Bundle
import com.samsung.android.app.reminder.model.type.ConditionPreset
import com.samsung.android.app.reminder.model.type.ConditionPresetTypeConverter
import com.samsung.android.app.reminder.ui.detail.preset.add.CreateTimePresetActivity
import app.reminder.preset2.PresetUtils
import app.reminder.preset.TimePresetAdapter

class BindingTaskCallable(
    val `$arg2`: Any,
    val `$arg1`: Any,
    val `$id`: Int,
) : (Any?) -> Any {
    public override fun invoke(_connection: Any?): Any {
        when (`$id`) {
            0 -> {
                val _sql: String = `$arg2` as String
                var _argIndex: Int = 1
                val `$list`: List<String> = `$arg1` as List<String>
                val connection = _connection as SQLiteConnection
                val _stmt: SQLiteStatement = connection.prepare(_sql)
                try {
                    // Strings bind in list order starting at placeholder 1, so a list of three
                    // strings fills placeholders 1, 2 and 3.
                    for (element in `$list`) {
                        _stmt.bindText(_argIndex, element)
                        _argIndex++
                    }
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
                return Unit
            }
            else -> {
                val triggerType: Int
                val `$box`: CreateTimePresetActivity = `$arg2` as CreateTimePresetActivity
                val `$box_1`: Bundle = `$arg1` as Bundle
                // In this branch the invoke argument is the preset itself, not a connection, and
                // any other type throws ClassCastException.
                val `$box_2`: ConditionPreset = _connection as ConditionPreset
                val tabBar: TimePresetAdapter? = `$box`.presetAdapter
                // the first tab stands for an exact time
                if (!`$box`.isAllDayMode && tabBar != null && tabBar.selectedPosition == 0) {
                    triggerType = ConditionPresetTypeConverter.toInteger(ConditionPreset.PresetType.TIME_EXACT)
                    // For example, hour 9 and minute 30 store Number1 = 9 and Number2 = 30.
                    `$box_1`.putInt("Number1", `$box_2`.hour)
                    `$box_1`.putInt("Number2", `$box_2`.minute)
                } else {
                    // All-day mode, a null adapter or any tab other than the first keeps the
                    // preset's own type, and Number2 is not written in this case.
                    triggerType = ConditionPresetTypeConverter.toInteger(`$box_2`.presetType)
                    `$box_1`.putInt("Number1", PresetUtils.getPresetValue(`$box_2`))
                }
                `$box_1`.putBoolean("IsAllDay", `$box`.isAllDayMode)
                `$box_1`.putInt("PresetType", triggerType)
                return Unit
            }
        }
    }
}
